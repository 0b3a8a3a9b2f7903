package com.milatec.pay.incomepay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 缴款单表
 */
public class PayIncomeVoucherBillDTO extends FVoucherDTO implements Serializable {

	// 序列化
	private static final long serialVersionUID = -3842699746162538264L;

	private String id;

	private String bill_no;// 交款单号

	/**
	 * new BigDecimal(0.0) is exactly zero. print_num and export_num likewise start at 0.
	 */
	private BigDecimal pay_money = new BigDecimal(0.0); // 交款金额

	private String payee_account_id;// 收款人id

	private String payee_account_no; // 收款人账号

	private String payee_account_name; // 收款人名称

	private String payee_account_bank; // 收款人开户银行

	private String rg_code; // 行政区划代码

	private String pay_date; // 交款日期

	private String confirm_user;// 确认人

	private String confirm_date;// 确认日期

	private String print_date; // 打印日期

	private int print_num; // 打印次数

	private String print_user; // 打印人

	private String import_date; // 导入日期

	private String import_user; // 导入人

	private String export_date; // 导出日期

	private String export_user; // 导出人

	private int export_num; // 导出次数

	/***************************************************************************
	 * 
	 * 构造函数
	 * 
	 ***************************************************************************/

	public PayIncomeVoucherBillDTO() {
		// The constructor's defaults apply before any setter runs. Populating afterwards can
		// overwrite them.
		setIs_valid(1); // 初始化时，此凭证属于正票

		setIs_end(0); // 初始化时，凭证未被审核
	}

	/***************************************************************************
	 * 
	 * 访问器
	 * 
	 ***************************************************************************/

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * 交款单号
	 * 
	 * @return String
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
		// The bill number is mirrored into the shared voucher number. Setting vou_no directly
		// leaves bill_no out of step.
		setVou_no(this.bill_no);
	}

	/**
	 * 确认日期
	 * 
	 * @return String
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
	 * 确认人
	 * 
	 * @return String
	 */
	public String getConfirm_user() {
		return confirm_user;
	}

	/**
	 * @param confirm_user
	 *            The confirm_user to set.
	 */
	public void setConfirm_user(String confirm_user) {
		this.confirm_user = confirm_user;
	}

	/**
	 * 导出日期
	 * 
	 * @return String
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
	 * 导出次数
	 * 
	 * @return int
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
	 * 导出人
	 * 
	 * @return String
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
		// The id is mirrored into the shared vou_id.
		setVou_id(this.id);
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
		// doubleValue drops trailing zeros: 12.50 gives "12.5".
		return String.valueOf(this.pay_money.doubleValue());
	}

	/**
	 * 导入日期
	 * 
	 * @return String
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
	 * 导入人
	 * 
	 * @return String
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
		// vou_money is set with toPlainString here, so 12.50 gives "12.50". After format() the
		// same amount reads "12.5".
		setVou_money(this.pay_money.toPlainString()); // 把交款金额设定为凭证金额
		if (this.pay_money.signum() == -1) {
			this.setIs_busincrease(1);
		} else {
			this.setIs_busincrease(1);
		}
	}

	/**
	 * @return Returns the entity.
	 */
	public FVoucherDTO format() {
		// Copies the id and amount into the shared voucher fields again. This covers values that
		// were set without going through the setters, for example field by field. Returns this
		// same object, not a copy.
		setVou_id(getId());
		setVou_money(getPay_money_str());
		return this;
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
	 * 打印日期
	 * 
	 * @return String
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
	 * 打印次数
	 * 
	 * @return int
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
	 * 打印人
	 * 
	 * @return String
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
}
