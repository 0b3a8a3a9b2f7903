/*
 * Holds one record's values as a serializable JavaBean, where each private field is read and
 * written only through its own get/set pair. No method checks, converts or ties one field to
 * another. Money sits in a BigDecimal, counters and flags in int, and dates, users and codes in
 * plain String in whatever format callers supply. Besides the field set it shares with PayDayBill
 * and PayEnBill, it carries the clear_exp and exchange groups. The only derived output is
 * toString, which reports id alone.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Serializable with no custom hooks, so default serialization writes every field, and each is a
 * String, BigDecimal or int. equals and hashCode come from Object, so two instances with the same
 * id are still distinct keys in a HashMap or HashSet.
 */
public class PayClearBill implements Serializable {

	/**
	 * Filled by the one-argument constructor or by setId, and the only field that toString prints.
	 */
	private String id; 

	private String bill_no; 

	private int set_year; 

	/**
	 * Stays null until setPay_money runs. The setter takes any sign or scale and keeps the
	 * caller's instance, which needs no copy because BigDecimal is immutable.
	 */
	private BigDecimal pay_money; 

	private String ccid; 

	private String rcid; 

	private String billtype_code; 

	private String rg_code; 

	/**
	 * Dates here and below are plain Strings, so ordering or comparing them is text comparison
	 * unless callers parse them.
	 */
	private String clear_date; 

	private String create_user; 

	private String create_date; 

	private String confirm_user; 

	private String confirm_date; 
	
	private String print_date;
	
	/**
	 * Starts at 0 and nothing in this class increments it, so the count changes only when a caller
	 * passes a new value to setPrint_num.
	 */
	private int print_num;
	
	private String print_user;

	private String import_date;

	private String import_user;
	
	private String export_date;

	private String export_user;
	
	private int export_num;
	
	private int accessory_number;

	/**
	 * Kept as int, not boolean, so setIs_valid accepts any number and an unset bill reads 0.
	 */
	private int is_valid;

	private int is_end;

	private String latest_op_date;

	private String latest_op_user;

	private String last_ver;
	
	/**
	 * Reads 0 after either constructor, because the no-arg one assigns it and the String one
	 * leaves the int default.
	 */
	private int origin_model;
	
	private String pay_summary_id;

	private String pay_summary_code;
	private String pay_summary_name;

	private String payee_account_no;

	private String payee_account_name;

	private String payee_account_bank;

	private String data_type;
	
	private String agent_account_id;
	
	/**
	 * Unlike the other int fields, this group of three exists only in this class, so code copying
	 * values from a PayDayBill or PayEnBill must fill it separately.
	 */
	private int clear_exp_flag;
	private String clear_exp_date;
	private String clear_exp_user;
	
	/**
	 * A String flag, unlike the int flags above, so callers must test it with equals rather than
	 * ==, and it stays null when never set.
	 */
	private String exchange_flag;
	private String exchange_text;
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
	

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	/**
	 * Assigning 0 repeats the int default, and every other field stays null or 0 until its setter
	 * is called.
	 */
	public PayClearBill(){
		
		this.origin_model=0;
	}
	
	/**
	 * Sets only id, and origin_model still reads 0, the same as after the no-arg constructor.
	 */
	public PayClearBill(String in_id){
		
		this.id=in_id;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getBill_no() {
		return this.bill_no;
	}

	public void setBill_no(String value) {
		this.bill_no = value;
	}

	public int getSet_year() {
		return this.set_year;
	}

	public void setSet_year(int value) {
		this.set_year = value;
	}

	public BigDecimal getPay_money() {
		return this.pay_money;
	}

	public void setPay_money(BigDecimal value) {
		this.pay_money = value;
	}

	public String getCcid() {
		return this.ccid;
	}

	public void setCcid(String value) {
		this.ccid = value;
	}

	public String getBilltype_code() {
		return this.billtype_code;
	}

	public void setBilltype_code(String value) {
		this.billtype_code = value;
	}

	public String getRg_code() {
		return this.rg_code;
	}

	public void setRg_code(String value) {
		this.rg_code = value;
	}

	public String getClear_date() {
		return this.clear_date;
	}

	public void setClear_date(String value) {
		this.clear_date = value;
	}

	public String getCreate_user() {
		return this.create_user;
	}

	public void setCreate_user(String value) {
		this.create_user = value;
	}

	public String getCreate_date() {
		return this.create_date;
	}

	public void setCreate_date(String value) {
		this.create_date = value;
	}

	public String getConfirm_user() {
		return this.confirm_user;
	}

	/**
	 * Stores the argument as confirm_user, and getConfirm_user returns that same String.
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
		return is_valid;
	}

	public void setIs_valid(int is_valid) {
		this.is_valid = is_valid;
	}

	public int getIs_end() {
		return is_end;
	}

	public void setIs_end(int is_end) {
		this.is_end = is_end;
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

	public String getLast_ver() {
		return last_ver;
	}

	public void setLast_ver(String last_ver) {
		this.last_ver = last_ver;
	}

	/**
	 * ToStringBuilder's default style prints the class name, an identity hash and id only. For
	 * example, id "B01" gives mappingfiles.pay.PayClearBill@<hash>[id=B01], and a null id prints
	 * as <null>. Two bills with the same id but different amounts therefore log alike.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public String getPrint_date() {
		return this.print_date;
	}

	public void setPrint_date(String value) {
		this.print_date = value;
	}

	public int getPrint_num() {
		return this.print_num;
	}

	public void setPrint_num(int value) {
		this.print_num = value;
	}

	public String getPrint_user() {
		return this.print_user;
	}

	public void setPrint_user(String value) {
		this.print_user = value;
	}
	
	public String getExport_date() {	
		return this.export_date;
	}

	public void setExport_date(String value) {
		this.export_date = value;
	}
	
	public int getExport_num() {
		return this.export_num;
	}

	public void setExport_num(int value) {
		this.export_num = value;
	}

	public String getExport_user() {
		return this.export_user;
	}

	public void setExport_user(String value) {
		this.export_user = value;
	}

	
	public String getImport_date() {
		return this.import_date;
	}

	public void setImport_date(String value) {
		this.import_date = value;
	}
	
	public String getImport_user() {
		return this.import_user;
	}

	public void setImport_user(String value) {
		this.import_user = value;
	}

	public String getRcid() {
		return rcid;
	}

	public void setRcid(String value) {
		this.rcid = value;
	}
	
	public int getAccessory_number(){
		return accessory_number;
	}
	
	/**
	 * Writes the field without this., because no parameter shadows its name.
	 */
	public void setAccessory_number(int value){
		accessory_number=value;
	}

	public String getPay_summary_code() {
		return pay_summary_code;
	}

	public void setPay_summary_code(String pay_summary_code) {
		this.pay_summary_code = pay_summary_code;
	}

	public String getPay_summary_id() {
		return pay_summary_id;
	}

	public void setPay_summary_id(String value) {
		this.pay_summary_id = value;
	}

	public String getPay_summary_name() {
		return pay_summary_name;
	}

	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
	}

	public String getPayee_account_bank() {
		return payee_account_bank;
	}

	public void setPayee_account_bank(String payee_account_bank) {
		this.payee_account_bank = payee_account_bank;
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

	public String getAgent_account_id() {
		return agent_account_id;
	}

	public void setAgent_account_id(String agent_account_id) {
		this.agent_account_id = agent_account_id;
	}

	public int getClear_exp_flag() {
		return clear_exp_flag;
	}

	/**
	 * Like every int setter here, it applies no range check, so negative values are stored as
	 * given.
	 */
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

	/**
	 * Last setter of the clear_exp group; clear_exp_date and clear_exp_user are independent
	 * Strings, so setting one does not touch the flag.
	 */
	public void setClear_exp_user(String clear_exp_user) {
		this.clear_exp_user = clear_exp_user;
	}	
	
}
