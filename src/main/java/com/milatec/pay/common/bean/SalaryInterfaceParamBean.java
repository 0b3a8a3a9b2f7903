/*
 * Holds one static, shared set of parameters for generating bills from the salary interface. These
 * are default detail values, pay and plan bill type codes, element codes, a query condition,
 * cp_code and the current user. The constructor is private: getParamBean creates the instance
 * lazily, getBean returns it without creating one, and setBean replaces it. setDefaultXMLData adds
 * pb_id and cb_id copies of the bank ids before storing the data.
 */
package com.milatec.pay.common.bean;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.XMLData;

/**
 * 
 * <p>
 * Title: SalaryInterfaceParamBean.java
 * </p>
 */
public class SalaryInterfaceParamBean {

	/**
	 * 默认明细固定字段
	 */
	private XMLData defaultXMLData;
	
	/**
	 * 支付单据类型(工资接口生成的单据)
	 */
	private String pay_billtype_code;
	
	/**
	 * 规划单据类型(工资接口生成的规划经费)
	 */
	private String plan_billtype_code;
	
	/**
	 * 用来存储要生成要素的编号
	 */
	private String eleCodes;
	
	/**
	 * 查询条件
	 */
	private WhereObject object;
	
	private String cp_code;
	
	/**
	 * 当前用户
	 */
	private CurrentUser user;
	
	public String getCp_code() {
		return cp_code;
	}

	public void setCp_code(String cp_code) {
		this.cp_code = cp_code;
	}

	public CurrentUser getUser() {
		return user;
	}

	public void setUser(CurrentUser user) {
		this.user = user;
	}

	/**
	 * Static, so every caller loaded by the same class loader shares one instance.
	 */
	private static SalaryInterfaceParamBean bean = null;
	
	/**
	 * Returns null when getParamBean has not yet created an instance.
	 */
	public static SalaryInterfaceParamBean getBean() {
		return bean;
	}

	/**
	 * Passing null makes the next getParamBean call build a fresh instance.
	 */
	public static void setBean(SalaryInterfaceParamBean bean) {
		SalaryInterfaceParamBean.bean = bean;
	}

	private SalaryInterfaceParamBean(){}
	
	public static SalaryInterfaceParamBean getParamBean(){
		
		// Created on first use, with no locking.
		if(bean == null){
			bean = new SalaryInterfaceParamBean();
		}
		return bean;
	}
	
	public XMLData getDefaultXMLData() {
		return defaultXMLData;
	}

	public void setDefaultXMLData(XMLData defaultXMLData) {
		// Mutates the caller's XMLData in place and keeps the original keys. For example,
		// {bap_bank_id: 7} gains pb_id: 7, and bac_bank_id is copied into cb_id the same way.
		if(defaultXMLData != null){
			if(defaultXMLData.containsKey("bap_bank_id")){
				defaultXMLData.put("pb_id", defaultXMLData.get("bap_bank_id"));
			}
			if(defaultXMLData.containsKey("bac_bank_id")){
				defaultXMLData.put("cb_id", defaultXMLData.get("bac_bank_id"));
			}
		}
		this.defaultXMLData = defaultXMLData;
	}

	public String getPay_billtype_code() {
		return pay_billtype_code;
	}

	public void setPay_billtype_code(String pay_billtype_code) {
		this.pay_billtype_code = pay_billtype_code;
	}

	public String getPlan_billtype_code() {
		return plan_billtype_code;
	}

	public void setPlan_billtype_code(String plan_billtype_code) {
		this.plan_billtype_code = plan_billtype_code;
	}

	public String getEleCodes() {
		return eleCodes;
	}

	public void setEleCodes(String eleCodes) {
		this.eleCodes = eleCodes;
	}

	public WhereObject getObject() {
		return object;
	}

	public void setObject(WhereObject object) {
		this.object = object;
	}
	
}
