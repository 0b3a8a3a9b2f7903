/*
 * Holds one cash clearing record as a serializable bean: three constructors fill none, some or all
 * of its fields, and getter/setter pairs read and replace them one at a time with no checks. Money
 * is kept as BigDecimal and dates and users as strings exactly as given. The fixed
 * serialVersionUID ties the serialized form to this class across builds. toString reports only the
 * id.
 */
package mappingfiles.pay;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PayCashClear implements Serializable {

    /**
     * Fixed so that objects serialized by one build stay readable by another; changing this number
     * makes earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4386756659375812678L;
    // Fields    
    private String id;
    private String voucher_no;
    private String fromctrlid;
    /**
     * An int, so it reads as 0 when a constructor other than the full one is used.
     */
    private int set_year;
    private String billtype_code;
    private BigDecimal pay_money;
    private String editer_code;
    private String rg_code;
    private String pay_date;
    private String clear_date;
    private String create_date;
    private String create_user;
    private int is_valid;
    private int is_end;
    private String latest_op_date;
    private String latest_op_user;
    private String last_ver;
    /**
     * Display order as a plain int; 0 unless set through the full constructor or setDisp_order.
     */
    private int disp_order;
    private int accessory_number;
    private String pay_summary_id;
    private String pay_summary_code;
    private String pay_summary_name;
    private String rcid;
    private String ccid;
    private String remark;
    /**
     * hold1 to hold3 are free string slots; the class only stores and returns them.
     */
    private String hold1;
    private String hold2;
    private String hold3;
    // Constructors

    /** default constructor */
    public PayCashClear() {
    }

    /**
     * Sets five fields and leaves every other String null and every other int 0, e.g. new
     * PayCashClear("C1", new BigDecimal("10.00"), 1, 0, 2) gives voucher_no null and set_year 0.
     */
    public PayCashClear(String id, BigDecimal payMoney, int isValid,
            int isEnd, int accessoryNumber) {
        this.id = id;
        this.pay_money = payMoney;
        this.is_valid = isValid;
        this.is_end = isEnd;
        this.accessory_number = accessoryNumber;
    }

    /** full constructor */
    public PayCashClear(String id, String voucherNo,
            String fromctrlid, int setYear, BigDecimal payMoney,
            String billtypeCode, String rgCode,
            String editorCode,
            String payDate, String clearDate, String createUser,
            String createDate,
            int isValid, int isEnd, String latestOpDate,
            String latestOpUser, String lastVer, int dispOrder,
            int accessoryNumber,
            String paySummaryCode,
            String paySummaryId,
            String paySummaryName, String rcid,
            String ccid,
            String remark,
            String hold1,
            String hold2,
            String hold3) {
        // Arguments are positional and many are adjacent Strings, so swapping two of them still
        // compiles and stores each value in the other's field; match the parameter list, not the
        // field order.
        this.id = id;
        this.voucher_no = voucherNo;
        this.fromctrlid = fromctrlid;
        this.set_year = setYear;
        this.pay_money = payMoney;
        // billtypeCode comes after payMoney in the parameter list, although billtype_code is
        // declared before pay_money.
        this.billtype_code = billtypeCode;
        this.rg_code = rgCode;
        // The parameter is named editorCode, but it is stored into editer_code.
        this.editer_code = editorCode;
        this.pay_date = payDate;
        this.clear_date = clearDate;
        this.create_user = createUser;
        this.create_date = createDate;
        this.is_valid = isValid;
        this.is_end = isEnd;
        this.latest_op_date = latestOpDate;
        this.latest_op_user = latestOpUser;
        this.last_ver = lastVer;
        this.disp_order = dispOrder;
        this.accessory_number = accessoryNumber;
        // The parameter list has paySummaryCode before paySummaryId, the reverse of the field
        // order, so a caller following field order would store the id as the code.
        this.pay_summary_code = paySummaryCode;
        this.pay_summary_id = paySummaryId;
        this.pay_summary_name = paySummaryName;
        this.rcid = rcid;
        this.ccid = ccid;
        this.remark = remark;
        this.hold1 = hold1;
        this.hold2 = hold2;
        this.hold3 = hold3;
    }

    public int getAccessory_number() {
        return accessory_number;
    }

    public void setAccessory_number(int accessoryNumber) {
        // Assigns the field directly; no range check, so any int, including negatives, is kept.
        accessory_number = accessoryNumber;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtypeCode) {
        billtype_code = billtypeCode;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getClear_date() {
        return clear_date;
    }

    public void setClear_date(String clearDate) {
        clear_date = clearDate;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String createDate) {
        create_date = createDate;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String createUser) {
        create_user = createUser;
    }

    public int getDisp_order() {
        return disp_order;
    }

    public void setDisp_order(int dispOrder) {
        disp_order = dispOrder;
    }

    public String getEditer_code() {
        return editer_code;
    }

    public void setEditer_code(String editerCode) {
        editer_code = editerCode;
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

    public int getIs_end() {
        return is_end;
    }

    /**
     * is_end and is_valid accept any int; no method ties them to each other or to 0 or 1.
     */
    public void setIs_end(int isEnd) {
        is_end = isEnd;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int isValid) {
        is_valid = isValid;
    }

    public String getLast_ver() {
        return last_ver;
    }

    public void setLast_ver(String lastVer) {
        last_ver = lastVer;
    }

    public String getLatest_op_date() {
        return latest_op_date;
    }

    public void setLatest_op_date(String latestOpDate) {
        latest_op_date = latestOpDate;
    }

    public String getLatest_op_user() {
        return latest_op_user;
    }

    public void setLatest_op_user(String latestOpUser) {
        latest_op_user = latestOpUser;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String payDate) {
        pay_date = payDate;
    }

    public BigDecimal getPay_money() {
        return pay_money;
    }

    /**
     * Stores the reference as given; null is accepted and returned later by getPay_money.
     */
    public void setPay_money(BigDecimal payMoney) {
        pay_money = payMoney;
    }

    public String getPay_summary_code() {
        return pay_summary_code;
    }

    public void setPay_summary_code(String paySummaryCode) {
        pay_summary_code = paySummaryCode;
    }

    public String getPay_summary_id() {
        return pay_summary_id;
    }

    public void setPay_summary_id(String paySummaryId) {
        pay_summary_id = paySummaryId;
    }

    public String getPay_summary_name() {
        return pay_summary_name;
    }

    public void setPay_summary_name(String paySummaryName) {
        pay_summary_name = paySummaryName;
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

    public void setRg_code(String rgCode) {
        rg_code = rgCode;
    }

    public int getSet_year() {
        return set_year;
    }

    public void setSet_year(int setYear) {
        set_year = setYear;
    }

    public String getVoucher_no() {
        return voucher_no;
    }

    public void setVoucher_no(String voucherNo) {
        voucher_no = voucherNo;
    }

    /**
     * Prints the class name, identity hash and id only, e.g.
     * mappingfiles.pay.PayCashClear@1b6d3586[id=C1] for id "C1"; a null id shows as id=<null>.
     */
    public String toString() {
        return new ToStringBuilder(this).append("id", getId()).toString();
    }
}
