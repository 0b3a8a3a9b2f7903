/*
 * Holds one account control record and derives two account flags from its codes. setControlData
 * reads en_code, en_name, pf_code, pm_code and sql from an XMLData and passes each through its
 * setter. As a result, setPf_code sets types and setPm_code sets type by comparing against values
 * from the shared pay configuration. Callers read the flags through getTypes and getType after
 * those setters have run.
 */
package com.milatec.pay.common.bean;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.XMLData;

public class AccountBean {

	private String en_code;			//单位编号

	private String en_name;			//单位名称

	private String pf_code;			//对方单位编号
	
	private String pm_code;			//系统账户标志
	
	private String sql;				//条件语句

	/**
	 * Changed only by setType or as a side effect of setPm_code; it stays 0 until a pm_code is
	 * supplied.
	 */
	private int type = 0;			//账户判断标志  0-错误 1-现金   		2-银行
	
	private int types = 0;			//现金账号判断标志            0-错误 1-本单位现金帐   2-内部单位现金帐
	
	private XMLData controlData;
	
	/**
	 * Fetched once per instance when it is constructed; setPf_code and setPm_code both read from
	 * it.
	 */
	private IPayConfigure configure = BusinessFactory.getPayConfigure();
	
	public AccountBean(){}
	
	public String getEn_code() {
		return en_code;
	}

	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}

	public String getPf_code() {
		return pf_code;
	}

	public void setPf_code(String pf_code) {
		this.pf_code = pf_code;
		// A null pf_code is stored but leaves types at its previous value (0 on a fresh bean).
		// Otherwise, if the blank-check string is "X", pf_code "X" gives 1 and "Y" gives 2. A null
		// blank-check string always gives 2.
		String blankStr = configure.getBlankCheck();
		if(pf_code == null){
			return ;
		}
		if(blankStr != null && pf_code.equals(blankStr)){
			setTypes(1);
		}else{
			setTypes(2);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns an empty string in place of null.
	 */
	public String getSql() {
		if(sql == null){
			return "";
		}
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public int getTypes() {
		return types;
	}

	public void setTypes(int types) {
		this.types = types;
	}
	
	public String getPm_code() {
		return pm_code;
	}

	public void setPm_code(String pm_code) {
		this.pm_code = pm_code;
		// Classification is by prefix. With a cash code of "01", pm_code "0105" gives 1 and "0205"
		// gives 2. A null pm_code resets the flag to 0.
		if(pm_code == null){
			setType(0);
		}else if(pm_code.startsWith(configure.getCashCode())){
			setType(1);
		}else{
			setType(2);
		}
	}

	public XMLData getControlData() {
		return controlData;
	}

	public void setControlData(XMLData controlData) {
		this.controlData = controlData;
		// A null argument clears the stored XMLData but keeps every field and flag taken from an
		// earlier record.
		if(controlData == null){
			return ;
		}
		String en_code = (String) controlData.getSubObject("en_code"); //出账单位编号
		String en_name = (String) controlData.getSubObject("en_name"); //出账单位名称
		String pf_code = (String) controlData.getSubObject("pf_code"); //帐号标识
		String pm_code = (String) controlData.getSubObject("pm_code"); //支付方式
		String sql = (String) controlData.getSubObject("sql");         //sql

		// Calls go through the setters rather than assigning fields, so that types and type are
		// derived from the new codes.
		this.setEn_code(en_code);
		this.setEn_name(en_name);
		this.setPf_code(pf_code);
		this.setPm_code(pm_code);
		this.setSql(sql);
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}
}
