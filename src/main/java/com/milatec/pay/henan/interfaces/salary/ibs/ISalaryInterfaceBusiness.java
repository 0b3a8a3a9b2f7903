package com.milatec.pay.henan.interfaces.salary.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.SalaryInterfaceParamBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.exception.PaySalaryInterfaceException;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

/**
 * 工资接口一些附属方法接口
 */
public interface ISalaryInterfaceBusiness {
    /**
     * 查询农财导入的数据
     * 
     * @param user
     * @param where
     * @param pg
     * @return
     */
    public List findSalaryPayData(CurrentUser user, WhereObject where,
            FPaginationDTO pg);

    /**
     * 进入命名取名校验
     * 
     * @param xmlList
     *            需要检测的数据集合
     * @return 重复的过滤数据
     */
    public Map doGetNotPassCodingCheckData(List xmlList);

    /**
     * 
     * @param xmllist
     * @param where
     * @param user
     * @return
     */
    public Map loadBudgetResult1(List xmllist, WhereObject where, CurrentUser user);

    /**
     * 
     * @param where
     *            参数集合
     * @param agency
     * @param ttl_map
     * @return
     */
    public Map loadBudgetResult(WhereObject where, String agency, List ttl_map);

    /**
     * 
     * @param line
     * @return
     */
    public boolean checkBudgetData(List line);

    /**
     * 
     * @return
     */
    public List loadNoAuditData();

    /**
     * 
     * @param list
     * @param user
     * @param code
     * @param name
     * @return
     */
    public boolean insertPlanAndPay(List list, CurrentUser user, String code,
            String name, XMLData xmlData);

    /**
     * 工资校验通过后制单方法 某些方法，工资校验时已经进行过校验，生成单据的时候就不用再校验了
     * 
     * @param list
     * @param user
     * @param code
     * @param name
     * @return
     */
    public boolean insertPlanAndPay1(List list, CurrentUser user, String code,
            String name, XMLData xmlData);

    /**
     * 
     * @param list
     * @param user
     * @return
     */
    public boolean delPlanAndPay(List list, CurrentUser user, String type);

    /**
     * 
     * @param list
     * @param user
     * @return
     */
    public boolean delPayVoucherBill(List list, CurrentUser user);

    /**
     * 保存默认支付方式和默认支付账户
     * 
     * @param list
     * @param user
     * @return
     */
    public boolean modifyBap(List list, CurrentUser user);

    /**
     * 删除支付单据
     * 
     * @param list
     * @param user
     * @return
     */
    public boolean delBillAndPlan(List list, CurrentUser user);

    /**
     * 
     * @param xmlData
     * @return
     */
    public boolean insertBankManage(XMLData xmlData);

    /**
     * 
     * @param xmlData
     * @return
     */
    public boolean modifyBankManage(XMLData xmlData);

    /**
     * 清除中间表所有数据
     * 
     * @return
     */
    public boolean doTruncateAllTable();

    /**
     * 保存工资的原始数据
     * 
     * @param xmlList
     * @return
     */
    public boolean doSaveOriginSalaryData(List xmlList);

    /**
     * 查询工资卡格式的工资数据
     * 
     * @param wo
     * @return
     */
    public List loadSalaryPayXMLData(WhereObject wo, FPaginationDTO pg);

    /**
     * 查询需要生成支付计划的数据
     * 
     * @param wo
     * @param pg
     * @return
     */
    public List loadSalaryDataDTO(WhereObject wo, FPaginationDTO pg);

    /**
     * 查询需要校验数据的数量
     * 
     * @param wo
     * @return
     */
    public int loadSalaryXMLDataCount(WhereObject wo);

    /**
     * 查询符合条件的数量
     * 
     * @param wo
     * @return
     */
    public int loadPassSalaryCheckCount(WhereObject wo);

    /**
     * 
     * @param wo
     * @param wolist
     *            重要参数
     * @return
     */
    public List loadNoPassSalaryData(WhereObject wo, Object wolist);

    /**
     * 
     * @param wo
     * @param pg
     * @return
     */
    public List loadPaySalaryInterfaceData(WhereObject wo, FPaginationDTO pg);

    /**
     * 
     * @param wo
     * @param wolist
     * @return
     */
    public int loadPaySalaryInterfaceDataCount(WhereObject wo, Object[] wolist);

    /**
     * 
     * @param wo
     * @return
     */
    public List loadMoreSalaryBudgetData(WhereObject wo);

    /**
     * 校验工资的各个要素是否合法
     * 
     * @param wo
     * @param ck_all_check
     * @param isyears
     * @return
     */
    public boolean doCheckSalaryDataElement(List wolist, String ck_all_check,
            WhereObject wo, boolean isyears);

    /**
     * 对重复数据进行校验
     * 
     * @param xmlList
     * @return
     */
    public boolean doModifyOriginSalaryElement(List xmlList);

    /**
     * 校验工资的各个数据和指标集合是否合法
     * 
     * @param wo
     * @param param_ck_where_list
     * @return
     */
    public boolean doCheckSalaryBudget(WhereObject wo, String param_ck_where_list);

    /**
     * 
     * @param xmlData
     * @return
     */
    public boolean doReplaceSalaryBudget(XMLData xmlData);

    /**
     * 
     * @param wo
     * @param param_ck_where_list
     * @return
     */
    public boolean doSalaryBudgetCheckAgain(WhereObject wo,
            String param_ck_where_list);

    /**
     * 生成工资的支付计划和支付凭证
     * 
     * @param paramBean
     * @param user
     * @param where
     * @return
     * @throws PaySalaryInterfaceException
     */
    public boolean doCreateSalaryPlanAndPay(SalaryInterfaceParamBean paramBean,
            CurrentUser user, WhereObject where)
            throws PaySalaryInterfaceException;
}
