/* Stand-in for the plan system's Hibernate class PlanVoucher (outside code, not served by any registry). */
package mappingfiles.plan;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A plan voucher (row of plan_voucher): the money a plan adds to a plan balance (toctrlid), its element combination (ccid), the bills it went out on and its state.
 */
public class PlanVoucher implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String voucher_no;
    private String group_no;
    private String fill_mode_code;
    private String budget_id;
    private String plan_id;
    private String en_bill_id;
    private String checked_bill_id;
    private String agent_bill_id;
    private String clear_bill_id;
    private String agenten_bill_id;
    private String editer_code;
    private BigDecimal input_money;
    private BigDecimal advice_money;
    private BigDecimal plan_money;
    private String approve_date;
    private String pl_code;
    private String pay_account_id;
    private String clear_account_id;
    private String check_no;
    private int is_gov;
    private int accessory_number;
    private String gov_no;
    private String hold1;
    private String hold2;
    private String hold3;
    private String gov_bill_id;
    private String gov_remark;
    private int origin_model;
    private String payee_account_id;
    private String payee_account_name;
    private String payee_account_no;
    private String payee_account_bank;
    private int is_excess;
    private String fromctrlid;
    private String toctrlid;
    private String sum_id;
    private String set_month;
    private int is_busincrease;
    private String remark;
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

    public String getVoucher_no() {
        return voucher_no;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getFill_mode_code() {
        return fill_mode_code;
    }

    public void setFill_mode_code(String fill_mode_code) {
        this.fill_mode_code = fill_mode_code;
    }

    public String getBudget_id() {
        return budget_id;
    }

    public void setBudget_id(String budget_id) {
        this.budget_id = budget_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getEn_bill_id() {
        return en_bill_id;
    }

    public void setEn_bill_id(String en_bill_id) {
        this.en_bill_id = en_bill_id;
    }

    public String getChecked_bill_id() {
        return checked_bill_id;
    }

    public void setChecked_bill_id(String checked_bill_id) {
        this.checked_bill_id = checked_bill_id;
    }

    public String getAgent_bill_id() {
        return agent_bill_id;
    }

    public void setAgent_bill_id(String agent_bill_id) {
        this.agent_bill_id = agent_bill_id;
    }

    public String getClear_bill_id() {
        return clear_bill_id;
    }

    public void setClear_bill_id(String clear_bill_id) {
        this.clear_bill_id = clear_bill_id;
    }

    public String getAgenten_bill_id() {
        return agenten_bill_id;
    }

    public void setAgenten_bill_id(String agenten_bill_id) {
        this.agenten_bill_id = agenten_bill_id;
    }

    public String getEditer_code() {
        return editer_code;
    }

    public void setEditer_code(String editer_code) {
        this.editer_code = editer_code;
    }

    public BigDecimal getInput_money() {
        return input_money;
    }

    public void setInput_money(BigDecimal input_money) {
        this.input_money = input_money;
    }

    public BigDecimal getAdvice_money() {
        return advice_money;
    }

    public void setAdvice_money(BigDecimal advice_money) {
        this.advice_money = advice_money;
    }

    public BigDecimal getPlan_money() {
        return plan_money;
    }

    public void setPlan_money(BigDecimal plan_money) {
        this.plan_money = plan_money;
    }

    public String getApprove_date() {
        return approve_date;
    }

    public void setApprove_date(String approve_date) {
        this.approve_date = approve_date;
    }

    public String getPl_code() {
        return pl_code;
    }

    public void setPl_code(String pl_code) {
        this.pl_code = pl_code;
    }

    public String getPay_account_id() {
        return pay_account_id;
    }

    public void setPay_account_id(String pay_account_id) {
        this.pay_account_id = pay_account_id;
    }

    public String getClear_account_id() {
        return clear_account_id;
    }

    public void setClear_account_id(String clear_account_id) {
        this.clear_account_id = clear_account_id;
    }

    public String getCheck_no() {
        return check_no;
    }

    public void setCheck_no(String check_no) {
        this.check_no = check_no;
    }

    public int getIs_gov() {
        return is_gov;
    }

    public void setIs_gov(int is_gov) {
        this.is_gov = is_gov;
    }

    public int getAccessory_number() {
        return accessory_number;
    }

    public void setAccessory_number(int accessory_number) {
        this.accessory_number = accessory_number;
    }

    public String getGov_no() {
        return gov_no;
    }

    public void setGov_no(String gov_no) {
        this.gov_no = gov_no;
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

    public String getGov_bill_id() {
        return gov_bill_id;
    }

    public void setGov_bill_id(String gov_bill_id) {
        this.gov_bill_id = gov_bill_id;
    }

    public String getGov_remark() {
        return gov_remark;
    }

    public void setGov_remark(String gov_remark) {
        this.gov_remark = gov_remark;
    }

    public int getOrigin_model() {
        return origin_model;
    }

    public void setOrigin_model(int origin_model) {
        this.origin_model = origin_model;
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

    public String getPayee_account_bank() {
        return payee_account_bank;
    }

    public void setPayee_account_bank(String payee_account_bank) {
        this.payee_account_bank = payee_account_bank;
    }

    public int getIs_excess() {
        return is_excess;
    }

    public void setIs_excess(int is_excess) {
        this.is_excess = is_excess;
    }

    public String getFromctrlid() {
        return fromctrlid;
    }

    public void setFromctrlid(String fromctrlid) {
        this.fromctrlid = fromctrlid;
    }

    public String getToctrlid() {
        return toctrlid;
    }

    public void setToctrlid(String toctrlid) {
        this.toctrlid = toctrlid;
    }

    public String getSum_id() {
        return sum_id;
    }

    public void setSum_id(String sum_id) {
        this.sum_id = sum_id;
    }

    public String getSet_month() {
        return set_month;
    }

    public void setSet_month(String set_month) {
        this.set_month = set_month;
    }

    public int getIs_busincrease() {
        return is_busincrease;
    }

    public void setIs_busincrease(int is_busincrease) {
        this.is_busincrease = is_busincrease;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
