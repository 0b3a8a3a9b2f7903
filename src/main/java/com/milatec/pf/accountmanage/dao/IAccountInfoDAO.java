package com.milatec.pf.accountmanage.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * 账户信息Dao层
 */
public interface IAccountInfoDAO {
    /**
     * 根据账户类型查询账户信息
     *
     * @param type ：账户类型
     * @param where :
     * @return List
     */
    public List loadAccInfoByType(int type, WhereObject where);

    /**
     * 根据账户类型查询账户信息
     *
     * @param type ：账户类型
     * @param chrID :账户ID
     * @return List
     */
    public List loadAccInfo(int type, String chrID);

    /**
     * 根据账户类型和账户编码查询账户信息
     *
     * @param type    ：账户类型
     * @param chrCode :账户编码
     * @return List
     */
    public List loadCode(int type, String chrCode);

    /**
     * 根据账户ID查询该账户对应的科目规则的ID
     *
     * @param accID :账户ID
     * @return List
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
    public List getFlowNodeReleationAccount(String flowNodeId);

    /**
     * 返回流程
     *
     * @return
     */
    public List loadSysWfFlows();

    /**
     * 返回节点
     *
     * @return
     */
    public List loadSysWfNodes();

    /**
     * 根据条件查询账户类型
     * @param where
     * @return
     */
    public List loadAccType(WhereObject where);
}
