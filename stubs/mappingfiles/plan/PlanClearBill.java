/* Stand-in for the plan system's Hibernate class PlanClearBill (outside code, not served by any registry). */
package mappingfiles.plan;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A plan clear bill (row of plan_clear_bill): the plan money sent to the clearing bank in one bill, its element combination (ccid), print, import, export and clearing-export state.
 */
public class PlanClearBill implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String bill_no;
    private BigDecimal plan_money;
    private String print_date;
    private int print_num;
    private String print_user;
    private String import_date;
    private String import_user;
    private String export_date;
    private String export_user;
    private int export_num;
    private int accessory_number;
    private String confirm_date;
    private String confirm_user;
    private int origin_model;
    private int clear_exp_flag;
    private String clear_exp_date;
    private String clear_exp_user;
    private String ccid;
    private String rcid;
    private String billtype_code;
    private int set_year;
    private String rg_code;
    private String create_user;
    private String create_date;
    private String latest_op_user;
    private String latest_op_date;
    private int is_valid;
    private int is_end;
    private String last_ver;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public BigDecimal getPlan_money() {
        return plan_money;
    }

    public void setPlan_money(BigDecimal plan_money) {
        this.plan_money = plan_money;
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

    public String getExport_date() {
        return export_date;
    }

    public void setExport_date(String export_date) {
        this.export_date = export_date;
    }

    public String getExport_user() {
        return export_user;
    }

    public void setExport_user(String export_user) {
        this.export_user = export_user;
    }

    public int getExport_num() {
        return export_num;
    }

    public void setExport_num(int export_num) {
        this.export_num = export_num;
    }

    public int getAccessory_number() {
        return accessory_number;
    }

    public void setAccessory_number(int accessory_number) {
        this.accessory_number = accessory_number;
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

    public int getOrigin_model() {
        return origin_model;
    }

    public void setOrigin_model(int origin_model) {
        this.origin_model = origin_model;
    }

    public int getClear_exp_flag() {
        return clear_exp_flag;
    }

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

    public void setClear_exp_user(String clear_exp_user) {
        this.clear_exp_user = clear_exp_user;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getRcid() {
        return rcid;
    }

    public void setRcid(String rcid) {
        this.rcid = rcid;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    public int getSet_year() {
        return set_year;
    }

    public void setSet_year(int set_year) {
        this.set_year = set_year;
    }

    public String getRg_code() {
        return rg_code;
    }

    public void setRg_code(String rg_code) {
        this.rg_code = rg_code;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getLatest_op_user() {
        return latest_op_user;
    }

    public void setLatest_op_user(String latest_op_user) {
        this.latest_op_user = latest_op_user;
    }

    public String getLatest_op_date() {
        return latest_op_date;
    }

    public void setLatest_op_date(String latest_op_date) {
        this.latest_op_date = latest_op_date;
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

    public String getLast_ver() {
        return last_ver;
    }

    public void setLast_ver(String last_ver) {
        this.last_ver = last_ver;
    }
}
