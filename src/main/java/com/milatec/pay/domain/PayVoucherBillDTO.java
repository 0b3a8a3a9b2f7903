package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Payment voucher bill that doubles as a voucher: the ID, bill number, amount and pay date are
 * mirrored into the inherited voucher fields.
 */
public class PayVoucherBillDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = -5779098708359629988L;

	private String id;

	/**
	 * 单据编号
	 */
	private String bill_no;
	/**
	 * 数据标志
	 */
	private String data_type;

	

	/**
	 * 付款金额
	 */
	private BigDecimal pay_money = new BigDecimal(0);

	

	
	
	/**
	 * 付款账户
	 */
	private String pay_account_id;

	/**
	 * 收款账户
	 */
	private String payee_account_id;
	
	/**
	 * 经办账户
	 */
	private String agent_account_id;
	
	private String rg_code;
	
	/**
	 * 清算日期
	 */
	private String clear_date;
	
	/**
	 * 确认人
	 */
	private String confirm_user;
	
	/**
	 * 确认日期
	 */
	private String confirm_date;
	
	/**
	 * 付款日期
	 */
	private String pay_date;
	
	/**
	 * 打印日期
	 */
	private String print_date;
	
	/**
	 * 打印次数
	 */
	private int print_num;
	
	/**
	 * 打印人
	 */
	private String print_user;
	
	/**
	 * 导入日期
	 */
	private String import_date;
	
	/**
	 * 导入人
	 */
	private String import_user;
	
	/**
	 * 导出日期
	 */
	private String export_date;
	
	/**
	 * 导出次数
	 */
	private int  export_num;
	
	/**
	 * 导出人
	 */
	private String export_user;
	
	/**
	 * 附件张数
	 */
	private int accessory_number; 
	
	/**
	 * 支票号
	 */
	private String check_no;
	
	/**
	 * 支票密码
	 */
	private String check_password;
	
	/**
	 * 经办银行组织机构代码
	 */
	private String agent_business_no;
	
	private String en_code1;
	
	private String en_name1;
	
	private String exchange_flag;
	/**
	 * 交换凭证信息
	 */
	private String exchange_text;
	
	/**
	 * 付款单位名称
	 */
	private String pay_account_name;
	
	/**
	 * 付款银行账号
	 */
	private String pay_account_no;
	
	/**
	 * 付款银行账户
	 */
	private String pay_account_bank;
	
	/**
	 * 经办单位账号
	 */
	private String agent_account_no;

	/**
	 * 经办单位名称
	 */
	private String agent_account_name;

	/**
	 * 经办单位账户
	 */
	private String agent_account_bank;
	

	
	
	/**
	 * 收款单位名称
	 */
	private String payee_account_name;
	
	/**
	 * 收款银行账号
	 */
	private String payee_account_no;
	
	/**
	 * 收款银行账户
	 */
	private String payee_account_bank;
	
	
	/**
	 * 清算单位名称
	 */
	private String clear_account_name;
	
	/**
	 * 清算银行账号
	 */
	private String clear_account_no;
	
	/**
	 * 清算银行账户
	 */
	private String clear_account_bank;
	
	/**
	 * 原单据类型
	 */
	private int origin_model; 
	
	/**
	 * 款项用途id
	 */
	private String pay_summary_id;
	/**
	 * 款项用途编码
	 */
	private String pay_summary_code;
	/**
	 * 款项用途name
	 */
	private String pay_summary_name;
	
	/**
	 * 构造函数，初始化统一的凭证字段内容及固定值字段
	 */
	public PayVoucherBillDTO() {
		// New bills start valid and not ended.
		setIs_valid(1);
		setIs_end(0);
	}

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	/**
	 * @return Returns the bill_no.
	 */
	public String getBill_no() {
		return bill_no;
	}

	/**
	 * @param bill_no
	 *            The bill_no to set.
	 */
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
		// The bill number also becomes the voucher number.
		this.setVou_no(bill_no);
	}

	/**
	 * @return Returns the clear_account_bank.
	 */
	public String getClear_account_bank() {
		return clear_account_bank;
	}

	/**
	 * @param clear_account_bank
	 *            The clear_account_bank to set.
	 */
	public void setClear_account_bank(String clear_account_bank) {
		this.clear_account_bank = clear_account_bank;
	}

	

	/**
	 * @return Returns the clear_account_name.
	 */
	public String getClear_account_name() {
		return clear_account_name;
	}

	/**
	 * @param clear_account_name
	 *            The clear_account_name to set.
	 */
	public void setClear_account_name(String clear_account_name) {
		this.clear_account_name = clear_account_name;
	}

	/**
	 * @return Returns the clear_account_no.
	 */
	public String getClear_account_no() {
		return clear_account_no;
	}

	/**
	 * @param clear_account_no
	 *            The clear_account_no to set.
	 */
	public void setClear_account_no(String clear_account_no) {
		this.clear_account_no = clear_account_no;
	}

	/**
	 * @return Returns the clear_date.
	 */
	public String getClear_date() {
		return clear_date;
	}

	/**
	 * @param clear_date
	 *            The clear_date to set.
	 */
	public void setClear_date(String clear_date) {
		this.clear_date = clear_date;
	}

	/**
	 * @return Returns the confirm_date.
	 */
	public String getConfirm_date() {
		return confirm_date;
	}

	/**
	 * @param confirm_date
	 *            The confirm_date to set.
	 */
	public void setConfirm_date(String confirm_date) {
		this.confirm_date = confirm_date;
	}

	/**
	 * @return Returns the confirm_user.
	 */
	public String getConfirm_user() {
		return confirm_user;
	}

	/**
	 * @param comfirm_user
	 *            The confirm_user to set.
	 */
	public void setConfirm_user(String comfirm_user) {
		// The parameter is named comfirm_user but it sets confirm_user.
		this.confirm_user = comfirm_user;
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
		// Keeps the voucher ID equal to the bill ID; format repeats this copy.
		this.setVou_id(id);
	}

	

	/**
	 * @return Returns the pay_account_bank.
	 */
	public String getPay_account_bank() {
		return pay_account_bank;
	}

	/**
	 * @param pay_account_bank
	 *            The pay_account_bank to set.
	 */
	public void setPay_account_bank(String pay_account_bank) {
		this.pay_account_bank = pay_account_bank;
	}

	/**
	 * @return Returns the pay_account_name.
	 */
	public String getPay_account_name() {
		return pay_account_name;
	}

	/**
	 * @param pay_account_name
	 *            The pay_account_name to set.
	 */
	public void setPay_account_name(String pay_account_name) {
		this.pay_account_name = pay_account_name;
	}

	/**
	 * @return Returns the pay_account_no.
	 */
	public String getPay_account_no() {
		return pay_account_no;
	}

	/**
	 * @param pay_account_no
	 *            The pay_account_no to set.
	 */
	public void setPay_account_no(String pay_account_no) {
		this.pay_account_no = pay_account_no;
	}

	/**
	 * @return Returns the pay_money.
	 */
	public BigDecimal getPay_money() {
		return pay_money;
	}

	/**
	 * 根据付款金额取字符串的值
	 * 
	 * @return
	 */
	public String getPay_money_str() {
		// Returns "0" for a null amount so that format never throws on the amount.
		if (pay_money == null) {
			return "0";
		}
		// Formats through double, so 2.00 becomes "2.0".
		return String.valueOf(pay_money.doubleValue());
	}

	/**
	 * @param pay_money
	 *            The pay_money to set.
	 */
	public void setPay_money(BigDecimal pay_money) {
		// The field is assigned first, so a null argument leaves pay_money null and then throws a
		// NullPointerException on the next line.
		this.pay_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
		// Both branches set the flag to 1, so the sign of the amount does not change it.
		if (pay_money.signum() == -1) {
			this.setIs_busincrease(1);
		} else {
			this.setIs_busincrease(1);
		}
	}

	/**
	 * @return Returns the rg_code.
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
	 * Resyncs the voucher ID and amount from the bill's own fields, with "0" for a null amount,
	 * and returns this same object; unlike the salary record, it sets no month and no business
	 * flag.
	 */
	public FVoucherDTO format() {

		this.setVou_id(this.getId());
		this.setVou_money(this.getPay_money_str());
		return this;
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
	 * @return Returns the agent_account_bank.
	 */
	public String getAgent_account_bank() {
		return agent_account_bank;
	}

	/**
	 * @param agent_account_bank
	 *            The agent_account_bank to set.
	 */
	public void setAgent_account_bank(String agent_account_bank) {
		this.agent_account_bank = agent_account_bank;
	}

	/**
	 * @return Returns the agent_account_name.
	 */
	public String getAgent_account_name() {
		return agent_account_name;
	}

	/**
	 * @param agent_account_name
	 *            The agent_account_name to set.
	 */
	public void setAgent_account_name(String agent_account_name) {
		this.agent_account_name = agent_account_name;
	}

	/**
	 * @return Returns the agent_account_no.
	 */
	public String getAgent_account_no() {
		return agent_account_no;
	}

	/**
	 * @param agent_account_no
	 *            The agent_account_no to set.
	 */
	public void setAgent_account_no(String agent_account_no) {
		this.agent_account_no = agent_account_no;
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
	 * @return Returns the en_code1.
	 */
	public String getEn_code1() {
		return en_code1;
	}

	/**
	 * @param en_code1
	 *            The en_code1 to set.
	 */
	public void setEn_code1(String en_code1) {
		this.en_code1 = en_code1;
	}

	/**
	 * @return Returns the en_name1.
	 */
	public String getEn_name1() {
		return en_name1;
	}

	/**
	 * @param en_name1
	 *            The en_name1 to set.
	 */
	public void setEn_name1(String en_name1) {
		this.en_name1 = en_name1;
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
		// The pay date also becomes the voucher's bill date, so both always hold the same string
		// after this call.
		this.setBill_date(pay_date);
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
