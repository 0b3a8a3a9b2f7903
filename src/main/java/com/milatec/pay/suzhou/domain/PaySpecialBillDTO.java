/*
 * Holds one special bill and keeps the inherited voucher fields in step with it. Setting the id,
 * bill number, remark or amount also writes the matching voucher id, voucher number, summary or
 * voucher money, so code reading the voucher view of the bill sees the same values.
 */
package com.milatec.pay.suzhou.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaySpecialBillDTO extends FVoucherDTO implements Serializable{
	private static final long serialVersionUID = 1569022219967918991L;
	
	private String id;
	private String bill_no;
	/**
	 * Defaults to zero, but the voucher money field is only filled once setPay_money is called.
	 */
	private BigDecimal pay_money=new BigDecimal(0.0);
	private String payee_account_id;
	private String payee_account_name;
	private String payee_account_no;
	private String payee_account_bank;
	
	/**
	 * New bills start with is_valid set to 1 and is_end set to 0.
	 */
	public PaySpecialBillDTO(){
		this.setIs_valid(1);
		this.setIs_end(0);
	}
	 public String getBill_no() {
		return bill_no;
	}
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
		this.setVou_no(bill_no);
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
		this.setVou_id(id);
	}
	
	public void setRemark(String remark){
		super.setRemark(remark);
		this.setSummary(remark);
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}
	
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
		// Voucher money is stored as a plain decimal string, so 1.5E+3 becomes "1500"; a null
		// amount throws NullPointerException here.
		this.setVou_money(pay_money.toPlainString());
	}
	
	public String getPayee_account_bank() {
        return payee_account_bank;
    }

    public void setPayee_account_bank(String payee_account_bank) {
        this.payee_account_bank = payee_account_bank;
    }

    public String getPayee_account_id() {
        return payee_account_id;
    }

    public void setPayee_account_id(String payee_account_id) {
        this.payee_account_id = payee_account_id;
    }

    public String getPayee_account_name() {
        return payee_account_name;
    }

    public void setPayee_account_name(String payee_account_name) {
        this.payee_account_name = payee_account_name;
    }

    public String getPayee_account_no() {
        return payee_account_no;
    }

    public void setPayee_account_no(String payee_account_no) {
        this.payee_account_no = payee_account_no;
    }
}
