/*
 * Voucher DTO for a card payment bill. It adds an amount, a settlement method code, the id and
 * serial number of the settlement bill created after payment, and a bank account code.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayCardBillDTO extends FVoucherDTO implements Serializable {

	private static final long serialVersionUID = 7103969979128514375L;
	
	/**
	 * Starts at zero rather than null. Unlike the agent bill's setter, setPay_money here only
	 * stores the value and writes no inherited voucher fields such as vou_money or is_busincrease.
	 */
	private BigDecimal pay_money = new BigDecimal(0.0);
	// 结算方式编码
	private String en_code;
	// 支付后结算单ID
	private String pay_voucher_bill_id;
	// 支付后结算单流水号
	private String pay_voucher_bill_no;
	// 银行账号编码
	private String pb_code;

	public String getEn_code() {
		return en_code;
	}

	public void setEn_code(String en_code) {
		this.en_code = en_code;
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	public String getPay_voucher_bill_id() {
		return pay_voucher_bill_id;
	}

	public void setPay_voucher_bill_id(String pay_voucher_bill_id) {
		this.pay_voucher_bill_id = pay_voucher_bill_id;
	}

	public String getPay_voucher_bill_no() {
		return pay_voucher_bill_no;
	}

	public void setPay_voucher_bill_no(String pay_voucher_bill_no) {
		this.pay_voucher_bill_no = pay_voucher_bill_no;
	}

	public String getPb_code() {
		return pb_code;
	}

	public void setPb_code(String pb_code) {
		this.pb_code = pb_code;
	}

}
