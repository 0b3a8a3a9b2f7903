/* Stand-in for the platform's FVoucherDTO (outside code, not served by any registry). */
package com.milatec.pf.rule;

import java.math.BigDecimal;

import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.XMLData;

/**
 * The base of the business vouchers (bills) that go through the workflow and the GL voucher
 * service: id, element combination (ccid) and data-right combination (rcid), bill type, year,
 * the balance the voucher draws on (fromctrlid), its money (vou_money), details and the warning
 * the workflow leaves on it. The project's vouchers add their own fields.
 */
public class FVoucherDTO extends FBaseDTO {

    private static final long serialVersionUID = 1L;

    private String id;
    private String ccid;
    private String rcid;
    private String coa_id;
    private String billtype_code;
    private String voucher_no;
    private String set_year;
    private String set_month;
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

    public String getSet_year() {
        return set_year;
    }

    public void setSet_year(String set_year) {
        this.set_year = set_year;
    }

    public String getSet_month() {
        return set_month;
    }

    public void setSet_month(String set_month) {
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
