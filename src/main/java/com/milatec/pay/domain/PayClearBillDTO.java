/*
 * Describes an arrival bill as a voucher: number, amount, payer and payee accounts, audit, print,
 * import and export records, and exchange settings, on top of the inherited voucher fields.
 * Several setters also copy their value into inherited fields: setId into vou_id, setBill_no into
 * vou_no, setCreate_date into the bill date, and setPay_money into vou_money and the increase
 * flag. format() copies id and amount again and returns the object, so its result depends on what
 * was set before the call. As a result vou_money can hold plain decimal text from setPay_money or
 * double text from format.
 */
package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayClearBillDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = -4918842823839657209L;
	/**
	 * Both start null; only id has a setter that also writes an inherited field.
	 */
	private String id, data_type;
	private String bill_no; // 到帐单编号
	private BigDecimal pay_money = new BigDecimal(0);// 金额
	private String rg_code;// 收费员
	private String clear_date;
	private String confirm_user;// 审核人
	private String confirm_date;// 审核日期
	private String print_date;// 打印日期
	/**
	 * These counts start at 0, and this class only sets them, never increments them.
	 */
	private int print_num;// 打印次数
	private String print_user;// 打印人
	private String import_date;// 导入日期
	private String import_user;// 导入人
	private String export_date;// CJ_到帐单导出日期
	private String export_user;// CJ_导出人
	private int export_num;// CJ_导出次数
	private int accessory_number;// 票据数
	private String agent_account_id;// 商务协议ID
	
	private String exchange_flag;  //是否换票
	
	private String exchange_text;    //换票说明

	/**
	 * Every new bill starts valid (1) and not ended (0). The amount starts at zero, but vou_money
	 * and the increase flag stay unwritten until setPay_money or format runs.
	 */
	public PayClearBillDTO() {
		this.setIs_valid(1);
		this.setIs_end(0);
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
		// Keeps inherited vou_no equal to bill_no whenever the number goes through this setter.
		this.setVou_no(bill_no);
	}

	public String getClear_account_bank() {
		return clear_account_bank;
	}

	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}

	public String getClear_account_name() {
		return clear_account_name;
	}

	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}

	public String getClear_account_no() {
		return clear_account_no;
	}

	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}

	public String getClear_date() {
		return clear_date;
	}

	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	public String getConfirm_date() {
		return confirm_date;
	}

	public void setConfirm_date(String comfirm_date) {
		this.confirm_date = comfirm_date;
	}

	public String getConfirm_user() {
		return confirm_user;
	}

	public void setConfirm_user(String comfirm_user) {
		this.confirm_user = comfirm_user;
	}

	/**
	 * Overrides the inherited setter, so one call fills both the create date and the bill date
	 * with the same string.
	 */
	public void setCreate_date(String create_date) {
		super.setCreate_date(create_date);
		setBill_date(create_date);

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		this.setVou_id(id);
	}

	public String getPay_account_bank() {
		return pay_account_bank;
	}

	public void setPay_account_bank(String pay_account_bank) {
		this.pay_account_bank = pay_account_bank;
	}

	public String getPay_account_name() {
		return pay_account_name;
	}

	public void setPay_account_name(String pay_account_name) {
		this.pay_account_name = pay_account_name;
	}

	public String getPay_account_no() {
		return pay_account_no;
	}

	public void setPay_account_no(String pay_account_no) {
		this.pay_account_no = pay_account_no;
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * Builds the text from doubleValue, so it follows double formatting: 12.50 gives "12.5", 100
	 * gives "100.0", and only a null amount gives the literal "0".
	 */
	public String getPay_money_str() {
		if (pay_money == null)
			return "0";
		return String.valueOf(pay_money.doubleValue());
	}

	/**
	 * pay_money must not be null, because toPlainString throws NullPointerException. vou_money gets
	 * the plain decimal text, so 100.00 stays "100.00".
	 */
	public void setPay_money(BigDecimal pay_money) {
		// The field is assigned before toPlainString runs. With a null argument the field becomes
		// null, the exception is thrown, and vou_money and is_busincrease keep their old values.
		this.pay_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
		// 负金额记为减少
		if (pay_money.signum() == -1)
			this.setIs_busincrease(0);
		else
			this.setIs_busincrease(1);
	}

	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	/**
	 * Copies id into vou_id again and rewrites vou_money from getPay_money_str, replacing the
	 * plain text setPay_money stored: "100.00" becomes "100.0". The increase flag is left as it
	 * was. Returns this object, typed as the base class.
	 */
	public FVoucherDTO format() {
		this.setVou_id(this.getId());
		this.setVou_money(this.getPay_money_str());
		return this;
	}

	public String getPrint_date() {
		return print_date;
	}

	public void setPrint_date(String print_date) {
		this.print_date = print_date;
	}

	public int getPrint_num() {
		return print_num;
	}

	public void setPrint_num(int print_num) {
		this.print_num = print_num;
	}

	public String getPrint_user() {
		return print_user;
	}

	public void setPrint_user(String print_user) {
		this.print_user = print_user;
	}

	public String getExport_date() {
		return export_date;
	}

	public void setExport_date(String export_date) {
		this.export_date = export_date;
	}

	public int getExport_num() {
		return export_num;
	}

	public void setExport_num(int export_num) {
		this.export_num = export_num;
	}

	public String getExport_user() {
		return export_user;
	}

	public void setExport_user(String export_user) {
		this.export_user = export_user;
	}

	public String getImport_date() {
		return import_date;
	}

	public void setImport_date(String import_date) {
		this.import_date = import_date;
	}

	public String getImport_user() {
		return import_user;
	}

	public void setImport_user(String import_user) {
		this.import_user = import_user;
	}

	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	/**
	 * Account fields are declared below the methods that use them. They are plain text, null until
	 * set, and none of their setters touches inherited fields.
	 */
	private String pay_account_name; // 缴款人名称
	private String pay_account_no; // 缴款人帐号
	private String pay_account_bank; // 缴款人银行
	private String clear_account_name; // 到帐收款人名称
	private String clear_account_no; // 到帐收款人账号
	private String clear_account_bank; // 到帐收款人银行

	/**
	 * These ints start at 0, and no code here limits their values or ties clear_exp_flag to
	 * clear_exp_date or clear_exp_user.
	 */
	private int origin_model; // 来源模块
	private int clear_exp_flag; // CJ_到帐对账导出标志
	private String clear_exp_date; // CJ_到帐对账导出日期
	private String clear_exp_user; // CJ_到帐对账导出人

	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public int getClear_exp_flag() {
		return clear_exp_flag;
	}

	public void setClear_exp_flag(int clear_exp_flag) {
		this.clear_exp_flag = clear_exp_flag;
	}

	public String getClear_exp_date() {
		return clear_exp_date;
	}

	public void setClear_exp_date(String clear_exp_date) {
		this.clear_exp_date = clear_exp_date;
	}

	public String getClear_exp_user() {
		return clear_exp_user;
	}

	public void setClear_exp_user(String clear_exp_user) {
		this.clear_exp_user = clear_exp_user;
	}

	public String getExchange_flag() {
		return exchange_flag;
	}

	public void setExchange_flag(String exchange_flag) {
		this.exchange_flag = exchange_flag;
	}

	public String getExchange_text() {
		return exchange_text;
	}

	public void setExchange_text(String exchange_text) {
		this.exchange_text = exchange_text;
	}

}
