/* Stand-in for the platform's FVoucherDTO (outside code, not served by any registry). */
package com.milatec.pf.rule;

import java.math.BigDecimal;

import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.XMLData;

/**
 * The base of the business vouchers (bills) that go through the workflow and the GL voucher
 * service: id, element combination (ccid) and data-right combination (rcid), bill type, year,
 * the balance the voucher draws on (fromctrlid), its money (vou_money), details and the warning
 * the workflow leaves on it, and the elements the platform's own code reads (bap, pb, mk, pk, pf).
 * The project's vouchers add their own fields.
 */
public class FVoucherDTO extends FBaseDTO {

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
}
