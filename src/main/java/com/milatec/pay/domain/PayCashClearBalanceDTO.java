/*
 * Carries one balance row: an id, code and name for each of en, mk and bsi, plus three money
 * amounts, all as plain fields with getters and setters. Every string starts as an empty string
 * and every amount as zero, so a fresh object reads as blanks and zeros instead of nulls. No
 * arithmetic happens here. avi_money, use_money and canuse_money are never derived from one
 * another, so a caller has to fill each one.
 */
package com.milatec.pay.domain;

import com.milatec.pf.util.DTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayCashClearBalanceDTO extends DTO implements Serializable {
	private static final long serialVersionUID = 1549146781229606605L;
	
	private String en_id = "";// 学生ID
	private String en_code = "";// 学生代码
	private String en_name = "";// 学生姓名
	private String mk_id="";
	private String mk_code = "";// 专业代码
	private String mk_name = "";// 专业名称
	private String bsi_id = "";// 收费细目ID
	private String bsi_code = "";// 收费细目代码
	private String bsi_name = "";// 收费细目名称
	/**
	 * The three amounts begin as BigDecimal zero with scale 0, and the setters store any value
	 * passed, null or another scale included. Compare amounts with compareTo, since 0 and 0.00 are
	 * not equal under equals.
	 */
	private BigDecimal avi_money = new BigDecimal(0); // 可用资金小计
	private BigDecimal use_money = new BigDecimal(0); // 冲销总额
	private BigDecimal canuse_money = new BigDecimal(0); // 可用资金
	
	public BigDecimal getAvi_money() {
		return avi_money;
	}
	public void setAvi_money(BigDecimal avi_money) {
		this.avi_money = avi_money;
	}
	public BigDecimal getCanuse_money() {
		return canuse_money;
	}
	public void setCanuse_money(BigDecimal canuse_money) {
		this.canuse_money = canuse_money;
	}
	public String getEn_code() {
		return en_code;
	}
	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}
	public String getEn_id() {
		return en_id;
	}
	public void setEn_id(String en_id) {
		this.en_id = en_id;
	}
	public String getEn_name() {
		return en_name;
	}
	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}
	public BigDecimal getUse_money() {
		return use_money;
	}
	public void setUse_money(BigDecimal use_money) {
		this.use_money = use_money;
	}
	public String getBsi_code() {
		return bsi_code;
	}
	public void setBsi_code(String bsi_code) {
		this.bsi_code = bsi_code;
	}
	public String getBsi_id() {
		return bsi_id;
	}
	public void setBsi_id(String bsi_id) {
		this.bsi_id = bsi_id;
	}
	public String getBsi_name() {
		return bsi_name;
	}
	public void setBsi_name(String bsi_name) {
		this.bsi_name = bsi_name;
	}
	public String getMk_code() {
		return mk_code;
	}
	public void setMk_code(String mk_code) {
		this.mk_code = mk_code;
	}
	public String getMk_id() {
		return mk_id;
	}
	public void setMk_id(String mk_id) {
		this.mk_id = mk_id;
	}
	public String getMk_name() {
		return mk_name;
	}
	public void setMk_name(String mk_name) {
		this.mk_name = mk_name;
	}
	
	
	
}
