package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Serializable bean for a payment bill row. Like PayVoucher it defines no serialVersionUID, so
 * adding or removing fields changes the serial form.
 */
public class PayVoucherBill implements Serializable {

	private String id; // 主键

	private String bill_no; // 支付单号

	/**
	 * A primitive int year that reads 0 if the bill was loaded without it.
	 */
	private int set_year; // 年度

	private String ccid; // 帐卡码

	private String rcid; // 用款计划ID

	private String billtype_code; // 单据类型

	/**
	 * A BigDecimal, so it keeps its exact scale and may be null until set. A value of 1.0 is not
	 * equal to 1.00 under equals.
	 */
	private java.math.BigDecimal pay_money; // 支付金额

	private String pay_account_id; // 付款账户ID

	private String payee_account_id; // 收款人账户ID

	private String agent_account_id; // 代理银行账户ID

	private String rg_code; // 地区代码

	/**
	 * Dates are Strings with no parsing here, so format checks and comparisons are up to callers.
	 */
	private String clear_date; // 清算日期

	private String create_user; // 创建用户

	private String create_date; // 创建时间

	private String confirm_user; // 确认用户

	private String confirm_date; // 确认时间

	private String pay_date; // 支付日期

	private String print_date; // 打印日期

	/**
	 * print_num, export_num and accessory_number are plain ints that start at 0. The setters take
	 * any value, including negatives, and nothing here increments them.
	 */
	private int print_num; // 打印次数

	private String print_user; // 打印用户

	private String import_date; // 导入日期

	private String import_user; // 导入用户

	private String export_date; // 导出日期

	private String export_user; // 导出用户

	private int export_num; // 导出数量

	private int accessory_number; // 附件数量

	/**
	 * Primitive ints, so they read 0 when never assigned and cannot represent a missing value.
	 */
	private int is_valid; // 是否有效 [0,1]

	private int is_end; // 是否结束 [0,1]

	/**
	 * Declared as a String, so "0" and "1" are text values. An unset field is null, not "0".
	 */
	private String data_type; // 数据编码 [0,1]

	private String latest_op_date; // 最近操作日期

	private String latest_op_user; // 最近操作用户

	private String last_ver; // 版本码

	private String check_no; // 支票号

	/**
	 * Stored verbatim. toString leaves it out because it prints only id.
	 */
	private String check_password; // 支票密码

	private String agent_business_no; // 业务编号

	private String pay_summary_id; // 支付摘要ID

	private String pay_summary_code; // 支付摘要编码

	private String pay_summary_name; // 支付摘要名称

	private String payee_account_no; // 收款人银行账号

	private String payee_account_name; // 收款人账户名称

	private String payee_account_bank; // 收款人开户银行

	private String exchange_flag;

	private String exchange_text;

	/**
	 * Set to 0 by the no-argument constructor, and also 0 by default when built with an id, so
	 * both paths agree.
	 */
	private int origin_model; // 数据来源（手工添加、授权支付汇总、零星支付汇总、日常零星支付），默认为0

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

	public PayVoucherBill() {
		this.origin_model = 0;
	}

	/**
	 * Only id is assigned. All other fields keep Java defaults, so pay_money and every String
	 * field are null.
	 */
	public PayVoucherBill(String id) {
		this.id = id;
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
		this.origin_model = origin_model;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBill_no() {
		return this.bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}

	public int getSet_year() {
		return this.set_year;
	}

	public void setSet_year(int set_year) {
		this.set_year = set_year;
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

	public void setPay_money(java.math.BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	public String getAgent_account_id() {
		return this.agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getRg_code() {
		return this.rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getClear_date() {
		return this.clear_date;
	}

	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	public String getCreate_user() {
		return this.create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getCreate_date() {
		return this.create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getConfirm_user() {
		return this.confirm_user;
	}

	/**
	 * The parameter name is spelled differently, but the value goes into confirm_user as passed.
	 * The same holds for setConfirm_date.
	 */
	public void setConfirm_user(String comfirm_user) {
		this.confirm_user = comfirm_user;
	}

	public String getConfirm_date() {
		return this.confirm_date;
	}

	public void setConfirm_date(String comfirm_date) {
		this.confirm_date = comfirm_date;
	}

	public int getIs_valid() {
		return this.is_valid;
	}

	public void setIs_valid(int is_valid) {
		this.is_valid = is_valid;
	}

	public int getIs_end() {
		return this.is_end;
	}

	public void setIs_end(int is_end) {
		this.is_end = is_end;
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

	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}

	/**
	 * Output carries only the id. Bills with equal ids print the same even when their amounts or
	 * accounts differ.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * @return Returns the pay_account_id.
	 */
	public String getPay_account_id() {
		return pay_account_id;
	}

	/**
	 * @param pay_account_id
	 *            The pay_account_id to set.
	 */
	public void setPay_account_id(String pay_account_id) {
		this.pay_account_id = pay_account_id;
	}

	/**
	 * @return Returns the payee_account_id.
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
	 * @return Returns the print_date.
	 */
	public String getPrint_date() {
		return print_date;
	}

	/**
	 * @param print_date
	 *            The print_date to set.
	 */
	public void setPrint_date(String print_date) {
		this.print_date = print_date;
	}

	/**
	 * @return Returns the print_num.
	 */
	public int getPrint_num() {
		return print_num;
	}

	/**
	 * @param print_num
	 *            The print_num to set.
	 */
	public void setPrint_num(int print_num) {
		this.print_num = print_num;
	}

	/**
	 * @return Returns the print_user.
	 */
	public String getPrint_user() {
		return print_user;
	}

	/**
	 * @param print_user
	 *            The print_user to set.
	 */
	public void setPrint_user(String print_user) {
		this.print_user = print_user;
	}

	/**
	 * @return Returns the export_date.
	 */
	public String getExport_date() {
		return export_date;
	}

	/**
	 * @param export_date
	 *            The export_date to set.
	 */
	public void setExport_date(String export_date) {
		this.export_date = export_date;
	}

	/**
	 * @return Returns the export_num.
	 */
	public int getExport_num() {
		return export_num;
	}

	/**
	 * @param export_num
	 *            The export_num to set.
	 */
	public void setExport_num(int export_num) {
		this.export_num = export_num;
	}

	/**
	 * @return Returns the export_user.
	 */
	public String getExport_user() {
		return export_user;
	}

	/**
	 * @param export_user
	 *            The export_user to set.
	 */
	public void setExport_user(String export_user) {
		this.export_user = export_user;
	}

	/**
	 * @return Returns the import_date.
	 */
	public String getImport_date() {
		return import_date;
	}

	/**
	 * @param import_date
	 *            The import_date to set.
	 */
	public void setImport_date(String import_date) {
		this.import_date = import_date;
	}

	/**
	 * @return Returns the import_user.
	 */
	public String getImport_user() {
		return import_user;
	}

	/**
	 * @param import_user
	 *            The import_user to set.
	 */
	public void setImport_user(String import_user) {
		this.import_user = import_user;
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
	 * @return Returns the rcid.
	 */
	public String getRcid() {
		return rcid;
	}

	/**
	 * @param rcid
	 *            The rcid to set.
	 */
	public void setRcid(String rcid) {
		this.rcid = rcid;
	}

	/**
	 * @return Returns the agent_business_no.
	 */
	public String getAgent_business_no() {
		return agent_business_no;
	}

	/**
	 * @param agent_business_no
	 *            The agent_business_no to set.
	 */
	public void setAgent_business_no(String agent_business_no) {
		this.agent_business_no = agent_business_no;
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
		this.accessory_number = accessory_number;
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
	 * @return Returns the pay_date.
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
		this.payee_account_no = payee_account_no;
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
}
