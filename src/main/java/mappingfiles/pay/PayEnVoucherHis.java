/*
 * A serializable record shaped like PayEnVoucher, with a private field and a getter and setter for
 * each value, and no logic beyond storing and returning them. Compared with PayEnVoucher, it adds
 * voucher_id and has no fromctrltype, toctrltype, pay summary or check fields. A new object holds
 * null references and 0 ints, both constructors leave origin_model at 0, and toString reports only
 * id.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 描述: 表单转实体类据表名称命名,各属性值和数据库表字段一一对应<br>
 * 注意事项: 表PAY_EN_VOUCHER_HIS
 */
public class PayEnVoucherHis implements Serializable {
	/**
	 * Key of this record, filled by the one-argument constructor. It is separate from voucher_id.
	 */
	private String id;
	/**
	 * Set only through setVoucher_id. Neither constructor touches it, so it stays null unless a
	 * caller copies it in.
	 */
	private String voucher_id;
	private String voucher_no;
	private String budget_id;
	private String fromctrlid;
	private int set_year;
	private String en_bill_id;
	private String editer_code;
	private String rg_code;
	private String ccid;
	private String billtype_code;
	/**
	 * pay_money and payed_money are independent BigDecimals that are null until set. Nothing here
	 * compares them or derives one from the other.
	 */
	private BigDecimal pay_money;
	private BigDecimal payed_money;
	private String remark;
	/**
	 * These int flags read 0 when never set, and any int is accepted.
	 */
	private int is_valid;
	private int is_end;
	/**
	 * Because this is a plain int, an unset count reads 0, just like a real zero.
	 */
	private int accessory_number;
	private String approve_date;
	private String create_date;
	private String create_user;
	private String latest_op_date;
	private String latest_op_user;
	/**
	 * Returned exactly as set; this class never changes or checks it.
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
	 * The property names are hode1 to hode3, taken from the accessor names. PayEnVoucher calls the
	 * matching slots hold1 to hold3, so a copy by property name between the two classes misses
	 * these values.
	 */
	private String hode1;
	private String hode2;
	private String hode3;
	/**
	 * Both constructors end with 0 here: the no-argument one assigns it, and the id one leaves the
	 * int default.
	 */
	private int origin_model;
	/**
	 * The payee number, name and bank are separate Strings. None is checked against or filled from
	 * the others or from payee_account_id.
	 */
	private String payee_account_no;
	private String payee_account_name;
	private String payee_account_bank;
  private String data_type;
	
	public int getOrigin_model() {
		return origin_model;
	}

	public void setOrigin_model(int origin_model) {
		this.origin_model = origin_model;
	}

	public PayEnVoucherHis(){
		origin_model=0;
	}
	
	/**
	 * Sets id only, not voucher_id or any other field.
	 */
	public PayEnVoucherHis(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVoucher_id() {
		return voucher_id;
	}

	public void setVoucher_id(String voucher_id) {
		this.voucher_id = voucher_id;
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
	 * Returns the int year, or 0 if setSet_year was never called.
	 */
	public int getSet_year() {
		return set_year;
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

	public String getHode1() {
		return hode1;
	}

	public void setHode1(String hode1) {
		this.hode1 = hode1;
	}

	public String getHode2() {
		return hode2;
	}

	public void setHode2(String hode2) {
		this.hode2 = hode2;
	}

	public String getHode3() {
		return hode3;
	}

	public void setHode3(String hode3) {
		this.hode3 = hode3;
	}

	/**
	 * Appends only id through the commons-lang default style, giving text like
	 * mappingfiles.pay.PayEnVoucherHis@4e25154f[id=H7]. equals and hashCode come from Object, so
	 * equality is by identity.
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

	public String getFromctrlid() {
		return fromctrlid;
	}

	public void setFromctrlid(String fromctrlid) {
		this.fromctrlid = fromctrlid;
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
