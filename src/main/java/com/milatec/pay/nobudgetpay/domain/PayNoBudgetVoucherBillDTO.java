package com.milatec.pay.nobudgetpay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Bill header DTO. The setters for id, bill_no, accountant subject and pay_money also fill the
 * matching FVoucherDTO fields (vou_id, vou_no, as_id, vou_money). Those base fields are set only
 * when these setters are used.
 */
public class PayNoBudgetVoucherBillDTO extends FVoucherDTO implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = -3254257958582686193L;

	private String id;
	private String bill_no;//单据编号
	private BigDecimal pay_money;//付款金额
	private String bookset_id;//账簿id
	private String accountant_subject_id;//会计科目id	
    
    private String payee_account_id;//收款账号
    private String payee_account_no;//收款账号账号
    private String payee_account_name;//收款账号户名
    private String payee_account_bank;//收款账号所属银行
    
    private String clear_account_id;//资金账号
    private String clear_account_no;//资金账号账号
    private String clear_account_name;//资金账号户名
    private String clear_account_bank;//资金账号所属银行
    
    private String rg_code;//行政区划代码
    private String confirm_user;//确认人
    /**
     * Dates are held as strings; no format is enforced here.
     */
    private String confirm_date;//确认日期
    private String print_date;//打印日期
    /**
     * Count fields are primitive ints, so they read 0 until set.
     */
    private int print_num;//打印张数
    private String print_user;//打印人
    private String export_user;//导出人
    private int export_num;//导出张数
    private String pay_summary_id;//付款摘要id
    private String pay_summary_name;//付款摘要名称
    private String pay_date;//付款日期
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
		// Also copies the value into the base as_id.
		this.accountant_subject_id = accountant_subject_id;
		this.setAs_id(accountant_subject_id);
	}
	/**
	 * @return the bill_no
	 */
	public String getBill_no() {
		return bill_no;
	}
	/**
	 * @param bill_no the bill_no to set
	 */
	public void setBill_no(String bill_no) {
		// Also copies the bill number into the base vou_no.
		this.bill_no = bill_no;
		this.setVou_no(bill_no);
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
	 * @return the confirm_date
	 */
	public String getConfirm_date() {
		return confirm_date;
	}
	/**
	 * @param confirm_date the confirm_date to set
	 */
	public void setConfirm_date(String confirm_date) {
		this.confirm_date = confirm_date;
	}
	/**
	 * @return the confirm_user
	 */
	public String getConfirm_user() {
		return confirm_user;
	}
	/**
	 * @param confirm_user the confirm_user to set
	 */
	public void setConfirm_user(String confirm_user) {
		this.confirm_user = confirm_user;
	}
	/**
	 * @return the export_num
	 */
	public int getExport_num() {
		return export_num;
	}
	/**
	 * @param export_num the export_num to set
	 */
	public void setExport_num(int export_num) {
		this.export_num = export_num;
	}
	/**
	 * @return the export_user
	 */
	public String getExport_user() {
		return export_user;
	}
	/**
	 * @param export_user the export_user to set
	 */
	public void setExport_user(String export_user) {
		this.export_user = export_user;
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
		// Also copies the id into the base vou_id.
		this.id = id;
		this.setVou_id(id);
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
		// receives the plain form without an exponent, for example 1E+3 becomes "1000".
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
	 * @return the print_date
	 */
	public String getPrint_date() {
		return print_date;
	}
	/**
	 * @param print_date the print_date to set
	 */
	public void setPrint_date(String print_date) {
		this.print_date = print_date;
	}
	/**
	 * @return the print_num
	 */
	public int getPrint_num() {
		return print_num;
	}
	/**
	 * @param print_num the print_num to set
	 */
	public void setPrint_num(int print_num) {
		this.print_num = print_num;
	}
	/**
	 * @return the print_user
	 */
	public String getPrint_user() {
		return print_user;
	}
	/**
	 * @param print_user the print_user to set
	 */
	public void setPrint_user(String print_user) {
		this.print_user = print_user;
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
	 * @return the clear_account_bank
	 */
	public String getClear_account_bank() {
		return clear_account_bank;
	}
	/**
	 * @param clear_account_bank the clear_account_bank to set
	 */
	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}
	/**
	 * @return the clear_account_id
	 */
	public String getClear_account_id() {
		return clear_account_id;
	}
	/**
	 * @param clear_account_id the clear_account_id to set
	 */
	public void setClear_account_id(String clear_account_id) {
		this.clear_account_id = clear_account_id;
	}
	/**
	 * @return the clear_account_name
	 */
	public String getClear_account_name() {
		return clear_account_name;
	}
	/**
	 * @param clear_account_name the clear_account_name to set
	 */
	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}
	/**
	 * @return the clear_account_no
	 */
	public String getClear_account_no() {
		return clear_account_no;
	}
	/**
	 * @param clear_account_no the clear_account_no to set
	 */
	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}
}
