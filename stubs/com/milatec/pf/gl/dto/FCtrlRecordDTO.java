/* Stand-in for the platform's FCtrlRecordDTO (outside code, not served by any registry). */
package com.milatec.pf.gl.dto;

import java.math.BigDecimal;

import com.milatec.pf.util.FBaseDTO;

/**
 * A control record of the GL: one balance (gl_balance row with its element values from
 * gl_ccids): the money available (avi_money), taken off (minus_money), used (use_money) and
 * left (canuse_money). Element values of other elements than the ones named here are kept by
 * copy() and given back by toXMLData() as well.
 */
public class FCtrlRecordDTO extends FBaseDTO implements Cloneable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String sum_id;
    private String sum_type_id;
    private String sum_type_code;
    private String sum_type_name;
    private String ccid;
    private String coa_id;
    private String rcid;
    private String fromctrlid;
    private String billtype_code;
    private int set_year;
    private int set_month;
    private String rg_code;
    private String create_user;
    private String create_date;
    private String op_user;
    private String voucher_no;
    private String clear_date;
    private String pay_date;
    private String pa_code;
    private String voucher_bill_id;
    private String plan_remain_sum_id;
    private String divided_id;
    private String divided_money;
    // a record without money has none: the amounts start at 0
    private String avi_money = "0";
    private String minus_money = "0";
    private String use_money = "0";
    private String canuse_money = "0";
    private String input_money;
    private String pay_summary_name;
    private String payee_account_name;
    private String payee_account_no;
    private String payee_account_bank;
    private String chr_id;
    private String en_id;
    private String en_code;
    private String en_name;
    private String bs_id;
    private String bs_code;
    private String bs_name;
    private String bsi_id;
    private String bsi_code;
    private String bsi_name;
    private String mk_id;
    private String mk_code;
    private String mk_name;
    private String pk_id;
    private String pk_code;
    private String pk_name;
    private String bap_id;
    private String bap_code;
    private String bap_name;
    private String bis_id;
    private String bis_code;
    private String bis_name;
    private String bac_id;
    private String bac_code;
    private String bac_name;
    private String cb_id;
    private String cb_code;
    private String cb_name;
    private String gpbarn_id;
    private String gpbarn_code;
    private String gpbarn_name;
    private String gpplan_id;
    private String gpplan_code;
    private String gpplan_name;
    private String pb_id;
    private String pb_code;
    private String pb_name;
    private String mb_id;
    private String mb_code;
    private String mb_name;
    private String pm_id;
    private String pm_code;
    private String pm_name;
    private String gb_id;
    private String gb_code;
    private String gb_name;
    private String pf_id;
    private String pf_code;
    private String pf_name;
    private int is_valid = 1;
    private int is_end = 0;
    private int is_busincrease = 0;
    private int is_plan = 0;
    private int currpage = 0;
    private int rows = 0;
    private java.util.List details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSum_id() {
        return sum_id;
    }

    public void setSum_id(String sum_id) {
        this.sum_id = sum_id;
    }

    public String getSum_type_id() {
        return sum_type_id;
    }

    public void setSum_type_id(String sum_type_id) {
        this.sum_type_id = sum_type_id;
    }

    public String getSum_type_code() {
        return sum_type_code;
    }

    public void setSum_type_code(String sum_type_code) {
        this.sum_type_code = sum_type_code;
    }

    public String getSum_type_name() {
        return sum_type_name;
    }

    public void setSum_type_name(String sum_type_name) {
        this.sum_type_name = sum_type_name;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    public String getRcid() {
        return rcid;
    }

    public void setRcid(String rcid) {
        this.rcid = rcid;
    }

    public String getFromctrlid() {
        return fromctrlid;
    }

    public void setFromctrlid(String fromctrlid) {
        this.fromctrlid = fromctrlid;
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

    public int getSet_month() {
        return set_month;
    }

    public void setSet_month(int set_month) {
        this.set_month = set_month;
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

    public String getOp_user() {
        return op_user;
    }

    public void setOp_user(String op_user) {
        this.op_user = op_user;
    }

    public String getVoucher_no() {
        return voucher_no;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }

    public String getClear_date() {
        return clear_date;
    }

    public void setClear_date(String clear_date) {
        this.clear_date = clear_date;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getPa_code() {
        return pa_code;
    }

    public void setPa_code(String pa_code) {
        this.pa_code = pa_code;
    }

    public String getVoucher_bill_id() {
        return voucher_bill_id;
    }

    public void setVoucher_bill_id(String voucher_bill_id) {
        this.voucher_bill_id = voucher_bill_id;
    }

    public String getPlan_remain_sum_id() {
        return plan_remain_sum_id;
    }

    public void setPlan_remain_sum_id(String plan_remain_sum_id) {
        this.plan_remain_sum_id = plan_remain_sum_id;
    }

    public String getDivided_id() {
        return divided_id;
    }

    public void setDivided_id(String divided_id) {
        this.divided_id = divided_id;
    }

    public String getDivided_money() {
        return divided_money;
    }

    public void setDivided_money(String divided_money) {
        this.divided_money = divided_money;
    }

    public String getAvi_money() {
        return avi_money;
    }

    public void setAvi_money(String avi_money) {
        this.avi_money = avi_money;
    }

    public String getMinus_money() {
        return minus_money;
    }

    public void setMinus_money(String minus_money) {
        this.minus_money = minus_money;
    }

    public String getUse_money() {
        return use_money;
    }

    public void setUse_money(String use_money) {
        this.use_money = use_money;
    }

    public String getCanuse_money() {
        return canuse_money;
    }

    public void setCanuse_money(String canuse_money) {
        this.canuse_money = canuse_money;
    }

    public String getInput_money() {
        return input_money;
    }

    public void setInput_money(String input_money) {
        this.input_money = input_money;
    }

    public String getPay_summary_name() {
        return pay_summary_name;
    }

    public void setPay_summary_name(String pay_summary_name) {
        this.pay_summary_name = pay_summary_name;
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

    public String getChr_id() {
        return chr_id;
    }

    public void setChr_id(String chr_id) {
        this.chr_id = chr_id;
    }

    public String getEn_id() {
        return en_id;
    }

    public void setEn_id(String en_id) {
        this.en_id = en_id;
    }

    public String getEn_code() {
        return en_code;
    }

    public void setEn_code(String en_code) {
        this.en_code = en_code;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getBs_id() {
        return bs_id;
    }

    public void setBs_id(String bs_id) {
        this.bs_id = bs_id;
    }

    public String getBs_code() {
        return bs_code;
    }

    public void setBs_code(String bs_code) {
        this.bs_code = bs_code;
    }

    public String getBs_name() {
        return bs_name;
    }

    public void setBs_name(String bs_name) {
        this.bs_name = bs_name;
    }

    public String getBsi_id() {
        return bsi_id;
    }

    public void setBsi_id(String bsi_id) {
        this.bsi_id = bsi_id;
    }

    public String getBsi_code() {
        return bsi_code;
    }

    public void setBsi_code(String bsi_code) {
        this.bsi_code = bsi_code;
    }

    public String getBsi_name() {
        return bsi_name;
    }

    public void setBsi_name(String bsi_name) {
        this.bsi_name = bsi_name;
    }

    public String getMk_id() {
        return mk_id;
    }

    public void setMk_id(String mk_id) {
        this.mk_id = mk_id;
    }

    public String getMk_code() {
        return mk_code;
    }

    public void setMk_code(String mk_code) {
        this.mk_code = mk_code;
    }

    public String getMk_name() {
        return mk_name;
    }

    public void setMk_name(String mk_name) {
        this.mk_name = mk_name;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getPk_code() {
        return pk_code;
    }

    public void setPk_code(String pk_code) {
        this.pk_code = pk_code;
    }

    public String getPk_name() {
        return pk_name;
    }

    public void setPk_name(String pk_name) {
        this.pk_name = pk_name;
    }

    public String getBap_id() {
        return bap_id;
    }

    public void setBap_id(String bap_id) {
        this.bap_id = bap_id;
    }

    public String getBap_code() {
        return bap_code;
    }

    public void setBap_code(String bap_code) {
        this.bap_code = bap_code;
    }

    public String getBap_name() {
        return bap_name;
    }

    public void setBap_name(String bap_name) {
        this.bap_name = bap_name;
    }

    public String getBis_id() {
        return bis_id;
    }

    public void setBis_id(String bis_id) {
        this.bis_id = bis_id;
    }

    public String getBis_code() {
        return bis_code;
    }

    public void setBis_code(String bis_code) {
        this.bis_code = bis_code;
    }

    public String getBis_name() {
        return bis_name;
    }

    public void setBis_name(String bis_name) {
        this.bis_name = bis_name;
    }

    public String getBac_id() {
        return bac_id;
    }

    public void setBac_id(String bac_id) {
        this.bac_id = bac_id;
    }

    public String getBac_code() {
        return bac_code;
    }

    public void setBac_code(String bac_code) {
        this.bac_code = bac_code;
    }

    public String getBac_name() {
        return bac_name;
    }

    public void setBac_name(String bac_name) {
        this.bac_name = bac_name;
    }

    public String getCb_id() {
        return cb_id;
    }

    public void setCb_id(String cb_id) {
        this.cb_id = cb_id;
    }

    public String getCb_code() {
        return cb_code;
    }

    public void setCb_code(String cb_code) {
        this.cb_code = cb_code;
    }

    public String getCb_name() {
        return cb_name;
    }

    public void setCb_name(String cb_name) {
        this.cb_name = cb_name;
    }

    public String getGpbarn_id() {
        return gpbarn_id;
    }

    public void setGpbarn_id(String gpbarn_id) {
        this.gpbarn_id = gpbarn_id;
    }

    public String getGpbarn_code() {
        return gpbarn_code;
    }

    public void setGpbarn_code(String gpbarn_code) {
        this.gpbarn_code = gpbarn_code;
    }

    public String getGpbarn_name() {
        return gpbarn_name;
    }

    public void setGpbarn_name(String gpbarn_name) {
        this.gpbarn_name = gpbarn_name;
    }

    public String getGpplan_id() {
        return gpplan_id;
    }

    public void setGpplan_id(String gpplan_id) {
        this.gpplan_id = gpplan_id;
    }

    public String getGpplan_code() {
        return gpplan_code;
    }

    public void setGpplan_code(String gpplan_code) {
        this.gpplan_code = gpplan_code;
    }

    public String getGpplan_name() {
        return gpplan_name;
    }

    public void setGpplan_name(String gpplan_name) {
        this.gpplan_name = gpplan_name;
    }

    public String getPb_id() {
        return pb_id;
    }

    public void setPb_id(String pb_id) {
        this.pb_id = pb_id;
    }

    public String getPb_code() {
        return pb_code;
    }

    public void setPb_code(String pb_code) {
        this.pb_code = pb_code;
    }

    public String getPb_name() {
        return pb_name;
    }

    public void setPb_name(String pb_name) {
        this.pb_name = pb_name;
    }

    public String getMb_id() {
        return mb_id;
    }

    public void setMb_id(String mb_id) {
        this.mb_id = mb_id;
    }

    public String getMb_code() {
        return mb_code;
    }

    public void setMb_code(String mb_code) {
        this.mb_code = mb_code;
    }

    public String getMb_name() {
        return mb_name;
    }

    public void setMb_name(String mb_name) {
        this.mb_name = mb_name;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public String getPm_code() {
        return pm_code;
    }

    public void setPm_code(String pm_code) {
        this.pm_code = pm_code;
    }

    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getGb_id() {
        return gb_id;
    }

    public void setGb_id(String gb_id) {
        this.gb_id = gb_id;
    }

    public String getGb_code() {
        return gb_code;
    }

    public void setGb_code(String gb_code) {
        this.gb_code = gb_code;
    }

    public String getGb_name() {
        return gb_name;
    }

    public void setGb_name(String gb_name) {
        this.gb_name = gb_name;
    }

    public String getPf_id() {
        return pf_id;
    }

    public void setPf_id(String pf_id) {
        this.pf_id = pf_id;
    }

    public String getPf_code() {
        return pf_code;
    }

    public void setPf_code(String pf_code) {
        this.pf_code = pf_code;
    }

    public String getPf_name() {
        return pf_name;
    }

    public void setPf_name(String pf_name) {
        this.pf_name = pf_name;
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

    public int getIs_busincrease() {
        return is_busincrease;
    }

    public void setIs_busincrease(int is_busincrease) {
        this.is_busincrease = is_busincrease;
    }

    public int getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }

    public int getCurrpage() {
        return currpage;
    }

    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public java.util.List getDetails() {
        return details;
    }

    public void setDetails(java.util.List details) {
        this.details = details;
    }

    private String bk_id;
    private String bk_code;
    private String bk_name;

    public String getBk_id() {
        return bk_id;
    }

    public void setBk_id(String bk_id) {
        this.bk_id = bk_id;
    }

    public String getBk_code() {
        return bk_code;
    }

    public void setBk_code(String bk_code) {
        this.bk_code = bk_code;
    }

    public String getBk_name() {
        return bk_name;
    }

    public void setBk_name(String bk_name) {
        this.bk_name = bk_name;
    }

    /** Writes the money fields with two decimals. */
    public FCtrlRecordDTO format() {
        avi_money = scale(avi_money);
        minus_money = scale(minus_money);
        use_money = scale(use_money);
        canuse_money = scale(canuse_money);
        return this;
    }

    private static String scale(String money) {
        if (money == null || money.trim().length() == 0) {
            return money;
        }
        return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A copy of the record (the same class). */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
