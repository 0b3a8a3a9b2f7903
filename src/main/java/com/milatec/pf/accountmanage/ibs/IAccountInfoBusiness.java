package com.milatec.pf.accountmanage.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

/**
 * 账户信息服务层
 */
public interface IAccountInfoBusiness {
    /**
     * 根据账户类型和条件查询账户信息
     *
     * @param type :账户类型
     * @param where：条件
     * @return List
     */
    public List loadAccInfoByType(int type, WhereObject where);

    /**
     * 根据权限查询账户类型
     *
     * @param type :账户类型
     * @param where:条件
     * @param user:当前用户
     * @return List
     */
    public List LoadAccInfoWithRight(int type, WhereObject where, CurrentUser user);

    /**
     * 根据账户类型和账户id查询账户信息
     *
     * @param type  :账户类型
     * @param chrID :账户id
     * @return List
     */
    public List loadAccInfo(int type, String chrID);

    /*
    保证同一个业务单位的预算单位和预算单位账户下分配权不能同名，预算单位编码与预算单位账户编码也不能相同
    */
    public boolean loadOnlyOutter_code(String outter_code, String account_type, String ele_source, int set_year);

    /**
     * 删除账户以及规则
     *
     * @param accID  :账户id
     * @param record :
     * @return ：成功与否
     */
    public boolean delAccAndRule(String accID, XMLData record);

    /**
     * 获取父节点
     *
     * @param fatherID :父节点id
     * @return XMLData
     */
    public XMLData loadParentData(String fatherID);

    /**
     * 添加账户
     *
     * @param accRecord  :账户record
     * @param ruleRecord :
     * @param accTable   :所属账户表
     * @return Map
     */
    public Map insertAccount(XMLData accRecord, XMLData ruleRecord, String accTable) throws Exception;

    /**
     * 更新账户
     *
     * @param accRecord  :账户record
     * @param ruleRecord :
     * @param accTable   :所属账户表
     * @return Map
     */
    public Map updateAccount(XMLData accRecord, XMLData ruleRecord, String accTable) throws Exception;

    /**
     * 删除、更新是检查记录是否在使用
     * @param accTable ：表名
     * @param id ：账户id
     * @return boolean
     */
    public boolean checkUsed(String accTable, String id);

    /**
     * 获取账户类型
     * @param type ：账户类型
     * @return XMLData
     */
    public XMLData loadAccountType(String type);

    /**
     * 根据类型和编码查询账户记录
     * @param type    : 账户类型
     * @param chrCode : 账户编码
     * @return List
     */
    public List loadCode(int type, String chrCode);

    /**
     * 根据账户ID查询该账户对应的科目规则的ID
     *
     * @param accID : 账户ID
     * @return ：规则ID列表
     */
    public List loadRuleID(String accID);

    /**
     * 插入记录到SYS_ACC_RULE表
     *
     * @param accTable :所属账户表
     * @param accID    :账户ID
     * @param ruleID   :规则ID
     * @return int
     */
    public int insertAccRule(String accTable, String accID, String ruleID);

    /**
     * 删除账户的时候删除规则
     *
     * @param ruleID :规则ID
     * @return boolean
     */
    public boolean deleteAccRule(String ruleID);

    /**
     * 创建流程节点树
     *
     * @return
     */
    public List doLoadFlowNodeTree();

    /**
     * 更新关联属性
     *
     * @param iRecord
     * @return
     */
    public boolean doUpdateReleationProperty(XMLData iRecord);


    /**
     * 插入关联属性
     *
     * @param iRecordList
     * @return
     */
    public boolean doInsertReleationProperty(List iRecordList);

    /**
     * 删除关联属性
     *
     * @param iRecordList
     * @return
     */
    public boolean doDeleteReleationProperty(List iRecordList);

    /**
     * 查找节点关联属性
     *
     * @param flowNodeId 节点的id,与节点表的节点id一样,如果为null则返回所有关联的属性
     * @return List
     */
    public List doFindReleationAccount(String flowNodeId);

    /**
     * 根据条件查询账户类型
     * @param where
     * @return
     */
    public List loadAccType(WhereObject where);
}
