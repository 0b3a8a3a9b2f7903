package com.milatec.pay.nobudgetpay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One voucher line of a bill, linked through nobudget_voucher_bill_id. The setters for id,
 * voucher_no, accountant subject, pay_money and pay_summary_name also fill the matching
 * FVoucherDTO fields.
 */
public class PayNoBudgetVoucherDTO extends FVoucherDTO implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = -2029321878935546004L;
	
    private String id;
    private String voucher_no;//凭证编号
    private String nobudget_voucher_bill_id;//非预算支付凭证单据id
    private String bookset_id;//账簿id
    private String accountant_subject_id;//会计科目id
    private String rg_code;//行政区划代码   
    private BigDecimal pay_money;//付款金额
    private String remark;//凭证摘要
    private String payee_account_id;//收款账号
    private String payee_account_name;//收款账号户名
    private String payee_account_no;//收款账号账号
    private String payee_account_bank;//收款账号所属银行
    
    private String pay_date;//付款日期
    private String pay_id;//收款单位id
    private String hold1;//保留字段1
    private String hold2;//保留字段2
    private String hold3;//保留字段3
    private String pay_summary_id;//付款摘要id
    private String pay_summary_name;//付款摘要名称
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	/**
	 * @return the accountant_subject_id
	 */
	public String getAccountant_subject_id() {
		return accountant_subject_id;
	}
	/**
	 * @param accountant_subject_id the accountant_subject_id to set
	 */
	public void setAccountant_subject_id(String accountant_subject_id) {
		this.accountant_subject_id = accountant_subject_id;
		// Also copies the value into the base as_id.
		this.setAs_id(accountant_subject_id);
	}
	/**
	 * @return the bookset_id
	 */
	public String getBookset_id() {
		return bookset_id;
	}
	/**
	 * @param bookset_id the bookset_id to set
	 */
	public void setBookset_id(String bookset_id) {
		this.bookset_id = bookset_id;
	}
	/**
	 * @return the hold1
	 */
	public String getHold1() {
		return hold1;
	}
	/**
	 * @param hold1 the hold1 to set
	 */
	public void setHold1(String hold1) {
		this.hold1 = hold1;
	}
	/**
	 * @return the hold2
	 */
	public String getHold2() {
		return hold2;
	}
	/**
	 * @param hold2 the hold2 to set
	 */
	public void setHold2(String hold2) {
		this.hold2 = hold2;
	}
	/**
	 * @return the hold3
	 */
	public String getHold3() {
		return hold3;
	}
	/**
	 * @param hold3 the hold3 to set
	 */
	public void setHold3(String hold3) {
		this.hold3 = hold3;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
		// Also copies the id into the base vou_id.
		this.setVou_id(id);
	}
	/**
	 * @return the nobudget_voucher_bill_id
	 */
	public String getNobudget_voucher_bill_id() {
		return nobudget_voucher_bill_id;
	}
	/**
	 * @param nobudget_voucher_bill_id the nobudget_voucher_bill_id to set
	 */
	public void setNobudget_voucher_bill_id(String nobudget_voucher_bill_id) {
		// Loading and deleting lines by bill both select on this column, so it must hold the
		// owning bill's id.
		this.nobudget_voucher_bill_id = nobudget_voucher_bill_id;
	}
	/**
	 * @return the pay_date
	 */
	public String getPay_date() {
		return pay_date;
	}
	/**
	 * @param pay_date the pay_date to set
	 */
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}
	/**
	 * @return the pay_id
	 */
	public String getPay_id() {
		return pay_id;
	}
	/**
	 * @param pay_id the pay_id to set
	 */
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	/**
	 * @return the pay_money
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}
	/**
	 * @param pay_money the pay_money to set
	 */
	public void setPay_money(BigDecimal pay_money) {
		// pay_money must not be null, or toPlainString throws NullPointerException. vou_money
		// receives the plain form, for example 1E+3 becomes "1000".
		this.pay_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
        if (pay_money.signum() == -1){
      	   this.setIs_busincrease(1);
        }
        else{
      	   this.setIs_busincrease(1);
        }
	}
	/**
	 * @return the pay_summary_id
	 */
	public String getPay_summary_id() {
		return pay_summary_id;
	}
	/**
	 * @param pay_summary_id the pay_summary_id to set
	 */
	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}
	/**
	 * @return the pay_summary_name
	 */
	public String getPay_summary_name() {
		return pay_summary_name;
	}
	/**
	 * @param pay_summary_name the pay_summary_name to set
	 */
	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
		// The summary name is also copied into the base summary. Only the line DTO does this; the
		// bill DTO does not.
		this.setSummary(pay_summary_name);
	}
	/**
	 * @return the payee_account_bank
	 */
	public String getPayee_account_bank() {
		return payee_account_bank;
	}
	/**
	 * @param payee_account_bank the payee_account_bank to set
	 */
	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}
	/**
	 * @return the payee_account_id
	 */
	public String getPayee_account_id() {
		return payee_account_id;
	}
	/**
	 * @param payee_account_id the payee_account_id to set
	 */
	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}
	/**
	 * @return the payee_account_name
	 */
	public String getPayee_account_name() {
		return payee_account_name;
	}
	/**
	 * @param payee_account_name the payee_account_name to set
	 */
	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}
	/**
	 * @return the payee_account_no
	 */
	public String getPayee_account_no() {
		return payee_account_no;
	}
	/**
	 * @param payee_account_no the payee_account_no to set
	 */
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the rg_code
	 */
	public String getRg_code() {
		return rg_code;
	}
	/**
	 * @param rg_code the rg_code to set
	 */
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}
	/**
	 * @return the voucher_no
	 */
	public String getVoucher_no() {
		return voucher_no;
	}
	/**
	 * @param voucher_no the voucher_no to set
	 */
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
		// Also copies the voucher number into the base vou_no.
		this.setVou_no(voucher_no);
	}    
}
