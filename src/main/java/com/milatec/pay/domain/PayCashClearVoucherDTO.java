/*
 * Describes one cash-clearing voucher line: an id, a voucher number, an amount, dates held as
 * strings, an order number, a receipt count, a summary id, code and name, and three spare strings.
 * The constructor marks each new object as not ended and valid through inherited setters. setId
 * also copies the id into the inherited vou_id. Every other value, the amount and voucher number
 * included, stays only in this class's own fields.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayCashClearVoucherDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = 1549146781229606605L;
	
	private String id = "";// ID
	private String voucher_no = "";// CJ_账单编号
	private java.math.BigDecimal pay_money = new java.math.BigDecimal(0);// 金额
	private String rg_code = "";// 收费员
	private String pay_date = "";// 缴费日期
	private String clear_date = "";// 到账日期
	private int disp_order = 0;// 明细顺序号
	private int accessory_number=0;//票据数
	private String pay_summary_id;// 缴费摘要ID
	private String pay_summary_code = "";// 缴费摘要代码
	private String pay_summary_name;// 缴费摘要名称
	private String hold1;// 预留字段
	private String hold2;// 预留字段
	private String hold3;// 预留字段
	
	/**
	 * Summary id and name get "" here, while code gets it at its declaration, so all three start
	 * empty. hold1 to hold3 stay null.
	 */
	public PayCashClearVoucherDTO() {
		this.pay_summary_id="";
		this.pay_summary_name="";
		this.setIs_end(0);
		this.setIs_valid(1);
	}

	public int getAccessory_number() {
		return accessory_number;
	}


	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}


	public String getClear_date() {
		return clear_date;
	}
	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	public int getDisp_order() {
		return disp_order;
	}
	public void setDisp_order(int disp_order) {
		this.disp_order = disp_order;
	}


	public String getHold1() {
		return hold1;
	}
	public void setHold1(String hold1) {
		this.hold1 = hold1;
	}
	public String getHold2() {
		return hold2;
	}
	public void setHold2(String hold2) {
		this.hold2 = hold2;
	}
	public String getHold3() {
		return hold3;
	}
	public void setHold3(String hold3) {
		this.hold3 = hold3;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
		// Keeps the inherited vou_id equal to id. A later direct setVou_id call can make the two
		// differ.
		this.setVou_id(id);
	}
	public String getPay_date() {
		return pay_date;
	}
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}
	public BigDecimal getPay_money() {
		return pay_money;
	}
	/**
	 * Unlike the bill classes in this package, this setter writes neither vou_money nor the
	 * increase flag, and it accepts null.
	 */
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}
	public String getPay_summary_code() {
		return pay_summary_code;
	}
	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	public String getPay_summary_id() {
		return pay_summary_id;
	}
	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}
	public String getPay_summary_name() {
		return pay_summary_name;
	}
	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
	}

	public String getRg_code() {
		return rg_code;
	}
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}
	public String getVoucher_no() {
		return voucher_no;
	}
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	
}
