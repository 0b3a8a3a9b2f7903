/* Stand-in for the platform's FVoucherDTO (outside code, not served by any registry). */
package com.milatec.pf.rule;

import java.math.BigDecimal;

import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.XMLData;

/**
 * The base of the business vouchers (bills) that go through the workflow and the GL voucher
 * service: id, element combination (ccid) and data-right combination (rcid), bill type, year,
 * the balance the voucher draws on (fromctrlid), its money (vou_money), details and the warning
 * the workflow leaves on it, and the values of the elements a voucher may carry (<element>_id,
 * _code, _name). The project's vouchers add their own fields.
 */
public class FVoucherDTO extends FBaseDTO implements Cloneable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String ccid;
    private String rcid;
    private String coa_id;
    private String billtype_code;
    private String voucher_no;
    private int set_year;
    private int set_month;
    private String rg_code;
    private String create_user;
    private String create_date;
    private String latest_op_user;
    private String latest_op_date;
    private String fromctrlid;
    private String warning;
    private String vou_money;
    private int is_valid = 1;
    private int is_end = 0;
    private int is_busincrease = 0;
    private java.util.List details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    public String getVoucher_no() {
        return voucher_no;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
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

    public String getFromctrlid() {
        return fromctrlid;
    }

    public void setFromctrlid(String fromctrlid) {
        this.fromctrlid = fromctrlid;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getVou_money() {
        return vou_money;
    }

    public void setVou_money(String vou_money) {
        this.vou_money = vou_money;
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

    public java.util.List getDetails() {
        return details;
    }

    public void setDetails(java.util.List details) {
        this.details = details;
    }

    private String vou_id;
    private String bap_id;
    private String bap_code;
    private String bap_name;
    private String pb_id;
    private String pb_code;
    private String pb_name;
    private String mk_id;
    private String mk_code;
    private String mk_name;
    private String pk_id;
    private String pk_code;
    private String pk_name;
    private String pf_id;
    private String pf_code;
    private String pf_name;

    public String getVou_id() {
        return vou_id;
    }

    public void setVou_id(String vou_id) {
        this.vou_id = vou_id;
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

    private String bill_date;
    private String vou_no;
    private String vou_bill_id;
    private String summary;
    private String remark;
    private String toctrlid;
    private int bal_version;
    private String en_id;
    private String en_code;
    private String en_name;
    private String bs_id;
    private String bs_code;
    private String bs_name;
    private String bsi_id;
    private String bsi_code;
    private String bsi_name;
    private String gb_id;
    private String gb_code;
    private String gb_name;
    private String bis_id;
    private String bis_code;
    private String bis_name;
    private String bac_id;
    private String bac_code;
    private String bac_name;
    private String bai_id;
    private String bai_code;
    private String bai_name;
    private String cb_id;
    private String cb_code;
    private String cb_name;
    private String gpbarn_id;
    private String gpbarn_code;
    private String gpbarn_name;
    private String gpplan_id;
    private String gpplan_code;
    private String gpplan_name;
    private String in_bs_id;
    private String in_bs_code;
    private String in_bs_name;
    private String in_bis_id;
    private String in_bis_code;
    private String in_bis_name;
    private String ien_id;
    private String ien_code;
    private String ien_name;
    private String mb_id;
    private String mb_code;
    private String mb_name;
    private String as_id;
    private String as_code;
    private String as_name;
    private String st_id;
    private String st_code;
    private String st_name;
    private String prov_id;
    private String prov_code;
    private String prov_name;
    private String bk_id;
    private String bk_code;
    private String bk_name;
    private String pm_id;
    private String pm_code;
    private String pm_name;

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getVou_no() {
        return vou_no;
    }

    public void setVou_no(String vou_no) {
        this.vou_no = vou_no;
    }

    public String getVou_bill_id() {
        return vou_bill_id;
    }

    public void setVou_bill_id(String vou_bill_id) {
        this.vou_bill_id = vou_bill_id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getToctrlid() {
        return toctrlid;
    }

    public void setToctrlid(String toctrlid) {
        this.toctrlid = toctrlid;
    }

    public int getBal_version() {
        return bal_version;
    }

    public void setBal_version(int bal_version) {
        this.bal_version = bal_version;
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

    public String getBai_id() {
        return bai_id;
    }

    public void setBai_id(String bai_id) {
        this.bai_id = bai_id;
    }

    public String getBai_code() {
        return bai_code;
    }

    public void setBai_code(String bai_code) {
        this.bai_code = bai_code;
    }

    public String getBai_name() {
        return bai_name;
    }

    public void setBai_name(String bai_name) {
        this.bai_name = bai_name;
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

    public String getIn_bs_id() {
        return in_bs_id;
    }

    public void setIn_bs_id(String in_bs_id) {
        this.in_bs_id = in_bs_id;
    }

    public String getIn_bs_code() {
        return in_bs_code;
    }

    public void setIn_bs_code(String in_bs_code) {
        this.in_bs_code = in_bs_code;
    }

    public String getIn_bs_name() {
        return in_bs_name;
    }

    public void setIn_bs_name(String in_bs_name) {
        this.in_bs_name = in_bs_name;
    }

    public String getIn_bis_id() {
        return in_bis_id;
    }

    public void setIn_bis_id(String in_bis_id) {
        this.in_bis_id = in_bis_id;
    }

    public String getIn_bis_code() {
        return in_bis_code;
    }

    public void setIn_bis_code(String in_bis_code) {
        this.in_bis_code = in_bis_code;
    }

    public String getIn_bis_name() {
        return in_bis_name;
    }

    public void setIn_bis_name(String in_bis_name) {
        this.in_bis_name = in_bis_name;
    }

    public String getIen_id() {
        return ien_id;
    }

    public void setIen_id(String ien_id) {
        this.ien_id = ien_id;
    }

    public String getIen_code() {
        return ien_code;
    }

    public void setIen_code(String ien_code) {
        this.ien_code = ien_code;
    }

    public String getIen_name() {
        return ien_name;
    }

    public void setIen_name(String ien_name) {
        this.ien_name = ien_name;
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

    public String getAs_id() {
        return as_id;
    }

    public void setAs_id(String as_id) {
        this.as_id = as_id;
    }

    public String getAs_code() {
        return as_code;
    }

    public void setAs_code(String as_code) {
        this.as_code = as_code;
    }

    public String getAs_name() {
        return as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getProv_code() {
        return prov_code;
    }

    public void setProv_code(String prov_code) {
        this.prov_code = prov_code;
    }

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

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

    /** Adds a detail (a voucher of this one). */
    public void addDetail(Object detail) {
        if (details == null) {
            details = new java.util.ArrayList();
        }
        details.add(detail);
    }

    /** The voucher's values as a map (the same as toXMLData). */
    public XMLData mapping() {
        return toXMLData();
    }

    /** Writes the money with two decimals. */
    public FVoucherDTO format() {
        if (vou_money != null && vou_money.trim().length() > 0) {
            vou_money = new BigDecimal(vou_money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return this;
    }

    /** A copy of the voucher (the same class; its details list is shared). */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
