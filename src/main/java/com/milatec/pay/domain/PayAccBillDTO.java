package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Account bill voucher that starts valid and not finished, and mirrors its id, number, amount and
 * create date into the base voucher fields.
 */
public class PayAccBillDTO extends FVoucherDTO implements Serializable {
	private static final long serialVersionUID = -918442852587514358L;
	private String id;//单据ID
	private String bill_no;//银行结算单号
	private BigDecimal pay_money=new BigDecimal(0.0);
	private String agent_account_id;
	private String rg_code;
	private String clear_date;
	private String confirm_user;
	private String confirm_date;
	private String print_date;
	private int print_num;
	private String print_user;
	private String import_date;
	private String import_user;
	private String export_date;
	private String export_user;
	private int export_num;
	private int accessory_number;//附件张数
	
	private String pay_account_name;
	private String pay_account_no;//银行账号
	private String pay_account_bank;//银行账户银行
	
	private String clear_account_name;//收款银行账号开户名
	private String clear_account_no;//收款银行账号
	private String clear_account_bank;//收款银行账号所属银行
	private int origin_model;
	private String data_type;//数据来源类别

	/* 构造函数 */
	public PayAccBillDTO() {
		// Defaults set here apply only to the no-argument constructor; any bean copy that sets
		// these fields afterward overrides them.
		this.setIs_valid(1); // 默认有效
		this.setIs_end(0); // 默认为不完成状态
	}

	/* 获得或设置方法 */
	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
		// Keeps the base voucher number equal to the bill number; setting vou_no directly later
		// would break that.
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

	/**
	 * @return Returns the clear_date.
	 */
	public String getClear_date() {
		return clear_date;
	}

	/**
	 * @param clear_date The clear_date to set.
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
	 * @param comfirm_date The confirm_date to set.
	 */
	public void setConfirm_date(String comfirm_date) {
		this.confirm_date = comfirm_date;
	}

	/**
	 * @return Returns the confirm_user.
	 */
	public String getConfirm_user() {
		return confirm_user;
	}

	/**
	 * @param comfirm_user The confirm_user to set.
	 */
	public void setConfirm_user(String comfirm_user) {
		this.confirm_user = comfirm_user;
	}

	/**
	 * Also sets the bill date, so for this bill the create date and bill date are the same value.
	 */
	public void setCreate_date(String create_date) {
		super.setCreate_date(create_date);
		this.setBill_date(create_date);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		// Mirrors the id into the base voucher id, as format() does again.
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
	 * Returns "0" when the amount is null; double conversion can drop precision and print large
	 * values as "1.0E7".
	 */
	public String getPay_money_str() {
		if (pay_money == null)
			return "0";
		return String.valueOf(pay_money.doubleValue());
	}

	/**
	 * A null amount throws NullPointerException here. Negative amounts mark the voucher as not an
	 * increase (0); zero and positive mark it as an increase (1). Example: -5.00 gives 0, 0 gives
	 * 1.
	 */
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
		this.setVou_money(pay_money.toPlainString());
		if(pay_money.signum() == -1)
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
	 * 返回此类处理之后的DTO
	 */
	public FVoucherDTO format() {
		this.setVou_id(this.getId());
		this.setVou_money(this.getPay_money_str());
		return this;
	}

	/**
	 * @return Returns the print_date.
	 */
	public String getPrint_date() {
		return print_date;
	}

	/**
	 * @param print_date The print_date to set.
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
	 * @param print_num The print_num to set.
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
	 * @param print_user The print_user to set.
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
	 * @param export_date The export_date to set.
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
	 * @param export_num The export_num to set.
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
	 * @param export_user The export_user to set.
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
	 * @param import_date The import_date to set.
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
	 * @param import_user The import_user to set.
	 */
	public void setImport_user(String import_user) {
		this.import_user = import_user;
	}

	/**
	 * @return Returns the accessory_number.
	 */
	public int getAccessory_number() {
		return accessory_number;
	}

	/**
	 * @param accessory_number The accessory_number to set.
	 */
	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	public int getOrigin_model()
	{
		return origin_model;
	}

	public void setOrigin_model(int origin_model)
	{
		this.origin_model = origin_model;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}



}
