package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.math.BigDecimal;

/**
 * 支付信息协议托收的凭证(主单据)<br>
 * DTO的处理对象
 */
public class PlanCheckedBillDTO extends FVoucherDTO {
	/**
	 * Serialized form is pinned by this id; keep it unless the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 6020198322281250263L;

	private String id; // D_BILL_ID_T UPOS_VOUCHER_TMP_DTO;LABEL;单据ID;DISABLE

	private String bill_no; // D_BILL_NO_T UPOS_VOUCHER_TMP_DTO;SORT;单据号;;
	/**
	 * Held as text, so code elsewhere must compare against "1" and "2" as strings.
	 */
	private String fill_mode_id; // 填报方式：1、直接录入；2、导入Excel文件
	private String rg_code; // D_RG_CODE_T UPOS_VOUCHER_TMP_DTO;SORT

	/**
	 * Starts at zero so getPlan_money_str is safe on a fresh object.
	 */
	private BigDecimal plan_money = new BigDecimal(0.0);
	private String print_date; // D_ONLY_DATE_T UPOS_VOUCHER_TMP_DTO;SORT;
	/**
	 * Zero by Java default until set; the column default in the comment applies only on the
	 * database side.
	 */
	private int print_num; // default '0' D_PRINT_NUMBER_T
	// UPOS_VOUCHER_TMP_DTO;SORT;
	private String print_user; // D_USER_CODE_T UPOS_VOUCHER_TMP_DTO;SORT;
	private String import_date; // D_ONLY_DATE_T UPOS_VOUCHER_TMP_DTO;SORT;
	private String import_user; // D_USER_CODE_T UPOS_VOUCHER_TMP_DTO;SORT;
	private String export_date; // D_ONLY_DATE_T UPOS_VOUCHER_TMP_DTO;SORT;
	private String export_user; // D_USER_CODE_T UPOS_VOUCHER_TMP_DTO;SORT;
	private int export_num;
	private int accessory_number; // D_ACCESSORY_NUMBER_T
	// UPOS_VOUCHER_TMP_DTO;SORT;附单据数
	private String confirm_date; // 回单确认日期。

	private String confirm_user; // 回单确认人。

	private int origin_model;// 0手工，1预算，2计划
	/**
	 * These payee fields are plain storage and are never copied into inherited voucher fields.
	 */
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;

	/**
	 * @return 返回 confirm_date。
	 */
	public String getConfirm_date() {
		return confirm_date;
	}

	/**
	 * @param confirm_date
	 *            要设置的 confirm_date。
	 */
	public void setConfirm_date(String confirm_date) {
		this.confirm_date = confirm_date;
	}

	/**
	 * @return 返回 confirm_user。
	 */
	public String getConfirm_user() {
		return confirm_user;
	}

	/**
	 * @param confirm_user
	 *            要设置的 confirm_user。
	 */
	public void setConfirm_user(String confirm_user) {
		this.confirm_user = confirm_user;
	}

	/**
	 * New bills start valid and not ended.
	 */
	public PlanCheckedBillDTO() {
		this.setIs_valid(1);
		this.setIs_end(0); // 启用标志
	}

	/**
	 * Copies id and amount into the inherited fields before hand-off. It does not reset the
	 * increase flag, so that flag reflects the last setPlan_money call, or the parent default if
	 * none was made.
	 */
	public FVoucherDTO format() {
		this.setVou_id(this.getId());
		this.setVou_money(this.getPlan_money_str());
		return this;
	}

	/**
	 * Null yields "0". Other values go through double, so 0.05 gives "0.05" and ten million gives
	 * "1.0E7".
	 */
	public String getPlan_money_str() {
		if (plan_money == null) {
			return "0";
		}
		return String.valueOf(plan_money.doubleValue());
	}

	/**
	 * @return the bill_no
	 */
	public String getBill_no() {
		return bill_no;
	}

	/**
	 * @param bill_no
	 *            the bill_no to set
	 */
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
		this.setVou_no(bill_no);
	}

	/**
	 * @return the export_date
	 */
	public String getExport_date() {
		return export_date;
	}

	/**
	 * @param export_date
	 *            the export_date to set
	 */
	public void setExport_date(String export_date) {
		this.export_date = export_date;
	}

	/**
	 * @return the export_num
	 */
	public int getExport_num() {
		return export_num;
	}

	/**
	 * @param export_num
	 *            the export_num to set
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
	 * @param export_user
	 *            the export_user to set
	 */
	public void setExport_user(String export_user) {
		this.export_user = export_user;
	}

	/**
	 * @return the fill_mode_id
	 */
	public String getFill_mode_id() {
		return fill_mode_id;
	}

	/**
	 * @param fill_mode_id
	 *            the fill_mode_id to set
	 */
	public void setFill_mode_id(String fill_mode_id) {
		this.fill_mode_id = fill_mode_id;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
		this.setVou_id(id);
	}

	/**
	 * @return the import_date
	 */
	public String getImport_date() {
		return import_date;
	}

	/**
	 * @param import_date
	 *            the import_date to set
	 */
	public void setImport_date(String import_date) {
		this.import_date = import_date;
	}

	/**
	 * @return the import_user
	 */
	public String getImport_user() {
		return import_user;
	}

	/**
	 * @param import_user
	 *            the import_user to set
	 */
	public void setImport_user(String import_user) {
		this.import_user = import_user;
	}

	/**
	 * @param create_date
	 *            the create_date to set
	 */
	public void setCreate_date(String create_date) {
		super.setCreate_date(create_date);
		this.setBill_date(create_date);
	}

	/**
	 * @return the plan_money
	 */
	public BigDecimal getPlan_money() {
		return plan_money;
	}

	/**
	 * @param plan_money
	 *            the plan_money to set
	 */
	public void setPlan_money(BigDecimal plan_money) {
		this.plan_money = plan_money;
		this.setVou_money(plan_money.toPlainString());
		if (plan_money.signum() == -1) {
			this.setIs_busincrease(0);
		} else {
			this.setIs_busincrease(1);
		}
	}

	/**
	 * @return the print_date
	 */
	public String getPrint_date() {
		return print_date;
	}

	/**
	 * @param print_date
	 *            the print_date to set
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
	 * @param print_num
	 *            the print_num to set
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
	 * @param print_user
	 *            the print_user to set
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
	 * @param rg_code
	 *            the rg_code to set
	 */
	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	/**
	 * @return the origin_model
	 */
	public int getOrigin_model() {
		return origin_model;
	}

	/**
	 * @param origin_model
	 *            the origin_model to set
	 */
	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	/**
	 * @return the payee_account_bank
	 */
	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	/**
	 * @param payee_account_bank
	 *            the payee_account_bank to set
	 */
	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}

	/**
	 * @return the payee_account_name
	 */
	public String getPayee_account_name() {
		return payee_account_name;
	}

	/**
	 * @param payee_account_name
	 *            the payee_account_name to set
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
	 * @param payee_account_no
	 *            the payee_account_no to set
	 */
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}

}
