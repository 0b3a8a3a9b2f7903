/*
 * Holds one bill record as plain mutable fields with accessors and no declared constructor. The
 * compiler-supplied no-arg constructor leaves strings and pay_money null and ints 0, and every
 * value is then set one field at a time. Nothing is validated or derived, and the fixed
 * serialVersionUID keeps serialized copies readable while the fields stay compatible.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaySpecialBill implements Serializable{
	/**
	 * Keep this value fixed so that previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -818184632885104180L;
	private String id;
	private String bill_no ;
	private int set_year ;
	private String ccid ; 
	/**
	 * rcid is a String here, though PayNobudgetVoucherBill stores it as an int, so copying between
	 * them needs a conversion.
	 */
	private String rcid ;
	private String billtype_code ;
	/**
	 * Null until set. Compare amounts with compareTo, because BigDecimal equals also checks scale.
	 */
	private BigDecimal pay_money ;
	/**
	 * payee_account_id is declared apart from the number, name and bank fields below. Nothing
	 * keeps the four describing the same account.
	 */
	private String payee_account_id ;
	private String create_user ;
	private String create_date ;
	/**
	 * Both flags are ints defaulting to 0, and any int value is accepted.
	 */
	private int is_valid;
	private int is_end;
	private String remark ;
	private String latest_op_date ;
	private String latest_op_user ;
	private String last_ver ;
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
	/**
	 * Both are free-form strings with no check on their values or on the two matching each other.
	 */
	private String toctrlid;
	private String toctrltype;
	/**
	 * The accessors are ordered alphabetically rather than by field order, and each name follows
	 * its field name exactly.
	 */
	public String getBill_no() {
		return bill_no;
	}
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}
	public String getBilltype_code() {
		return billtype_code;
	}
	public void setBilltype_code(String billtype_code) {
		this.billtype_code = billtype_code;
	}
	public String getCcid() {
		return ccid;
	}
	public void setCcid(String ccid) {
		this.ccid = ccid;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getCreate_user() {
		return create_user;
	}
	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getIs_end() {
		return is_end;
	}
	public void setIs_end(int is_end) {
		this.is_end = is_end;
	}
	public int getIs_valid() {
		return is_valid;
	}
	public void setIs_valid(int is_valid) {
		this.is_valid = is_valid;
	}
	public String getLast_ver() {
		return last_ver;
	}
	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}
	public String getLatest_op_date() {
		return latest_op_date;
	}
	public void setLatest_op_date(String latest_op_date) {
		this.latest_op_date = latest_op_date;
	}
	public String getLatest_op_user() {
		return latest_op_user;
	}
	public void setLatest_op_user(String latest_op_user) {
		this.latest_op_user = latest_op_user;
	}
	public BigDecimal getPay_money() {
		return pay_money;
	}
	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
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
	public String getRcid() {
		return rcid;
	}
	public void setRcid(String rcid) {
		this.rcid = rcid;
	}
	/**
	 * An unset set_year returns 0 here, and that cannot be told apart from a real 0.
	 */
	public int getSet_year() {
		return set_year;
	}
	public void setSet_year(int set_year) {
		this.set_year = set_year;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getToctrlid() {
		return toctrlid;
	}
	public void setToctrlid(String toctrlid) {
		this.toctrlid = toctrlid;
	}
	public String getToctrltype() {
		return toctrltype;
	}
	public void setToctrltype(String toctrltype) {
		this.toctrltype = toctrltype;
	}

}
