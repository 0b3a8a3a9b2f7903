/*
 * Getter and setter contract for payment configuration settings: payment-method PK codes, filter
 * code lists, region codes and flags. DefaultSetConfigure obtains an implementation from
 * BusinessFactory.getPayConfigure and uses the accredit and direct PK codes to classify a bill's
 * pk_code. Most settings are strings; pfFiltCodes, sysIds and requestedField are raw Maps, and
 * agent distribution and center deployment are booleans. Some members declared here have no
 * matching setter, including getDisParam, isSZAtuo, getPayExecutingReport and getSalaryMatchFlag.
 */
package com.milatec.pay.common.conf;

import java.util.Map;

public interface IPayConfigure {
	//分单位分配
	public void setAgentDistribution(boolean agentDistribution);
	public boolean isAgentDistribution();
	//集中部署
	boolean isCenterDeployMode();
	public void setCenterDeployMode(boolean centerDeployMode);
	//申请生效条件
	public String getApplyCondition();
	public void setApplyCondition(String applyCondition);
	//实时、授权支付PKDIR
	public String getAccreditPKCode();
	/**
	 * The direct and accredit codes are matched as prefixes of a bill's pk_code, and the direct
	 * code is tested first. A pk_code that starts with both codes therefore takes the direct
	 * branch.
	 */
	public void setAccreditPKCode(String accreditPKCode);
	//集中支付pkcode
	public String getCenterPKCode();
	public void setCenterPKCode(String centerPKCode);
	//实时、直接支付PKCODE
	public String getDirectPKCode() ;
	public void setDirectPKCode(String directPKCode) ;
	//本级支付pkcode
	public String getRealPKCode();
	public void setRealPKCode(String realPKCode) ;
	//基本支出收付配比
	public String getBasicOutcome();
	public void setBasicOutcome(String basicOutcome) ;
	//项目支出收付配比
	public String getProjectOutcome();
	public void setProjectOutcome(String projectOutcome) ;
	//财政集中支付与单位实时支付项目是否可以相互引用
	public String getIsInpmRefer() ;
	public void setIsInpmRefer(String isInpmRefer);
	//现金支出功能分类科目CODE
	public String getCashCode() ;
	public void setCashCode(String cashCode) ;
	public String getTransitionCode();
	public void setTransitionCode(String transitionCode);
	//公式过滤要素（不允许转成公式的要素）
	public String getFiltELEs();
	public void setFiltELEs(String filtELEs);
	//token状态下，是否校验，pm是否过期
	public String getPmCheck();
	public void setPmCheck(String pmCheck);
	//授权方式
	public void setPmCode(String pmCode) ;
	/**
	 * The getter is spelled getPmcode while the setter is setPmCode, and implementations must
	 * declare both names as written.
	 */
	public String getPmcode() ;
	//政府采购方式过滤
	public String getGovFiltCodes() ;
	public void setGovFiltCodes(String govFiltCodes);
	//常规方式过滤
	public String getNormalPlanFiltCodes();
	public void setNormalPlanFiltCodes(String normalPlanFiltCodes) ;
	//工资类方式过滤
	public String getSalaryFiltCodes() ;
	public void setSalaryFiltCodes(String salaryFiltCodes) ;
	//各实时、集中
	public String getEleFiltCodes();
	public void setEleFiltCodes(String eleFiltCodes) ;
	//预算下达可控要素
	public void setBudgetCodes(String budgetCodes);
	public String getBudgetCodes() ;
	//指标分发-归集汇总使用要素的过滤要素(其余相加)
	public String getSumFiltElEs() ;
	public void setSumFiltElEs(String sumFiltElEs) ;
	//非财政资金过滤方式
	public String getNotNormalPayFiltCodes();
	public void setNotNormalPayFiltCodes(String notNormalPayFiltCodes) ;
	//空白凭证校验方式
	public String getBlankCheck();
	public void setBlankCheck(String blankCheck);
	//空白凭证类型
	public String getBlankCheckValue();
	public void setBlankCheckValue(String blankCheckValue) ;
	//pf的支付方式过滤
	public void setPfFiltCodes(Map pfFiltCodes);
	/**
	 * The Map is raw, so key and value types are not checked at compile time.
	 */
	public Map getPfFiltCodes();
	//分对账中可控要素
	public String getDisParam();
	//后台发送的账号取默认值
	public void setDefaultRealAccount(String defaultRealAccount); 
	public String getDefaultRealAccount();
	//业务系统自产数据标示列表
	public void setSysIds(Map sysIds); 
	public Map getSysIds(); 
	//必填字段
	public Map getRequestedField();
	public void setRequestedField(Map requestedField); 
	//地区（中文编码）
	public void setArea(String area);
	public String getArea(); 
	//金财工程中金财账套对应的地区编码（如，深圳为4403）
	public void setCb_code(String cb_code);
	public String getCb_code(); 
	//业务系统单据号前6位代码
	public void setCodeCheck(String codeCheck); 
	public String getCodeCheck();
	//省级统筹支付数据校验标识
	public String getServiceGBPKCode() ; 
	public void setServiceGBPKCode(String serviceGBPKCode);
	public String getProjectGBPKCode(); 
	public void setProjectGBPKCode(String projectGBPKCode); 
	//自动生成内部往来时，单位类别
	public String getInnerMkcode(); 
	public void setInnerMkcode(String innerMkcode);
	//自动生成内部往来时，资金性质
	public String getSelfMkcode(); 
	public void setSelfMkcode(String selfMkcode);
	//海南工资统发按人员编码汇总时，人员类别
	public String getHnSalaryBpCode(); 
	public void setHnSalaryBpCode(String hnSalaryBpCode);
	//清除所有配置
	public void clearConfigList();
	//是否深圳自动上账
	public boolean isSZAtuo() ;
	//是否支付进度报告的接口
	public String getPayExecutingReport();
	//获取挂靠标志
	public boolean getSalaryMatchFlag();
}
