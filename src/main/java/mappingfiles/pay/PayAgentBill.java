/*
 * Holds one agent payment bill as a serializable bean whose fields are read and written through
 * getter/setter pairs with no checks or conversion. It carries the same bill, print, import/export
 * and payee fields as PayAccBill, plus clearing-exception fields and a received-by-payee flag with
 * its note. Unlike PayAccBill, setOrigin_model stores its argument, so origin_model starts at 0
 * and can be changed afterwards. toString reports only the id.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PayAgentBill implements Serializable {

    /**
     * Key of the bill; the one-argument constructor sets only this field, and toString prints only
     * this field.
     */
    private String id;
    private String bill_no;
    /**
     * An int, so it reads as 0 until set, while the String fields read as null.
     */
    private int set_year;
    /**
     * Null until set; callers adding amounts must handle a null BigDecimal.
     */
    private BigDecimal pay_money;
    private String ccid;
    private String rcid;
    private String billtype_code;
    private String agent_account_id;
    private String rg_code;
    private String clear_date;
    private String create_user;
    private String create_date;
    private String confirm_user;
    private String confirm_date;
    private String print_date;
    private int print_num;
    private String print_user;
    private String import_date;
    private String import_user;
    private String export_date;
    private String export_user;
    private int export_num;
    private int accessory_number;
    private int is_valid;
    private int is_end;
    private String latest_op_date;
    private String latest_op_user;
    private String last_ver;
    private int origin_model;

    /**
     * These accessors come before the exchange_flag and exchange_text fields are declared; Java
     * resolves field names across the whole class body, so this order changes nothing at run time.
     */
    public String getExchange_flag() {
        // Returns null until set; the codes in the field comment are strings, so compare with "1",
        // not 1.
        return exchange_flag;
    }

    /**
     * Stored as given; nothing limits the value to the two documented codes.
     */
    public void setExchange_flag(String exchange_flag) {
        this.exchange_flag = exchange_flag;
    }

    public String getExchange_text() {
        return exchange_text;
    }

    public void setExchange_text(String exchange_text) {
        this.exchange_text = exchange_text;
    }
    private String pay_summary_id;
    private String pay_summary_code;
    private String pay_summary_name;
    private String payee_account_no;
    private String payee_account_name;
    private String payee_account_bank;
    private String data_type;// 支付指令:0:普通指令,1:工资清单，2:账户设置,3:商业汇票，9:其他。
    /**
     * clear_exp_flag is an int that starts at 0, while clear_exp_date and clear_exp_user start
     * null; the three setters are independent and do not keep them in step.
     */
    private int clear_exp_flag;
    private String clear_exp_date;
    private String clear_exp_user;
    //是否对方已收款标志 0:未收款 1:已收款
    private String exchange_flag;
    //是否对方已收款说明
    private String exchange_text;

    public int getOrigin_model() {
        return origin_model;
    }

    /**
     * Stores the argument, so a value set after construction replaces the 0 set by the no-argument
     * constructor.
     */
    public void setOrigin_model(int orgin_model) {
        this.origin_model = orgin_model;
    }

    /**
     * Writes the Java default explicitly; the one-argument constructor leaves origin_model at the
     * same 0.
     */
    public PayAgentBill() {
        origin_model = 0;
    }

    /**
     * Sets only id; all other String fields stay null and all int fields 0 until their setters
     * run.
     */
    public PayAgentBill(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBill_no() {
        return this.bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public int getSet_year() {
        return this.set_year;
    }

    public void setSet_year(int set_year) {
        this.set_year = set_year;
    }

    public BigDecimal getPay_money() {
        return this.pay_money;
    }

    public void setPay_money(BigDecimal pay_money) {
        this.pay_money = pay_money;
    }

    public String getCcid() {
        return this.ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getBilltype_code() {
        return this.billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    public String getAgent_account_id() {
        return this.agent_account_id;
    }

    public void setAgent_account_id(String agent_account_id) {
        this.agent_account_id = agent_account_id;
    }

    public String getRg_code() {
        return this.rg_code;
    }

    public void setRg_code(String rg_code) {
        this.rg_code = rg_code;
    }

    public String getClear_date() {
        return this.clear_date;
    }

    public void setClear_date(String clear_date) {
        this.clear_date = clear_date;
    }

    public String getCreate_user() {
        return this.create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getCreate_date() {
        return this.create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getConfirm_user() {
        return this.confirm_user;
    }

    /**
     * The parameter comfirm_user is stored into confirm_user unchanged.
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

    /**
     * Returns the int as stored; no method restricts it to 0 or 1.
     */
    public int getIs_valid() {
        return this.is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public int getIs_end() {
        return this.is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public String getLatest_op_date() {
        return this.latest_op_date;
    }

    public void setLatest_op_date(String latest_op_date) {
        this.latest_op_date = latest_op_date;
    }

    public String getLatest_op_user() {
        return this.latest_op_user;
    }

    public void setLatest_op_user(String latest_op_user) {
        this.latest_op_user = latest_op_user;
    }

    public String getLast_ver() {
        return this.last_ver;
    }

    public void setLast_ver(String last_ver) {
        this.last_ver = last_ver;
    }

    /**
     * Prints the class name, identity hash and id only, e.g.
     * mappingfiles.pay.PayAgentBill@1b6d3586[id=B7] for id "B7"; other fields never appear.
     */
    public String toString() {
        return new ToStringBuilder(this).append("id", getId()).toString();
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

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }

    public String getPrint_user() {
        return print_user;
    }

    public void setPrint_user(String print_user) {
        this.print_user = print_user;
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

    public String getRcid() {
        return rcid;
    }

    public void setRcid(String rcid) {
        this.rcid = rcid;
    }

    public int getAccessory_number() {
        return accessory_number;
    }

    public void setAccessory_number(int accessory_number) {
        this.accessory_number = accessory_number;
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
     * Returns null until set, since no constructor assigns data_type.
     */
    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * Returns 0 until set, since no constructor assigns this field.
     */
    public int getClear_exp_flag() {
        return clear_exp_flag;
    }

    public void setClear_exp_flag(int clear_exp_flag) {
        this.clear_exp_flag = clear_exp_flag;
    }

    public String getClear_exp_date() {
        return clear_exp_date;
    }

    /**
     * The date is a free string; no format or relation to clear_exp_flag is checked.
     */
    public void setClear_exp_date(String clear_exp_date) {
        this.clear_exp_date = clear_exp_date;
    }

    public String getClear_exp_user() {
        return clear_exp_user;
    }

    /**
     * Stored as given, independent of clear_exp_flag and clear_exp_date.
     */
    public void setClear_exp_user(String clear_exp_user) {
        this.clear_exp_user = clear_exp_user;
    }
}
