/*
 * Carries one real-payment detail row: the voucher data inherited from FVoucherDTO plus the bill
 * id, voucher ccid, input amount, plan id and status that tie a voucher to a payment bill; the DAO
 * fills it from query rows with copy.
 */
package com.milatec.pay.suzhou.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayRealMidTableDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = 3474698462752967006L;
	private String pay_bill_id;
	private String vou_ccid;
	/**
	 * Starts at zero, so an amount that was never set is not null.
	 */
	private BigDecimal input_money = new BigDecimal("0");
	private String plan_id;
	private int status;
	
	public BigDecimal getInput_money() {
		return input_money;
	}

	public void setInput_money(BigDecimal input_money) {
		this.input_money = input_money;
	}

	public String getPay_bill_id() {
		return pay_bill_id;
	}

	public void setPay_bill_id(String pay_bill_id) {
		this.pay_bill_id = pay_bill_id;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public String getVou_ccid() {
		return vou_ccid;
	}

	public void setVou_ccid(String vou_ccid) {
		this.vou_ccid = vou_ccid;
	}
}
