/*
 * Serializable value holder for one bank income voucher record. It carries identifiers, an amount,
 * payee account details, audit stamps and status flags, and has no behaviour beyond getters and
 * setters. Callers build it through one of three constructors and fill the remaining fields with
 * setters. Nothing is validated or derived, so each field reads back exactly what was last stored.
 * Dates and users are plain Strings with no format enforced here, and the tie to a bill is only
 * the String income_voucher_bill_id, not a PayIncomeVoucherBill reference.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
 * 银行收款凭证
 */
public class PayIncomeVoucher implements Serializable {
    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3832053309805324282L;
    private String id;
    private String voucher_no;
    private String fromctrlid;
    /**
     * Primitive int, so an unset year reads 0 rather than null, and callers cannot tell an unset
     * year from an explicit 0.
     */
    private int set_year;
    private String income_voucher_bill_id;
    private String editer_code;
    private String rg_code;
    private String ccid;
    private String billtype_code;
    /**
     * Amount kept as BigDecimal so decimal values stay exact. It stays null unless set through the
     * four-argument constructor or setPay_money, so readers must handle null before doing
     * arithmetic.
     */
    private BigDecimal pay_money;
    private String remark;
    /**
     * Like is_end below, this int flag defaults to 0 when built by the no-argument or id-only
     * constructor; this class gives no meaning to the individual values.
     */
    private int is_valid;
    private int is_end;
    /**
     * All date fields here are Strings and are not parsed or checked on set, so sorting or
     * comparing them depends on the format callers store.
     */
    private String approve_date;
    private String create_date;
    private String create_user;
    private String latest_op_date;
    private String latest_op_user;
    private String last_ver;
    private String rcid;
    private String pa_code;
    private String payee_account_id;
    private String payee_account_no;
    private String payee_account_name;
    private String payee_account_bank;
    private String pay_date;
    private String old_pay_id;
    private String hold1;
    private String hold2;
    private String hold3;
    private String pay_summary_code;
    private String pay_summary_name;
    private String pay_summary_id;
    /**
     * Primitive int like set_year, and no constructor assigns it, so it reads 0 until
     * setInput_module is called.
     */
    private int input_module;//输入模块

    /**
     * Leaves every reference field null and every int field 0; all values are then supplied
     * through setters.
     */
    public PayIncomeVoucher() {
        super();
    }

    /**
     * Sets only the id; pay_money stays null and both status flags stay 0.
     */
    public PayIncomeVoucher(String id) {
        super();
        this.id = id;
    }

    /**
     * Sets id, amount and both status flags in one call. The amount reference is stored as given,
     * and since BigDecimal is immutable the holder cannot be changed through it. Example: new
     * PayIncomeVoucher("v1", new BigDecimal("100.00"), 1, 0) gives getPay_money() 100.00,
     * getIs_valid() 1, getIs_end() 0, and every other field null or 0.
     */
    public PayIncomeVoucher(String id,BigDecimal pay_money, int is_valid, int is_end) {
        super();
        this.id = id;
        this.pay_money = pay_money;
        this.is_valid = is_valid;
        this.is_end = is_end;
    }

    public String getApprove_date() {
        return approve_date;
    }
    public void setApprove_date(String approve_date) {
        this.approve_date = approve_date;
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
    public String getEditer_code() {
        return editer_code;
    }
    public void setEditer_code(String editer_code) {
        this.editer_code = editer_code;
    }
    public String getFromctrlid() {
        return fromctrlid;
    }
    public void setFromctrlid(String fromctrlid) {
        this.fromctrlid = fromctrlid;
    }
    public String getHold1() {
        return hold1;
    }
    public void setHold1(String hold1) {
        this.hold1 = hold1;
    }
    public String getHold2() {
        return hold2;
    }
    public void setHold2(String hold2) {
        this.hold2 = hold2;
    }
    public String getHold3() {
        return hold3;
    }
    public void setHold3(String hold3) {
        this.hold3 = hold3;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getIncome_voucher_bill_id() {
        return income_voucher_bill_id;
    }
    public void setIncome_voucher_bill_id(String income_voucher_bill_id) {
        this.income_voucher_bill_id = income_voucher_bill_id;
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
    public String getOld_pay_id() {
        return old_pay_id;
    }
    public void setOld_pay_id(String old_pay_id) {
        this.old_pay_id = old_pay_id;
    }
    public String getPa_code() {
        return pa_code;
    }
    public void setPa_code(String pa_code) {
        this.pa_code = pa_code;
    }
    public String getPay_date() {
        return pay_date;
    }
    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }
    /**
     * Returns the stored reference, possibly null; since BigDecimal is immutable, callers cannot
     * change this object's amount through it.
     */
    public BigDecimal getPay_money() {
        return pay_money;
    }
    public void setPay_money(BigDecimal pay_money) {
        this.pay_money = pay_money;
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
    /**
     * @return the payee_account_name
     */
    public String getPayee_account_name() {
        return payee_account_name;
    }

    /**
     * @param payee_account_name the payee_account_name to set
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
     * @param payee_account_no the payee_account_no to set
     */
    public void setPayee_account_no(String payee_account_no) {
        this.payee_account_no = payee_account_no;
    }

    public String getRcid() {
        return rcid;
    }
    public void setRcid(String rcid) {
        this.rcid = rcid;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRg_code() {
        return rg_code;
    }
    public void setRg_code(String rg_code) {
        this.rg_code = rg_code;
    }
    public int getSet_year() {
        return set_year;
    }
    /**
     * Stores any int as given, including 0 or negative values, with no range check.
     */
    public void setSet_year(int set_year) {
        this.set_year = set_year;
    }
    /**
     * @return the voucher_no
     */
    public String getVoucher_no() {
        return voucher_no;
    }

    /**
     * @param voucher_no the voucher_no to set
     */
    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }
    public int getInput_module() {
        return input_module;
    }

    public void setInput_module(int input_module) {
        this.input_module = input_module;
    }
}
