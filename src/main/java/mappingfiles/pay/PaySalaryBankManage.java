/*
 * Carries three parallel sets of account details as plain strings: the bap_ fields, the bac_
 * fields and the payee_account_ fields, plus the id, pb_id, cb_id and data_type fields. Every
 * field starts null, and each setter overwrites a single field without checking it against the
 * others. It declares no serialVersionUID, so the runtime computes one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
package mappingfiles.pay;

import java.io.Serializable;

public class PaySalaryBankManage implements Serializable{
	/**
	 * The id field is independent of the account ids below, so nothing ties it to bap_id, bac_id
	 * or payee_account_id.
	 */
	private String id;//委托银行
	/**
	 * The bap_ fields here, together with bap_code further down, describe one account. They are
	 * set independently, so an id and an account number may disagree if only one is updated.
	 */
	private String bap_id;//银行账户ID
	private String pb_id;//单据ID
	private String bap_name;//账户名称
	private String bap_account_no;//银行账号
	private String bap_bank;//账户银行
	/**
	 * The payee_account_ group follows the same pattern, with payee_account_code declared further
	 * down beside the other codes.
	 */
	private String payee_account_id;//收款人账户id
	private String payee_account_no;//收款人账号
	private String payee_account_bank;//收款人银行
	private String payee_account_name;//收款人账户名称
	/**
	 * The bac_ group mirrors the bap_ group field for field, including bac_code.
	 */
	private String bac_id;//支付银行ID
	private String cb_id;
	private String bac_name;//账户名称
	private String bac_account_no;//银行账号
	private String bac_bank;//账户银行
	/**
	 * bap_code is declared apart from the other bap_ fields, but it belongs to the same group by
	 * its prefix.
	 */
	private String bap_code;
	private String bac_code;//支付银行code
	private String payee_account_code;//收款人账户code
	/**
	 * Kept as a free-form string, so any value, or null, is accepted.
	 */
	private String data_type;//垫资类型
	
	
	/**
	 * The accessors run roughly in alphabetical order, not in field order. Each name follows its
	 * field name exactly, underscores included.
	 */
	public String getBac_account_no() {
		return bac_account_no;
	}
	public void setBac_account_no(String bac_account_no) {
		this.bac_account_no = bac_account_no;
	}
	public String getBac_bank() {
		return bac_bank;
	}
	public void setBac_bank(String bac_bank) {
		this.bac_bank = bac_bank;
	}
	public String getBac_id() {
		return bac_id;
	}
	public void setBac_id(String bac_id) {
		this.bac_id = bac_id;
	}
	public String getBac_name() {
		return bac_name;
	}
	public void setBac_name(String bac_name) {
		this.bac_name = bac_name;
	}
	public String getBap_account_no() {
		return bap_account_no;
	}
	public void setBap_account_no(String bap_account_no) {
		this.bap_account_no = bap_account_no;
	}
	public String getBap_bank() {
		return bap_bank;
	}
	public void setBap_bank(String bap_bank) {
		this.bap_bank = bap_bank;
	}
	public String getBap_id() {
		return bap_id;
	}
	public void setBap_id(String bap_id) {
		this.bap_id = bap_id;
	}
	public String getBap_name() {
		return bap_name;
	}
	public void setBap_name(String bap_name) {
		this.bap_name = bap_name;
	}
	public String getCb_id() {
		return cb_id;
	}
	public void setCb_id(String cb_id) {
		this.cb_id = cb_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPayee_account_bank() {
		return payee_account_bank;
	}
	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
	}
	public String getPayee_account_id() {
		return payee_account_id;
	}
	public void setPayee_account_id(String payee_account_id) {
		this.payee_account_id = payee_account_id;
	}
	public String getPayee_account_name() {
		return payee_account_name;
	}
	public void setPayee_account_name(String payee_account_name) {
		this.payee_account_name = payee_account_name;
	}
	public String getPayee_account_no() {
		return payee_account_no;
	}
	public void setPayee_account_no(String payee_account_no) {
		this.payee_account_no = payee_account_no;
	}
	public String getPb_id() {
		return pb_id;
	}
	public void setPb_id(String pb_id) {
		this.pb_id = pb_id;
	}
	public String getBac_code() {
		return bac_code;
	}
	public void setBac_code(String bac_code) {
		this.bac_code = bac_code;
	}
	public String getBap_code() {
		return bap_code;
	}
	public void setBap_code(String bap_code) {
		this.bap_code = bap_code;
	}
	public String getPayee_account_code() {
		return payee_account_code;
	}
	public void setPayee_account_code(String payee_account_code) {
		this.payee_account_code = payee_account_code;
	}
	/**
	 * This is a plain accessor pair with no check on the stored value.
	 */
	public String getData_type() {
		return data_type;
	}
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
	
	
	
	
	
	

}
