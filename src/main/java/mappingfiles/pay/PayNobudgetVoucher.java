package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 非预算内凭证
 */
public class PayNobudgetVoucher implements Serializable {
    /**
     * Changing this value makes earlier serialized vouchers fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2029321878935546004L;
    private String id;
    private String voucher_no;
    /**
     * A primitive int, so an unset year reads as 0 rather than null.
     */
    private int set_year;
    private String nobudget_voucher_bill_id;
    private String bookset_id;
    /** 会计科目id **/
    private String accountant_subject_id; // 会计科目id
    /**
     * 科目
     */
    private String coa_id;
    private String rg_code;
    /**
     * 单据类型
     */
    private String billtype_code;
    /**
     * This stays null until it is assigned; the constructors store it without a null or sign
     * check.
     */
    private BigDecimal pay_money;
    private String remark;
    /**
     * The flags default to 0 and accept any int, with no range limit.
     */
    private int is_valid;
    private int is_end;
    /**
     * Dates are unchecked Strings, so any ordering on them is textual.
     */
    private String create_date;
    private String create_user;
    private String latest_op_date;
    private String latest_op_user;
    private String last_ver;
    private String payee_account_id;
    private String payee_account_name;
    /** 收款人银行账号 **/
    private String payee_account_no;
    private String payee_account_bank;
    private String pay_date;
    /** 支付申请单表id **/
    private String pay_id;
    private String hold1;
    private String hold2;
    private String hold3;
    private String pay_summary_id;
    private String pay_summary_name;
    /**
     * Here rcid is an int, while PayIncomeVoucher holds rcid as a String. Copying between the two
     * needs an explicit conversion, and an unset value here reads as 0.
     */
    private int rcid;
    private String ccid;

    /**
     * Leaves every reference field null and every int 0, for bean-style population through
     * setters.
     */
    public PayNobudgetVoucher() {
        super();
    }

    /**
     * Sets the ids, amount and flags only. set_year and rcid stay 0, and the remaining references
     * stay null.
     */
    public PayNobudgetVoucher(String id, String voucher_no,String bookset_id,String accountant_subject_id,String coa_id, BigDecimal pay_money, int is_valid, int is_end) {
        super();
        this.id = id;
        this.voucher_no = voucher_no;
        this.bookset_id = bookset_id;
        this.accountant_subject_id = accountant_subject_id;
        this.coa_id = coa_id;
        this.pay_money = pay_money;
        this.is_valid = is_valid;
        this.is_end = is_end;
    }

    /**
     * The parameters follow the field declaration order exactly. Many of them are adjacent
     * Strings, so swapping two compiles silently and stores values in the wrong fields. Check the
     * order whenever a field is added or moved.
     */
    public PayNobudgetVoucher(String id, String voucher_no, int set_year, String nobudget_voucher_bill_id, String bookset_id, String accountant_subject_id,
            String coa_id, String rg_code, String billtype_code, BigDecimal pay_money, String remark, int is_valid, int is_end,
            String create_date, String create_user, String latest_op_date, String latest_op_user, String last_ver, String payee_account_id,
            String payee_account_name, String payee_account_no, String payee_account_bank, String pay_date, String pay_id, String hold1, String hold2,
            String hold3, String pay_summary_id, String pay_summary_name, int rcid, String ccid) {
        super();
        this.id = id;
        this.voucher_no = voucher_no;
        this.set_year = set_year;
        this.nobudget_voucher_bill_id = nobudget_voucher_bill_id;
        this.bookset_id = bookset_id;
        this.accountant_subject_id = accountant_subject_id;
        this.coa_id = coa_id;
        this.rg_code = rg_code;
        this.billtype_code = billtype_code;
        this.pay_money = pay_money;
        this.remark = remark;
        this.is_valid = is_valid;
        this.is_end = is_end;
        this.create_date = create_date;
        this.create_user = create_user;
        this.latest_op_date = latest_op_date;
        this.latest_op_user = latest_op_user;
        this.last_ver = last_ver;
        this.payee_account_id = payee_account_id;
        this.payee_account_name = payee_account_name;
        this.payee_account_no = payee_account_no;
        this.payee_account_bank = payee_account_bank;
        this.pay_date = pay_date;
        this.pay_id = pay_id;
        this.hold1 = hold1;
        this.hold2 = hold2;
        this.hold3 = hold3;
        this.pay_summary_id = pay_summary_id;
        this.pay_summary_name = pay_summary_name;
        this.rcid = rcid;
        this.ccid = ccid;
        
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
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

    /**
     * @return the set_year
     */
    public int getSet_year() {
        return set_year;
    }

    /**
     * @param set_year the set_year to set
     */
    public void setSet_year(int set_year) {
        this.set_year = set_year;
    }

    /**
     * @return the nobudget_voucher_bill_id
     */
    public String getNobudget_voucher_bill_id() {
        return nobudget_voucher_bill_id;
    }

    /**
     * @param nobudget_voucher_bill_id the nobudget_voucher_bill_id to set
     */
    public void setNobudget_voucher_bill_id(String nobudget_voucher_bill_id) {
        this.nobudget_voucher_bill_id = nobudget_voucher_bill_id;
    }

    /**
     * @return the bookset_id
     */
    public String getBookset_id() {
        return bookset_id;
    }

    /**
     * @param bookset_id the bookset_id to set
     */
    public void setBookset_id(String bookset_id) {
        this.bookset_id = bookset_id;
    }

    /**
     * @return the accountant_subject_id
     */
    public String getAccountant_subject_id() {
        return accountant_subject_id;
    }

    /**
     * @param accountant_subject_id the accountant_subject_id to set
     */
    public void setAccountant_subject_id(String accountant_subject_id) {
        this.accountant_subject_id = accountant_subject_id;
    }

    /**
     * @return the coa_id
     */
    public String getCoa_id() {
        return coa_id;
    }

    /**
     * @param coa_id the coa_id to set
     */
    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    /**
     * @return the rg_code
     */
    public String getRg_code() {
        return rg_code;
    }

    /**
     * @param rg_code the rg_code to set
     */
    public void setRg_code(String rg_code) {
        this.rg_code = rg_code;
    }

    /**
     * @return the billtype_code
     */
    public String getBilltype_code() {
        return billtype_code;
    }

    /**
     * @param billtype_code the billtype_code to set
     */
    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    /**
     * @return the pay_money
     */
    public BigDecimal getPay_money() {
        return pay_money;
    }

    /**
     * @param pay_money the pay_money to set
     */
    public void setPay_money(BigDecimal pay_money) {
        // Stores the reference as given; null, zero or negative amounts are accepted.
        this.pay_money = pay_money;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return the is_valid
     */
    public int getIs_valid() {
        return is_valid;
    }

    /**
     * @param is_valid the is_valid to set
     */
    public void setIs_valid(int is_valid) {
        // Any int is stored; no check limits the flag to particular values.
        this.is_valid = is_valid;
    }

    /**
     * @return the is_end
     */
    public int getIs_end() {
        return is_end;
    }

    /**
     * @param is_end the is_end to set
     */
    public void setIs_end(int is_end) {
        // Any int is stored; no check limits the flag to particular values.
        this.is_end = is_end;
    }

    /**
     * @return the create_date
     */
    public String getCreate_date() {
        return create_date;
    }

    /**
     * @param create_date the create_date to set
     */
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * @return the create_user
     */
    public String getCreate_user() {
        return create_user;
    }

    /**
     * @param create_user the create_user to set
     */
    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    /**
     * @return the latest_op_date
     */
    public String getLatest_op_date() {
        return latest_op_date;
    }

    /**
     * @param latest_op_date the latest_op_date to set
     */
    public void setLatest_op_date(String latest_op_date) {
        this.latest_op_date = latest_op_date;
    }

    /**
     * @return the latest_op_user
     */
    public String getLatest_op_user() {
        return latest_op_user;
    }

    /**
     * @param latest_op_user the latest_op_user to set
     */
    public void setLatest_op_user(String latest_op_user) {
        this.latest_op_user = latest_op_user;
    }

    /**
     * @return the last_ver
     */
    public String getLast_ver() {
        return last_ver;
    }

    /**
     * @param last_ver the last_ver to set
     */
    public void setLast_ver(String last_ver) {
        this.last_ver = last_ver;
    }

    /**
     * @return the payee_account_id
     */
    public String getPayee_account_id() {
        return payee_account_id;
    }

    /**
     * @param payee_account_id the payee_account_id to set
     */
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

    /**
     * @return the payee_account_bank
     */
    public String getPayee_account_bank() {
        return payee_account_bank;
    }

    /**
     * @param payee_account_bank the payee_account_bank to set
     */
    public void setPayee_account_bank(String payee_account_bank) {
        this.payee_account_bank = payee_account_bank;
    }

    /**
     * @return the pay_date
     */
    public String getPay_date() {
        return pay_date;
    }

    /**
     * @param pay_date the pay_date to set
     */
    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    /**
     * @return the pay_id
     */
    public String getPay_id() {
        return pay_id;
    }

    /**
     * @param pay_id the pay_id to set
     */
    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    /**
     * @return the hold1
     */
    public String getHold1() {
        return hold1;
    }

    /**
     * @param hold1 the hold1 to set
     */
    public void setHold1(String hold1) {
        this.hold1 = hold1;
    }

    /**
     * @return the hold2
     */
    public String getHold2() {
        return hold2;
    }

    /**
     * @param hold2 the hold2 to set
     */
    public void setHold2(String hold2) {
        this.hold2 = hold2;
    }

    /**
     * @return the hold3
     */
    public String getHold3() {
        return hold3;
    }

    /**
     * @param hold3 the hold3 to set
     */
    public void setHold3(String hold3) {
        this.hold3 = hold3;
    }

    /**
     * @return the pay_summary_id
     */
    public String getPay_summary_id() {
        return pay_summary_id;
    }

    /**
     * @param pay_summary_id the pay_summary_id to set
     */
    public void setPay_summary_id(String pay_summary_id) {
        this.pay_summary_id = pay_summary_id;
    }

    /**
     * @return the pay_summary_name
     */
    public String getPay_summary_name() {
        return pay_summary_name;
    }

    /**
     * @param pay_summary_name the pay_summary_name to set
     */
    public void setPay_summary_name(String pay_summary_name) {
        this.pay_summary_name = pay_summary_name;
    }

    /**
     * @return the rcid
     */
    public int getRcid() {
        return rcid;
    }

    /**
     * @param rcid the rcid to set
     */
    public void setRcid(int rcid) {
        // Takes an int, unlike the String setter of the same name in PayIncomeVoucher.
        this.rcid = rcid;
    }

    /**
     * @return the ccid
     */
    public String getCcid() {
        return ccid;
    }

    /**
     * @param ccid the ccid to set
     */
    public void setCcid(String ccid) {
        this.ccid = ccid;
    }
}
