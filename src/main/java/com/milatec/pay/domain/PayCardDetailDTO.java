/*
 * Holds one card payment line on top of the inherited voucher fields: card type, cardholder number
 * and name, amount, and a voucher bill number and id. None of its setters write inherited fields,
 * so each value lives only in its own field.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayCardDetailDTO  extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = -7339520752130935394L;
	private int card_type = 0;// 卡类型
	private String payee_card_no;// 持卡人卡号
	private String payee_card_name;// 持卡人姓名
	/**
	 * Starts at zero rather than null, so a new object reports 0. setPay_amount stores whatever it
	 * gets, null included, with no check.
	 */
	private BigDecimal pay_amount = new BigDecimal(0);// 交易金额
	private String pay_voucher_bill_no;
	private String pay_voucher_bill_id;

	public int getCard_type() {
		return card_type;
	}

	public void setCard_type(int card_type) {
		this.card_type = card_type;
	}

	public BigDecimal getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(BigDecimal pay_amount) {
		this.pay_amount = pay_amount;
	}

	public String getPayee_card_name() {
		return payee_card_name;
	}

	public void setPayee_card_name(String payee_card_name) {
		this.payee_card_name = payee_card_name;
	}

	public String getPayee_card_no() {
		return payee_card_no;
	}

	public void setPayee_card_no(String payee_card_no) {
		this.payee_card_no = payee_card_no;
	}

	public String getPay_voucher_bill_no() {
		return pay_voucher_bill_no;
	}

	public void setPay_voucher_bill_no(String pay_voucher_bill_no) {
		this.pay_voucher_bill_no = pay_voucher_bill_no;
	}

	public String getPay_voucher_bill_id() {
		return pay_voucher_bill_id;
	}

	public void setPay_voucher_bill_id(String pay_voucher_bill_id) {
		this.pay_voucher_bill_id = pay_voucher_bill_id;
	}
	
}
