/*
 * Voucher DTO for a salary record, adding several classification strings, a bank, a payee account
 * number, an origin date, a budget flag and two amounts to the inherited voucher fields. Every
 * accessor reads or writes only its own field, with no side effects.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class OriginSalaryDTO extends FVoucherDTO implements Serializable{
	private static final long serialVersionUID = 8867231029697544783L;
	private String rq; //人群
	private String zcmj;//支出面级
	private String zjxz;//资金性质
	private String gk;//功科
	private String rskm;//人事报表部门
	private String rsdw;//人事方式
	private String yh;//银行
	/**
	 * Has no default, so getSfgz returns null until it is set.
	 */
	private BigDecimal sfgz;//实发工资
	private String payee_account_no;	
	private String origin_date;
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int is_budget;
	/**
	 * Starts at zero rather than null, unlike sfgz, so getPay_money gives a usable amount before
	 * any set; passing null to the setter still stores null.
	 */
	private BigDecimal pay_money = new BigDecimal("0");	
	public int getIs_budget() {
		return is_budget;
	}
	public void setIs_budget(int is_budget) {
		this.is_budget = is_budget;
	}
	public String getOrigin_date() {
		return origin_date;
	}
	public void setOrigin_date(String origin_date) {
		this.origin_date = origin_date;
	}
	public String getPayee_account_no() {
		return payee_account_no;
	}
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getRq() {
		return rq;
	}
	public void setZcmj(String zcmj) {
		this.zcmj = zcmj;
	}
	public String getZcmj() {
		return zcmj;
	}
	public void setZjxz(String zjxz) {
		this.zjxz = zjxz;
	}
	public String getZjxz() {
		return zjxz;
	}
	public void setGk(String gk) {
		this.gk = gk;
	}
	public String getGk() {
		return gk;
	}
	public void setRskm(String rskm) {
		this.rskm = rskm;
	}
	public String getRskm() {
		return rskm;
	}
	public void setRsdw(String rsdw) {
		this.rsdw = rsdw;
	}
	public String getRsdw() {
		return rsdw;
	}
	public void setYh(String yh) {
		this.yh = yh;
	}
	public String getYh() {
		return yh;
	}
	public void setSfgz(BigDecimal sfgz) {
		this.sfgz = sfgz;
	}
	public BigDecimal getSfgz() {
		return sfgz;
	}
	public BigDecimal getPay_money() {
		return pay_money;
	}
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}
}
