/*
 * A serializable record for one voucher, with a private field and a plain getter and setter for
 * each value: identifiers and codes, the year, two BigDecimal amounts, a remark, int flags, payee
 * and agent account data, dates and users, hold1 to hold3, the pay summary id, code and name, and
 * a check number and password. Nothing is computed or checked; each setter stores its argument and
 * each getter returns it. New objects hold null references and 0 ints, both constructors leave
 * origin_model at 0, and toString shows only id.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 描述: 表单转实体类据表名称命名,各属性值和数据库表字段一一对应<br>
 * 注意事项: 表PAY_EN_VOUCHER
 */
public class PayEnVoucher implements Serializable {
	private String id;
	private String voucher_no;
	private String budget_id;
	private String fromctrlid;
	private int set_year;
	private String en_bill_id;
	private String editer_code;
	private String rg_code;
	private String ccid;
	/**
	 * fromctrltype and toctrltype exist only in this class. PayEnVoucherHis has fromctrlid but
	 * neither type field, so a copy into that class by property name has nowhere to put them.
	 */
	private String fromctrltype;
	private String toctrltype;
	private String billtype_code;
	/**
	 * pay_money and payed_money are separate BigDecimals, and both are null until set. No code
	 * here keeps one below the other or works out a remainder.
	 */
	private BigDecimal pay_money;
	private BigDecimal payed_money;
	private String remark;
	/**
	 * These int flags default to 0, and nothing restricts them to 0 or 1.
	 */
	private int is_valid;
	private int is_end;
	/**
	 * Because this is a plain int, an unset count reads 0, the same as a real zero.
	 */
	private int accessory_number;
	private String approve_date;
	private String create_date;
	private String create_user;
	private String latest_op_date;
	private String latest_op_user;
	/**
	 * An opaque String passed through unchanged; the class never compares or updates it.
	 */
	private String last_ver;
	private String rcid;
	private String pa_code;
	private String payee_account_id;
	private String agent_account_id;
	private String pay_date;
	private String clear_date;
	private String old_pay_id;
	/**
	 * These properties are hold1, hold2 and hold3 here but hode1, hode2 and hode3 in
	 * PayEnVoucherHis. Tools that copy by property name between the two classes therefore leave
	 * these three values behind.
	 */
	private String hold1;
	private String hold2;
	private String hold3;
	/**
	 * The pay summary id, code and name are set independently; setting the id does not fill in the
	 * code or name.
	 */
	private String pay_summary_id;
	private String pay_summary_code;
	private String pay_summary_name;
	private int origin_model;
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
	private String check_no;
	/**
	 * Kept as a String and returned as set. toString prints only id, so this value does not appear
	 * in its output.
	 */
	private String check_password;
  private String data_type;
	
	
  public String getCheck_no() {
		return check_no;
	}

	public void setCheck_no(String check_no) {
		this.check_no = check_no;
	}

	public String getCheck_password() {
		return check_password;
	}

	public void setCheck_password(String check_password) {
		this.check_password = check_password;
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

public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

/**
 * Sets origin_model to 0, the same as the int default, so the one-argument constructor ends with
 * that value too.
 */
public PayEnVoucher(){
		origin_model=0;
	}
	
	/**
	 * Sets only id; the other fields stay null or 0 until their setters run.
	 */
	public PayEnVoucher(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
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
		return budget_id;
	}

	public void setBudget_id(String budget_id) {
		this.budget_id = budget_id;
	}

	/**
	 * Returns an int, so a voucher whose year was never set reports 0.
	 */
	public int getSet_year() {
		return set_year;
	}

	public String getFromctrlid() {
		return fromctrlid;
	}

	public void setFromctrlid(String fromctrlid) {
		this.fromctrlid = fromctrlid;
	}

	public void setSet_year(int set_year) {
		this.set_year = set_year;
	}

	public String getEn_bill_id() {
		return en_bill_id;
	}

	public void setEn_bill_id(String en_bill_id) {
		this.en_bill_id = en_bill_id;
	}

	public String getEditer_code() {
		return editer_code;
	}

	public void setEditer_code(String editer_code) {
		this.editer_code = editer_code;
	}

	public String getRg_code() {
		return rg_code;
	}

	public void setRg_code(String rg_code) {
		this.rg_code = rg_code;
	}

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getBilltype_code() {
		return billtype_code;
	}

	public void setBilltype_code(String billtype_code) {
		this.billtype_code = billtype_code;
	}

	public BigDecimal getPay_money() {
		return pay_money;
	}

	public void setPay_money(BigDecimal pay_money) {
		this.pay_money = pay_money;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getApprove_date() {
		return approve_date;
	}

	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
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
		return hold1;
	}

	public void setHold1(String hode1) {
		this.hold1 = hode1;
	}

	public String getHold2() {
		return hold2;
	}

	public void setHold2(String hode2) {
		this.hold2 = hode2;
	}

	public String getHold3() {
		return hold3;
	}

	public void setHold3(String hode3) {
		this.hold3 = hode3;
	}

	/**
	 * Only id goes into the commons-lang output, for example
	 * mappingfiles.pay.PayEnVoucher@7852e922[id=V1]. Since equals and hashCode are not overridden,
	 * two vouchers with the same id are still different objects in sets and maps.
	 */
	public String toString() {
        return new ToStringBuilder(this)
            .append("id", getId())
            .toString();
    }

	public BigDecimal getPayed_money() {
		return payed_money;
	}

	public void setPayed_money(BigDecimal payed_money) {
		this.payed_money = payed_money;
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

	public void setPay_summary_id(String pay_summary_id) {
		this.pay_summary_id = pay_summary_id;
	}

	public String getPay_summary_name() {
		return pay_summary_name;
	}

	public void setPay_summary_name(String pay_summary_name) {
		this.pay_summary_name = pay_summary_name;
	}
	
	 /**
     * 取得附件数量
     * @return
     */
	public int getAccessory_number() {
		return accessory_number;
	}

	public void setAccessory_number(int accessory_number) {
		this.accessory_number = accessory_number;
	}

	public String getFromctrltype() {
		return fromctrltype;
	}

	public void setFromctrltype(String fromctrltype) {
		this.fromctrltype = fromctrltype;
	}

	public String getToctrltype() {
		return toctrltype;
	}

	public void setToctrltype(String toctrltype) {
		this.toctrltype = toctrltype;
	}
  /**
   * 获取数据来源 
   * @return
   */
  public String getData_type() {
    return data_type;
  }

  public void setData_type(String data_type) {
    this.data_type = data_type;
  }
}
