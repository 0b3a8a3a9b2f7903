/*
 * A serializable, mutable record of one payment voucher: identifiers of related bills and
 * accounts, year, region, amounts, flags, dates, users and payee details. Each getter returns its
 * field and each setter stores its argument as given, with no validation, conversion or
 * cross-field checks, so callers decide what values are consistent. Amounts are BigDecimal, flags
 * and counts are int, and every date is kept as a String whose format comes from whoever sets it.
 * The only logic is the default for origin_model and a toString that reports the id alone.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Neither equals nor hashCode is overridden, so two instances with the same id are still different
 * objects in sets and map keys.
 */
public class PayVoucher implements Serializable {

	/**
	 * Not required by either constructor; the no-argument constructor leaves it null until setId
	 * is called.
	 */
	private String id; // 主键

	private String voucher_no; // 财政直接支付入账通知书号

	private String budget_id; // 批复ID

	private String fromctrlid;

	/**
	 * Held as a primitive int, so it reads 0 when never set rather than null.
	 */
	private int set_year; // 年度

	private String voucher_bill_id; // 入账通知书对象ID

	private String agent_bill_id; // 授权支付汇总清算额度通知单ID

	private String clear_bill_id; // 额度清算单ID

	private String acc_bill_id; // 单位分月用款计划ID

	private String en_bill_id; // 分类授权直接支付额度通知书ID

	private String day_bill_id; // 分类授权日常零星支付汇总清算额度用款计划ID

	private String editer_code; // 指标编码ID

	private String rg_code; // 地区代码

	private String ccid; // 帐卡码

	private String fromctrltype;

	private String toctrltype;

	private String billtype_code; // 单据类型

	/**
	 * Reference field that stays null until set, unlike the int fields, which default to 0;
	 * callers doing arithmetic must handle the null.
	 */
	private java.math.BigDecimal pay_money; // 支付金额

	/**
	 * Kept separately from pay_money; nothing in this class copies one into the other or compares
	 * them.
	 */
	private java.math.BigDecimal input_money; // 录入金额

	private String remark; // 备注

	/**
	 * The [0,1] range is only a convention; setIs_valid accepts any int.
	 */
	private int is_valid; // 是否有效 [0,1]

	private int is_end; // 是否结束 [0,1]

	private int accessory_number; // 附件数量

	/**
	 * Dates here and below are plain Strings, so sorting or comparing them follows text order, not
	 * calendar order, unless every writer uses the same fixed-width format.
	 */
	private String approve_date; // 审批时间

	private String create_date; // 创建时间

	private String create_user; // 创建用户

	private String latest_op_date; // 最近操作日期

	private String latest_op_user; // 最近操作用户

	private String last_ver; // 版本码

	private String rcid; // 用款编码ID

	private String pa_code; // 预算单位编码

	private String payee_account_id; // 收款人账户ID

	private String agent_account_id; // 代理银行账户ID

	private String pay_date; // 支付日期

	private String clear_date; // 清算日期

	private String old_pay_id; // 原直接支付ID

	/**
	 * hold1 to hold3 carry no typed meaning here; their content is whatever callers store.
	 */
	private String hold1; // 备留1

	private String hold2; // 备留2

	private String hold3; // 备留3

	private String pay_summary_id; // 支付摘要ID

	private String pay_summary_code; // 支付摘要编码

	private String pay_summary_name; // 支付摘要名称

	/**
	 * Both constructors leave this at 0: the no-argument one assigns it explicitly, and the id
	 * constructor relies on the int default.
	 */
	private int origin_model; // 数据来源（手工添加、授权支付汇总、零星支付汇总、日常零星支付、额度分配类）。默认为0

	private String payee_account_no; // 收款人银行账号

	private String payee_account_name; // 收款人账户名称

	private String payee_account_bank; // 收款人开户银行

	/**
	 * A String rather than an int, so a check against 0 must compare text such as "0", and null is
	 * possible.
	 */
	private String data_type; // 0:取消申请直接支付

	/**
	 * Stored and returned unchanged; nothing in this class masks it, and toString does not include
	 * it.
	 */
	private String check_password;

	private String check_no;

	private String exchange_flag;

	private String exchange_text;

	private String gov_remark;

	private String batch_no;

	/**
	 * Batch number accessors are plain pass-throughs; null is allowed and returned as is.
	 */
	public String getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(String batch_no) {
		this.batch_no = batch_no;
	}

	public String getGov_remark() {
		return gov_remark;
	}

	public void setGov_remark(String gov_remark) {
		this.gov_remark = gov_remark;
	}

	/**
	 * @return Returns the exchange_flag.
	 */
	public String getExchange_flag() {
		return exchange_flag;
	}

	/**
	 * @param exchange_flag
	 *            The exchange_flag to set.
	 */
	public void setExchange_flag(String exchange_flag) {
		this.exchange_flag = exchange_flag;
	}

	/**
	 * @return Returns the exchange_text.
	 */
	public String getExchange_text() {
		return exchange_text;
	}

	/**
	 * @param exchange_text
	 *            The exchange_text to set.
	 */
	public void setExchange_text(String exchange_text) {
		this.exchange_text = exchange_text;
	}

	/**
	 * @return Returns the check_no.
	 */
	public String getCheck_no() {
		return check_no;
	}

	/**
	 * @param check_no
	 *            The check_no to set.
	 */
	public void setCheck_no(String check_no) {
		this.check_no = check_no;
	}

	/**
	 * @return Returns the check_password.
	 */
	public String getCheck_password() {
		return check_password;
	}

	/**
	 * @param check_password
	 *            The check_password to set.
	 */
	public void setCheck_password(String check_password) {
		this.check_password = check_password;
	}

	/**
	 * @return Returns the data_type.
	 */
	public String getData_type() {
		return data_type;
	}

	/**
	 * @param data_type
	 *            The data_type to set.
	 */
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	/**
	 * @return Returns the origin_model.
	 */
	public int getOrigin_model() {
		return origin_model;
	}

	/**
	 * @param origin_model
	 *            The origin_model to set.
	 */
	public void setOrigin_model(int origin_model) {
		// Accepts any int and overwrites the default 0 set at construction.
		this.origin_model = origin_model;
	}

	/**
	 * Used when a record is built empty and filled field by field; every reference field starts
	 * null and every int 0.
	 */
	public PayVoucher() {
		this.origin_model = 0;
	}

	/**
	 * Sets only the id; all other fields keep Java defaults, for example pay_money is null and
	 * is_valid is 0.
	 */
	public PayVoucher(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVoucher_no() {
		return voucher_no;
	}

	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	public String getBudget_id() {
		return this.budget_id;
	}

	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}

	/**
	 * Returns 0 when no year has been assigned, which callers cannot tell apart from a stored 0.
	 */
	public int getSet_year() {
		return this.set_year;
	}

	public void setSet_year(int set_year) {
		this.set_year = set_year;
	}

	public String getVoucher_bill_id() {
		return this.voucher_bill_id;
	}

	public void setVoucher_bill_id(String voucher_bill_id) {
		this.voucher_bill_id = voucher_bill_id;
	}

	public String getAgent_bill_id() {
		return this.agent_bill_id;
	}

	public void setAgent_bill_id(String agent_bill_id) {
		this.agent_bill_id = agent_bill_id;
	}

	public String getClear_bill_id() {
		return this.clear_bill_id;
	}

	public void setClear_bill_id(String clear_bill_id) {
		this.clear_bill_id = clear_bill_id;
	}

	public String getAcc_bill_id() {
		return this.acc_bill_id;
	}

	public void setAcc_bill_id(String acc_bill_id) {
		this.acc_bill_id = acc_bill_id;
	}

	public String getEn_bill_id() {
		return this.en_bill_id;
	}

	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	public String getDay_bill_id() {
		return this.day_bill_id;
	}

	public void setDay_bill_id(String day_bill_id) {
		this.day_bill_id = day_bill_id;
	}

	public String getEditer_code() {
		return this.editer_code;
	}

	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	public String getRg_code() {
		return this.rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getCcid() {
		return this.ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getBilltype_code() {
		return this.billtype_code;
	}

	public void setBilltype_code(String billtype_code) {
		this.billtype_code = billtype_code;
	}

	public java.math.BigDecimal getPay_money() {
		return this.pay_money;
	}

	/**
	 * Keeps the caller's reference; since BigDecimal is immutable, sharing it with the caller
	 * cannot change the stored amount later.
	 */
	public void setPay_money(java.math.BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getIs_valid() {
		return this.is_valid;
	}

	/**
	 * No range check: passing 2 stores 2 even though the field is documented as [0,1].
	 */
	public void setIs_valid(int is_valid) {
		this.is_valid = is_valid;
	}

	public int getIs_end() {
		return this.is_end;
	}

	/**
	 * Same as is_valid: any int is stored, with no link between the two flags.
	 */
	public void setIs_end(int is_end) {
		this.is_end = is_end;
	}

	public String getApprove_date() {
		return this.approve_date;
	}

	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}

	public String getCreate_date() {
		return this.create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getCreate_user() {
		return this.create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getLatest_op_date() {
		return this.latest_op_date;
	}

	public void setLatest_op_date(String latest_op_date) {
		this.latest_op_date = latest_op_date;
	}

	public String getLatest_op_user() {
		return this.latest_op_user;
	}

	public void setLatest_op_user(String latest_op_user) {
		this.latest_op_user = latest_op_user;
	}

	public String getLast_ver() {
		return this.last_ver;
	}

	/**
	 * Version code is stored as given; this class does not compare or increment it.
	 */
	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}

	public String getRcid() {
		return rcid;
	}

	public void setRcid(String rcid) {
		this.rcid = rcid;
	}

	public String getPa_code() {
		return pa_code;
	}

	public void setPa_code(String pa_code) {
		this.pa_code = pa_code;
	}

	public String getPayee_account_id() {
		return payee_account_id;
	}

	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getPay_date() {
		return pay_date;
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public String getClear_date() {
		return clear_date;
	}

	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	public String getOld_pay_id() {
		return old_pay_id;
	}

	public void setOld_pay_id(String old_pay_id) {
		this.old_pay_id = old_pay_id;
	}

	public String getHold1() {
		return this.hold1;
	}

	/**
	 * The parameter is spelled hode1 but the value goes into hold1; setHold2 and setHold3 follow
	 * the same pattern.
	 */
	public void setHold1(String hode1) {
		this.hold1 = hode1;
	}

	public String getHold2() {
		return this.hold2;
	}

	public void setHold2(String hode2) {
		this.hold2 = hode2;
	}

	public String getHold3() {
		return this.hold3;
	}

	public void setHold3(String hode3) {
		this.hold3 = hode3;
	}

	/**
	 * With ToStringBuilder's default style, an id of "A1" yields the class name, an @ and the
	 * identity hash, then [id=A1]; a null id is printed as <null>. No other field appears, so logs
	 * show nothing about amounts or accounts.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * @return Returns the fromctrlid.
	 */
	public String getFromctrlid() {
		return fromctrlid;
	}

	/**
	 * @param fromctrlid
	 *            The fromctrlid to set.
	 */
	public void setFromctrlid(String fromctrlid) {
		this.fromctrlid = fromctrlid;
	}

	/**
	 * @return Returns the pay_summary_code.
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
	 * @return Returns the pay_summary_id.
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
	 * @return Returns the pay_summary_name.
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
	}

	/**
	 * @return Returns the accessory_number.
	 */
	public int getAccessory_number() {
		return accessory_number;
	}

	/**
	 * @param accessory_number
	 *            The accessory_number to set.
	 */
	public void setAccessory_number(int accessory_number) {
		// Any int is accepted, including negative counts.
		this.accessory_number = accessory_number;
	}

	/**
	 * @return Returns the fromctrltype.
	 */
	public String getFromctrltype() {
		return fromctrltype;
	}

	/**
	 * @param fromctrltype
	 *            The fromctrltype to set.
	 */
	public void setFromctrltype(String fromctrltype) {
		this.fromctrltype = fromctrltype;
	}

	/**
	 * @return Returns the toctrltype.
	 */
	public String getToctrltype() {
		return toctrltype;
	}

	/**
	 * @param toctrltype
	 *            The toctrltype to set.
	 */
	public void setToctrltype(String toctrltype) {
		// fromctrltype and toctrltype are stored independently, so nothing stops them from holding
		// the same value.
		this.toctrltype = toctrltype;
	}

	/**
	 * @return Returns the payee_account_bank.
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
	 * @return Returns the payee_account_name.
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
	 * @return Returns the payee_account_no.
	 */
	public String getPayee_account_no() {
		return payee_account_no;
	}

	/**
	 * @param payee_account_no
	 *            The payee_account_no to set.
	 */
	public void setPayee_account_no(String payee_account_no) {
		// The payee account number, name and bank are set separately from payee_account_id, so
		// they can disagree with the account that id refers to.
		this.payee_account_no = payee_account_no;
	}

	/**
	 * Same BigDecimal type as pay_money, written through the import instead of the fully qualified
	 * name, and null until setInput_money is called.
	 */
	public BigDecimal getInput_money() {
		return input_money;
	}

	public void setInput_money(BigDecimal input_money) {
		this.input_money = input_money;
	}
}
