/*
 * Holds the payment system's switch settings and reads each one on demand from a key/value list
 * loaded through a business service. Each getter passes its own key to getValueByKey, which loads
 * the list once into a static field shared by every instance and then scans it for that key. The
 * setters store into instance fields, but the getters read only the loaded list, never these
 * fields. The loader must be set with setBusiness before the first getter call, and
 * clearConfigList empties the list so that the next lookup loads it again.
 */
package com.milatec.pay.common.conf;

import com.milatec.pay.centerpay.ibs.IPayDefaultConfigureBusiness;
import com.milatec.pf.util.XMLData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付功能配置参数 对应xml配置文件
 * 这是系统的开关项
 */
public class PayConfigure implements Serializable, IPayConfigure {
    /**
     * The getter for this field, like the getter for each instance field below, returns the entry
     * of the same name from the loaded list rather than this field's value.
     */
    private boolean isAgentDistribution = false; // 是否代理经销模式
    private boolean isCenterDeployMode = false; // 运行模式是否为中心模式
    private String centerPKCode; // 中心套打编号代码
    private String directPKCode; // 直接结算套打编号代码
    private String accreditPKCode; // 授权结算套打编号代码
    private String realPKCode; // 实拨/划款编号代码
    private String normalPlanFiltCodes; // 常规计划单位
    private String salaryFiltCodes; // 工资计划单位

    private String eleFiltCodes; // 其他辅助项
    private String budgetCodes; //辅助项过滤
    private Map pfFiltCodes; // PF单据辅助项

    private String sumFiltElEs; //结算辅助项配置项
    private String notNormalPayFiltCodes; // 其他计划单位

    private String govFiltCodes; // 政府采购辅助项目

    private String filtELEs; // 支付虚拟结算辅助项目

    private String cashCode; // 现金科目编码

    private String transitionCode; // 过渡户科目编码

    private String basicOutcome; // 基本支出实拨支出功能编码

    // 基本支出申请单其他支出功能编码
    private String projectOutcome;

    private String isInpmRefer;// 是否使用增强版参照

    private String blankCheck;// 国库空账户支付是否自动勾兑

    private String pmCheck;// 国库集中支付与公共资源支付的互斥控制
    
    private String pmCode;// 公共资源编码，及财政专户编码

    private String blankCheckValue;// 国库空账户支付勾兑的金额

    private String disParam;// 控制单据创建界面是否显示

    private Map requestedField;// 邮件机构受理人动态取值

    private Map sysIds; // 指定系统标识在不同的系统中

    private String cb_code;// 是否启用财务系统的支票管理功能 0：不启用、2：用支票管理功能

    private String area;// 配置是否为省局 

    private String applyCondition;// 应用模式

    private String defaultRealAccount; // 实发时默认银行科目

    /**
     * getProjectGBPKCode reads the loaded list, so when there is no projectGBPKCode entry it
     * returns null rather than this initial value.
     */
    private String projectGBPKCode = "001001003";

    /**
     * The same holds here: a missing serviceGBPKCode entry makes the getter return null, not this
     * initial value.
     */
    private String serviceGBPKCode = "001001002"; // 服务费编码

    private String innerMkcode;// 真实扣款的基层类型代码

    private String selfMkcode;// 零余额扣款的基层类型代码

    private String hnSalaryBpCode;// 湖南全额返还的功能分类

    private String codeCheck;

    private boolean isSZAtuo = false;

    public String getCodeCheck() {
        // The cast throws ClassCastException if the stored value is not a String, and every other
        // String getter below casts the same way.
        return (String)getValueByKey("codeCheck");
    }

    public void setCodeCheck(String codeCheck) {
        this.codeCheck = codeCheck;
    }

    public boolean isSZAtuo() {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so "TRUE" gives
        // true, while a missing key (null) or any other text gives false.
        return Boolean.parseBoolean((String) this.getValueByKey("isSZAtuo"));
    }

    public void setIsSZAtuo(boolean isSZAtuo) {
        this.isSZAtuo = isSZAtuo;
    }

    public String getApplyCondition() {
        return (String) getValueByKey("applyCondition");
    }

    public void setApplyCondition(String applyCondition) {
        this.applyCondition = applyCondition;
    }

    public String getDefaultRealAccount() {
        return (String)getValueByKey("defaultRealAccount");
    }

    public void setDefaultRealAccount(String defaultRealAccount) {
        this.defaultRealAccount = defaultRealAccount;
    }

    public void setAgentDistribution(boolean isAgentDistribution) {
        this.isAgentDistribution = isAgentDistribution;
    }

    public boolean isAgentDistribution() {
        return Boolean.parseBoolean((String) this.getValueByKey("isAgentDistribution"));
    }

    public boolean isCenterDeployMode() {
        return Boolean.parseBoolean((String) this.getValueByKey("isCenterDeployMode"));
    }

    public void setCenterDeployMode(boolean isCenterDeployMode) {
        this.isCenterDeployMode = isCenterDeployMode;
    }

    public String getAccreditPKCode() {
        return (String) getValueByKey("accreditPKCode");
    }

    public void setAccreditPKCode(String accreditPKCode) {
        this.accreditPKCode = accreditPKCode;
    }

    public String getCenterPKCode() {
        return (String) getValueByKey("centerPKCode");
    }

    public void setCenterPKCode(String centerPKCode) {
        this.centerPKCode = centerPKCode;
    }

    public String getDirectPKCode() {
        return (String) getValueByKey("directPKCode");
    }

    public void setDirectPKCode(String directPKCode) {
        this.directPKCode = directPKCode;
    }

    public String getRealPKCode() {
        return (String) getValueByKey("realPKCode");
    }

    public void setRealPKCode(String realPKCode) {
        this.realPKCode = realPKCode;
    }

    public String getBasicOutcome() {
        return (String) getValueByKey("basicOutcome");
    }

    public void setBasicOutcome(String value) {
        this.basicOutcome = value;
    }

    public String getProjectOutcome() {
        return (String) getValueByKey("projectOutcome");
    }

    public void setProjectOutcome(String value) {
        this.projectOutcome = value;
    }

    public String getIsInpmRefer() {
        return (String) getValueByKey("isInpmRefer");
    }

    public void setIsInpmRefer(String value) {
        this.isInpmRefer = value;
    }

    public String getFiltELEs() {
        return (String) getValueByKey("filtELEs");
    }

    public void setFiltELEs(String filtELEs) {
        this.filtELEs = filtELEs;
    }

    public String getGovFiltCodes() {
        return (String) getValueByKey("govFiltCodes");
    }

    public void setGovFiltCodes(String govFiltCodes) {
        this.govFiltCodes = govFiltCodes;
    }

    public String getNormalPlanFiltCodes() {
        return (String) getValueByKey("normalPlanFiltCodes");
    }

    public void setNormalPlanFiltCodes(String normalPlanFiltCodes) {
        this.normalPlanFiltCodes = normalPlanFiltCodes;
    }

    public String getSalaryFiltCodes() {
        return (String) getValueByKey("salaryFiltCodes");
    }

    public void setSalaryFiltCodes(String salaryFiltCodes) {
        this.salaryFiltCodes = salaryFiltCodes;
    }

    public String getSumFiltElEs() {
        return (String) getValueByKey("sumFiltElEs");
    }

    public void setSumFiltElEs(String balanceFiltElEs) {
        this.sumFiltElEs = balanceFiltElEs;
    }

    public String getNotNormalPayFiltCodes() {
        return (String) getValueByKey("notNormalPayFiltCodes");
    }

    public void setNotNormalPayFiltCodes(String notNormalPayFiltCodes) {
        this.notNormalPayFiltCodes = notNormalPayFiltCodes;
    }

    public String getCashCode() {
        return (String) getValueByKey("cashCode");
    }

    public void setCashCode(String cashCode) {
        this.cashCode = cashCode;
    }

    public String getTransitionCode() {
        return (String) getValueByKey("transitionCode");
    }

    public void setTransitionCode(String transitionCode) {
        this.transitionCode = transitionCode;
    }

    public String getBlankCheck() {
        return (String) getValueByKey("blankCheck");
    }

    public void setBlankCheck(String blankCheck) {
        this.blankCheck = blankCheck;
    }

    public String getBlankCheckValue() {
        return (String) getValueByKey("blankCheckValue");
    }

    public void setBlankCheckValue(String blankCheckValue) {
        this.blankCheckValue = blankCheckValue;
    }

    public String getEleFiltCodes() {
        return (String) getValueByKey("eleFiltCodes");
    }

    public void setEleFiltCodes(String eleFiltCodes) {
        this.eleFiltCodes = eleFiltCodes;
    }

    public String getBudgetCodes() {
        return (String) getValueByKey("budgetCodes");
    }

    public void setBudgetCodes(String budgetCodes) {
        this.budgetCodes = budgetCodes;
    }

    public Map getPfFiltCodes() {
        // When the key is absent, each call returns a new empty HashMap, so callers need no null
        // check, but anything they put into that map is not kept.
        Map pfMap = (Map) getValueByKey("pfFiltCodes");
        if(pfMap == null){
          return new HashMap();
        }
        return pfMap;
    }

    public void setPfFiltCodes(Map pfFiltCodes) {
        this.pfFiltCodes = pfFiltCodes;
    }

    public String getPmCheck() {
        return (String) getValueByKey("pmCheck");
        
    }

    public void setPmCheck(String pmCheck) {
        this.pmCheck = pmCheck;
    }

    /**
     * Key matching ignores case, so "pmCode" and "pmcode" entries are found alike.
     */
    public String getPmcode() {
        return (String) getValueByKey("pmCode");
    }

    public void setPmCode(String pmCode) {
        this.pmCode = pmCode;
    }
    
    public String getDisParam() {
        return (String) getValueByKey("disParam");
    }

    public void setDisParam(String disParam) {
        this.disParam = disParam;
    }

    public void setSysIds(Map sysIds) {
        this.sysIds = sysIds;
    }

    public Map getSysIds() {
        // Returns null when no sysIds entry exists, because there is no empty-map fallback here as
        // there is in getPfFiltCodes.
        return (Map) getValueByKey("sysIds");
    }

    public Map getRequestedField() {
        return (Map) getValueByKey("requestedField");
    }

    public void setRequestedField(Map requestedField) {
        this.requestedField = requestedField;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return (String) getValueByKey("area");
    }

    public String getCb_code() {
        return (String) getValueByKey("cb_code");
    }

    public void setCb_code(String cb_code) {
        this.cb_code = cb_code;
    }

    public String getProjectGBPKCode() {
        return (String) getValueByKey("projectGBPKCode");
    }

    public void setProjectGBPKCode(String projectGBPKCode) {
        this.projectGBPKCode = projectGBPKCode;
    }

    public String getServiceGBPKCode() {
        return (String) getValueByKey("serviceGBPKCode");
    }

    public void setServiceGBPKCode(String serviceGBPKCode) {
        this.serviceGBPKCode = serviceGBPKCode;
    }

    /**
     * The loader is static, so calling setBusiness on any instance sets it for all instances. It
     * must be set before the first lookup, because getValueByKey calls it whenever the list is
     * empty.
     */
    private static IPayDefaultConfigureBusiness business; // 加载系统配置的业务类

    /**
     * This is a shared cache of XMLData entries, each read through its "key" and "value" items,
     * and an empty list means it is not yet loaded. It is static, so every instance sees the same
     * entries.
     */
    private static List payConfigList = new ArrayList();

    /**
     * 缓存函数 根据key返回 value
     */
    private Object getValueByKey(String key) {
        // An empty list triggers a load, so if the loader returns an empty list, it is called
        // again on every lookup. The list the loader returns replaces the shared list for all
        // instances.
        if (payConfigList.size() == 0) {
            payConfigList = business.loadPayConfigureListWithTree(1);
        }
        
        Object value = null;
        // The scan runs over every entry with no early exit, so when two entries share a key
        // ignoring case, the later one wins: entries area=A then AREA=B return B. If nothing
        // matches, the result is null.
        for (int i = 0; i < payConfigList.size(); i++) {
            XMLData xml = (XMLData) payConfigList.get(i);
            // An entry with a null key never matches, since equalsIgnoreCase(null) returns false.
            if (key.equalsIgnoreCase((String) xml.get("key")))
                value = xml.get("value");
        }
        return value;
    }

    public void clearConfigList() {
        // Empties the shared list, so the next getter call on any instance reloads it from the
        // business service.
        payConfigList.clear();
    }

    public IPayDefaultConfigureBusiness getBusiness() {
        return business;
    }

    public void setBusiness(IPayDefaultConfigureBusiness business) {
        // This assigns the static field, which is why it is written through the class name rather
        // than this.
        PayConfigure.business = business;
    }

    public String getInnerMkcode() {
        return (String) getValueByKey("innerMkcode");
    }

    public void setInnerMkcode(String innerMkcode) {
        this.innerMkcode = innerMkcode;
    }

    public String getSelfMkcode() {
        return (String) getValueByKey("selfMkcode");
    }

    public void setSelfMkcode(String selfMkcode) {
        this.selfMkcode = selfMkcode;
    }

    public String getHnSalaryBpCode() {
        return (String) getValueByKey("hnSalaryBpCode");
    }

    public void setHnSalaryBpCode(String hnSalaryBpCode) {
        this.hnSalaryBpCode = hnSalaryBpCode;
    }
    
    /**
     * No field or setter backs this key, and the result is null when there is no
     * payExecutingReport entry.
     */
    public String getPayExecutingReport() {
        return  (String)getValueByKey("payExecutingReport");
    }
 
    /**
     * 功能描述：
     * 过滤工资单 溢缴款信息 挂起单等业务时做比对
     */
    public boolean getSalaryMatchFlag(){
    	String value=(String) getValueByKey("salaryMatchFlag");
    	// Unlike the Boolean.parseBoolean getters, this comparison is case-sensitive: "true" gives
    	// true, but "TRUE", "yes" or a missing key give false.
    	if("true".equals(value)){
    		return true;
    	}
    	return false;
    }
}
