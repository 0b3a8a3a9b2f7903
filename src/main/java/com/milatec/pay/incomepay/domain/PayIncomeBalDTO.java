/*
 * Holds one income-account balance row: id, code and name strings plus five BigDecimal amounts,
 * each with a plain getter and setter. The amounts start at zero, so a fresh object can be summed
 * or compared before any setter runs. The setters store whatever they are given, including null.
 * Serializable is implemented without a declared serialVersionUID, so the JVM derives one from the
 * class shape, and adding or renaming fields changes it.
 */
package com.milatec.pay.incomepay.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收入户余额表
 */
public class PayIncomeBalDTO implements Serializable {
	private String ctrl_id;
	private String ien_id;
	private String ien_code;
	private String ien_name;
	private String in_bis_id;
	private String in_bis_code;
	private String in_bis_name;
	/**
	 * new BigDecimal("0") is zero with scale 0, so equals against a value such as 0.00 is false
	 * while compareTo returns 0; test these amounts against zero with compareTo.
	 */
	private BigDecimal old_income_money = new BigDecimal("0");
	private BigDecimal income_money = new BigDecimal("0");
	private BigDecimal old_pay_money = new BigDecimal("0");
	private BigDecimal pay_avi_money = new BigDecimal("0");
	private BigDecimal use_money = new BigDecimal("0");
	
	
	
	public BigDecimal getUse_money() {
		return use_money;
	}
	public void setUse_money(BigDecimal use_money) {
		this.use_money = use_money;
	}
	public String getCtrl_id() {
		return ctrl_id;
	}
	public void setCtrl_id(String ctrl_id) {
		this.ctrl_id = ctrl_id;
	}
	public String getIen_code() {
		return ien_code;
	}
	public void setIen_code(String ien_code) {
		this.ien_code = ien_code;
	}
	public String getIen_id() {
		return ien_id;
	}
	public void setIen_id(String ien_id) {
		this.ien_id = ien_id;
	}
	public String getIen_name() {
		return ien_name;
	}
	public void setIen_name(String ien_name) {
		this.ien_name = ien_name;
	}
	public String getIn_bis_code() {
		return in_bis_code;
	}
	public void setIn_bis_code(String in_bis_code) {
		this.in_bis_code = in_bis_code;
	}
	public String getIn_bis_id() {
		return in_bis_id;
	}
	public void setIn_bis_id(String in_bis_id) {
		this.in_bis_id = in_bis_id;
	}
	public String getIn_bis_name() {
		return in_bis_name;
	}
	public void setIn_bis_name(String in_bis_name) {
		this.in_bis_name = in_bis_name;
	}
	public BigDecimal getIncome_money() {
		return income_money;
	}
	public void setIncome_money(BigDecimal income_money) {
		this.income_money = income_money;
	}
	public BigDecimal getOld_income_money() {
		return old_income_money;
	}
	public void setOld_income_money(BigDecimal old_income_money) {
		this.old_income_money = old_income_money;
	}
	public BigDecimal getOld_pay_money() {
		return old_pay_money;
	}
	public void setOld_pay_money(BigDecimal old_pay_money) {
		this.old_pay_money = old_pay_money;
	}
	public BigDecimal getPay_avi_money() {
		return pay_avi_money;
	}
	public void setPay_avi_money(BigDecimal pay_avi_money) {
		this.pay_avi_money = pay_avi_money;
	}
	
}
