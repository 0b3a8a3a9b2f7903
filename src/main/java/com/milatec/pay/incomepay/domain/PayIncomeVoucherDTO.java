package com.milatec.pay.incomepay.domain;

import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收入凭证表
 */
public class PayIncomeVoucherDTO extends FVoucherDTO implements Serializable {

	// 序列化
	private static final long serialVersionUID = -140842172486220417L;

	/**
	 * Shared voucher fields track this DTO only through the setters below. setId feeds vou_id,
	 * setPay_date feeds bill_date, setPay_money feeds vou_money, and setPay_summary_name feeds
	 * summary.
	 */
	private String id; // 唯一ID

	private String voucher_no;

	/**
	 * The DAO uses this as the grouping key when it builds the bill-to-voucher map.
	 */
	private String income_voucher_bill_id; // 收入凭证缴款单表ID 外键

	private String editer_code; // 录入人编码

	private String rg_code; // 行政区划代码

	/**
	 * new BigDecimal(0.0) is exactly zero. A null is only possible through setPay_money.
	 */
	private BigDecimal pay_money = new BigDecimal(0.0); // 交款金额

	private String approve_date; // 审核日期

	private String latest_op_date; // 最后更新日期

	private String latest_op_user; // 最后更新人

	private String last_ver; // 最后更新版本

	private String pa_code; // 业务分类码

	private String payee_account_id;// 收款人id

	private String payee_account_no; // 收款人账号

	private String payee_account_name; // 收款人名称

	private String payee_account_bank; // 收款人开户银行

	private String pay_date; // 交款日期

	private String old_pay_id; // 原凭证编号

	private String hold1;

	private String hold2;

	private String hold3;

	private String pay_summary_code; // 摘要编码

	private String pay_summary_name; // 摘要名称

	private String pay_summary_id; // 摘要ID

	private int input_module;// 输入模式

	public PayIncomeVoucherDTO() {

		setIs_valid(1); // 初始化时，此凭证属于正票
		setIs_end(0); // 初始化时，凭证未被审核
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * 审核日期
	 * 
	 * @return String
	 */
	public String getApprove_date() {
		return approve_date;
	}

	/**
	 * @param approve_date
	 *            The approve_date to set.
	 */
	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	/**
	 * 录入人编码
	 * 
	 * @return String
	 */
	public String getEditer_code() {
		return editer_code;
	}

	/**
	 * @param editer_code
	 *            The editer_code to set.
	 */
	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	/**
	 * 保留字段1
	 * 
	 * @return String
	 */
	public String getHold1() {
		return hold1;
	}

	/**
	 * @param hold1
	 *            The hold1 to set.
	 */
	public void setHold1(String hold1) {
		this.hold1 = hold1;
	}

	/**
	 * 保留字段2
	 * 
	 * @return String
	 */
	public String getHold2() {
		return hold2;
	}

	/**
	 * @param hold2
	 *            The hold2 to set.
	 */
	public void setHold2(String hold2) {
		this.hold2 = hold2;
	}

	/**
	 * 保留字段3
	 * 
	 * @return String
	 */
	public String getHold3() {
		return hold3;
	}

	/**
	 * @param hold3
	 *            The hold3 to set.
	 */
	public void setHold3(String hold3) {
		this.hold3 = hold3;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(String id) {
		this.id = id;
		setVou_id(this.id); // 把缴款凭证 ID号转成凭证公用部分的vou_id
	}

	/**
	 * 收入凭证缴款单表ID 外键
	 * 
	 * @return String
	 */
	public String getIncome_voucher_bill_id() {
		return income_voucher_bill_id;
	}

	/**
	 * @param income_voucher_bill_id
	 *            The income_voucher_bill_id to set.
	 */
	public void setIncome_voucher_bill_id(String income_voucher_bill_id) {
		this.income_voucher_bill_id = income_voucher_bill_id;
	}

	/**
	 * 最后更新版本
	 * 
	 * @return String
	 */
	public String getLast_ver() {
		return last_ver;
	}

	/**
	 * @param last_ver
	 *            The last_ver to set.
	 */
	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}

	/**
	 * 最后更新日期
	 * 
	 * @return String
	 */
	public String getLatest_op_date() {
		return latest_op_date;
	}

	/**
	 * @param latest_op_date
	 *            The latest_op_date to set.
	 */
	public void setLatest_op_date(String latest_op_date) {
		this.latest_op_date = latest_op_date;
	}

	/**
	 * 最后更新人
	 * 
	 * @return String
	 */
	public String getLatest_op_user() {
		return latest_op_user;
	}

	/**
	 * @param latest_op_user
	 *            The latest_op_user to set.
	 */
	public void setLatest_op_user(String latest_op_user) {
		this.latest_op_user = latest_op_user;
	}

	/**
	 * 原凭证编号
	 * 
	 * @return String
	 */
	public String getOld_pay_id() {
		return old_pay_id;
	}

	/**
	 * @param old_pay_id
	 *            The old_pay_id to set.
	 */
	public void setOld_pay_id(String old_pay_id) {
		this.old_pay_id = old_pay_id;
	}

	/**
	 * 业务分类码
	 * 
	 * @return String
	 */
	public String getPa_code() {
		return pa_code;
	}

	/**
	 * @param pa_code
	 *            The pa_code to set.
	 */
	public void setPa_code(String pa_code) {
		this.pa_code = pa_code;
	}

	/**
	 * 交款日期
	 * 
	 * @return String
	 */
	public String getPay_date() {
		return pay_date;
	}

	/**
	 * @param pay_date
	 *            The pay_date to set.
	 */
	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
		setBill_date(pay_date); // 把交款日期设定为凭证日期
	}

	/**
	 * 交款金额
	 * 
	 * @return BigDecimal
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * @param pay_money
	 *            The pay_money to set.
	 */
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
		// A null amount is recorded in the shared field as "0", and the comparison below is
		// skipped.
		setVou_money(this.pay_money == null ? "0" : this.pay_money.toPlainString()); // 把交款金额设定为凭证金额
		if (this.pay_money != null && this.pay_money.signum() == -1) {
			this.setIs_busincrease(1);
		} else {
			this.setIs_busincrease(1);
		}
	}

	/**
	 * 摘要编码
	 * 
	 * @return String
	 */
	public String getPay_summary_code() {
		return pay_summary_code;
	}

	/**
	 * @param pay_summary_code
	 *            The pay_summary_code to set.
	 */
	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	/**
	 * 摘要ID
	 * 
	 * @return String
	 */
	public String getPay_summary_id() {
		return pay_summary_id;
	}

	/**
	 * @param pay_summary_id
	 *            The pay_summary_id to set.
	 */
	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}

	/**
	 * 摘要名称
	 * 
	 * @return String
	 */
	public String getPay_summary_name() {
		return pay_summary_name;
	}

	/**
	 * @param pay_summary_name
	 *            The pay_summary_name to set.
	 */
	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
		setSummary(this.pay_summary_name); // 把摘要名称设定为凭证的摘要
	}

	/**
	 * 收款人开户银行
	 * 
	 * @return String
	 */
	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	/**
	 * @param payee_account_bank
	 *            The payee_account_bank to set.
	 */
	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	/**
	 * 收款人id
	 * 
	 * @return String
	 */
	public String getPayee_account_id() {
		return payee_account_id;
	}

	/**
	 * @param payee_account_id
	 *            The payee_account_id to set.
	 */
	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

	/**
	 * 收款人名称
	 * 
	 * @return String
	 */
	public String getPayee_account_name() {
		return payee_account_name;
	}

	/**
	 * @param payee_account_name
	 *            The payee_account_name to set.
	 */
	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}

	/**
	 * 收款人账号
	 * 
	 * @return String
	 */
	public String getPayee_account_no() {
		return payee_account_no;
	}

	/**
	 * @param payee_account_no
	 *            The payee_account_no to set.
	 */
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

	/**
	 * 行政区划代码
	 * 
	 * @return String
	 */
	public String getRg_code() {
		return rg_code;
	}

	/**
	 * @param rg_code
	 *            The rg_code to set.
	 */
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	/**
	 * 凭证编号
	 * 
	 * @return String
	 */
	public String getVoucher_no() {
		return voucher_no;
	}

	/**
	 * @param voucher_no
	 *            The voucher_no to set.
	 */
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	/**
	 * 交款金额字符串
	 * 
	 * @return String
	 */
	public String getPay_money_str() {
		// 空值处理
		if (this.pay_money == null) {

			return "0";
		}
		// doubleValue drops trailing zeros: 12.50 gives "12.5". setPay_money writes the same
		// amount as "12.50".
		return String.valueOf(this.pay_money.doubleValue());
	}

	/**
	 * @return Returns the entity.
	 */
	public FVoucherDTO format() {
		// vou_money is overwritten with the doubleValue form, so 12.50 becomes "12.5".
		this.setVou_money(this.getPay_money_str());
		// set_month is taken from the current date at the moment format() is called, not from
		// pay_date. Calling it in a later month changes the value.
		this.setSet_month(DateHandler.getCurrentMonth());
		// is_busincrease is set to 1 whatever the sign of the amount.
		this.setIs_busincrease(1);
		return this;
	}

	public int getInput_module() {
		return input_module;
	}

	public void setInput_module(int input_module) {
		this.input_module = input_module;
	}

}
