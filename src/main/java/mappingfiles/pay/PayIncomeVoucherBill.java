/*
 * Serializable value holder for one income voucher bill. It carries identifiers, an amount, payee
 * account details, and user and date stamps for creation, confirmation, printing, import and
 * export, plus print and export counters and two status flags. Objects are filled only by
 * constructor and setters, and no method derives, validates or increments anything. A counter
 * therefore changes only when a caller writes a new value with setPrint_num or setExport_num.
 * Dates are plain Strings whose format is not checked here.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *  收款凭证单据
 */
public class PayIncomeVoucherBill implements Serializable{
    /**
     * A fixed value of 1; changing it makes previously serialized instances of this class fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String bill_no;
    private int set_year;
    private String ccid;
    private String billtype_code;
    private BigDecimal pay_money;
    private String payee_account_id;
    private String payee_account_no;
    private String payee_account_name;
    private String payee_account_bank;
    private String rg_code;
    private String pay_date;
    private String create_user;
    private String create_date;
    private String confirm_user;
    private String confirm_date;
    private String print_date;
    /**
     * Print counter as a primitive int that starts at 0 from the no-argument constructor and is
     * never incremented inside this class. Callers must read, add and write back themselves; for
     * example, a getPrint_num() of 2 becomes 3 only after setPrint_num(3).
     */
    private int print_num;        
    private String print_user;    
    private String import_date;    
    private String import_user;    
    private String export_date;    
    private String export_user;    
    /**
     * Export counter handled the same way as print_num: it is 0 by default and changes only
     * through the constructor or setExport_num, with no overflow or sign check.
     */
    private int export_num;    
    /**
     * Int flags default to 0 when unset; this class gives no meaning to their values.
     */
    private int is_valid;
    private int is_end;    
    private String latest_op_date;
    private String latest_op_user;
    private String last_ver;
    private String rcid;

    /**
     * Leaves every reference field null and all five int fields at 0.
     */
    public PayIncomeVoucherBill() {
        super();
    }    

    /**
     * Sets id, amount, both counters and both flags; everything else, including set_year and all
     * user and date stamps, stays null or 0. Example: new PayIncomeVoucherBill("b1", new
     * BigDecimal("50.00"), 0, 0, 1, 0) gives print and export counts of 0, is_valid 1 and is_end
     * 0.
     */
    public PayIncomeVoucherBill(String id, BigDecimal pay_money, int print_num, int export_num, int is_valid, int is_end) {
        super();
        this.id = id;
        this.pay_money = pay_money;
        this.print_num = print_num;
        this.export_num = export_num;
        this.is_valid = is_valid;
        this.is_end = is_end;
    }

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
    public String getConfirm_date() {
        return confirm_date;
    }
    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }
    public String getConfirm_user() {
        return confirm_user;
    }
    public void setConfirm_user(String confirm_user) {
        this.confirm_user = confirm_user;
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
    public String getExport_date() {
        return export_date;
    }
    public void setExport_date(String export_date) {
        this.export_date = export_date;
    }
    public int getExport_num() {
        return export_num;
    }
    public void setExport_num(int export_num) {
        this.export_num = export_num;
    }
    public String getExport_user() {
        return export_user;
    }
    public void setExport_user(String export_user) {
        this.export_user = export_user;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getImport_date() {
        return import_date;
    }
    public void setImport_date(String import_date) {
        this.import_date = import_date;
    }
    public String getImport_user() {
        return import_user;
    }
    public void setImport_user(String import_user) {
        this.import_user = import_user;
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
    public String getPay_date() {
        return pay_date;
    }
    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }
    /**
     * May return null when neither the six-argument constructor nor setPay_money has set it, so
     * check before arithmetic.
     */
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

    public String getPrint_date() {
        return print_date;
    }
    public void setPrint_date(String print_date) {
        this.print_date = print_date;
    }
    public int getPrint_num() {
        return print_num;
    }
    /**
     * The value is stored as given, with no range check.
     */
    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }
    public String getPrint_user() {
        return print_user;
    }
    public void setPrint_user(String print_user) {
        this.print_user = print_user;
    }
    public String getRcid() {
        return rcid;
    }
    public void setRcid(String rcid) {
        this.rcid = rcid;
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
     * Neither constructor sets set_year, so it reads 0 until this setter runs.
     */
    public void setSet_year(int set_year) {
        this.set_year = set_year;
    }
}
