/* Stand-in for the platform's GL voucher service (outside code, not served by any registry). */
package com.milatec.pf.gl.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.milatec.pf.dictionary.server.CoaService;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/**
 * The GL on the database. Balances are gl_balance rows (sum_id, account_id = the gl_sum_type,
 * ccid, avi_money, minus_money, use_money); the money left is avi_money - minus_money - use_money.
 * A voucher draws on the balance named by its fromctrlid, or else on the balance of its ccid (or of
 * its chart's element values) in the account its bill type draws on (sys_billtype.ctrl_sum_type_id).
 * Booking adds the voucher's money (vou_money, else pay_money, plan_money or input_money) to use_money
 * and writes a line of gl_bus_voucher_detail, whose toctrlid (the voucher's id) the voucher gets as the
 * control it made; a voucher naming such a control in its fromctrlid (a request on its plan) draws on
 * that line's money. A voucher over the money left is refused. A voucher is its id with its bill type
 * (a plan and its request may share an id); taking back undoes its lines.
 */
public class VoucherService implements IVoucherService {

    private static final String[] MONEY_FIELDS = { "vou_money", "pay_money", "plan_money", "input_money" };

    private GeneralDAO generalDAO;

    private CoaService coa;

    private BillTypeService billTypeService;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public CoaService getCoa() {
        return coa;
    }

    public void setCoa(CoaService coa) {
        this.coa = coa;
    }

    public BillTypeService getBillTypeService() {
        return billTypeService;
    }

    public void setBillTypeService(BillTypeService billTypeService) {
        this.billTypeService = billTypeService;
    }

    public String getCCID(FVoucherDTO dto) {
        XMLData values = dto.toXMLData();
        String coaId = dto.getCoa_id();
        if (coaId == null || coaId.length() == 0) {
            XMLData billType = billTypeService.getBillTypeRow(dto.getBilltype_code());
            coaId = billType == null ? null : (String) billType.get("coa_id");
        }
        return coa.getCCID(coaId, values);
    }

    public List saveBatch(List dtoList) {
        for (int i = 0; i < dtoList.size(); i++) {
            bookAll(dtoList.get(i));
        }
        return dtoList;
    }

    public List auditBatch(List dtoList) {
        return saveBatch(dtoList);
    }

    public List updateBatch(List dtoList) {
        for (int i = 0; i < dtoList.size(); i++) {
            unbookAll(dtoList.get(i));
            bookAll(dtoList.get(i));
        }
        return dtoList;
    }

    public List deleteBatch(List dtoList) {
        for (int i = 0; i < dtoList.size(); i++) {
            unbookAll(dtoList.get(i));
        }
        return dtoList;
    }

    public void audit(FVoucherDTO dto) {
        bookAll(dto);
    }

    public void delete(FVoucherDTO dto) {
        unbookAll(dto);
    }

    /** Books the voucher, or each of its details when it has some. */
    public void bookAll(Object voucher) {
        List details = details(voucher);
        if (details.isEmpty()) {
            control(voucher, book(values(voucher)));
        } else {
            XMLData parent = values(voucher);
            for (int i = 0; i < details.size(); i++) {
                XMLData detail = values(details.get(i));
                if (detail.get("billtype_code") == null) {
                    detail.put("billtype_code", parent.get("billtype_code"));
                }
                control(details.get(i), book(detail));
            }
        }
    }

    /** Gives the voucher the control its booking made (its toctrlid), as the GL does. */
    private static void control(Object voucher, String ctrlId) {
        if (ctrlId != null && voucher instanceof FVoucherDTO) {
            ((FVoucherDTO) voucher).setToctrlid(ctrlId);
        }
    }

    /** Takes back the bookings of the voucher and of its details. */
    public void unbookAll(Object voucher) {
        XMLData parent = values(voucher);
        unbook(parent);
        List details = details(voucher);
        for (int i = 0; i < details.size(); i++) {
            XMLData detail = values(details.get(i));
            if (detail.get("billtype_code") == null) {
                detail.put("billtype_code", parent.get("billtype_code"));
            }
            unbook(detail);
        }
    }

    /**
     * Books one voucher (its values) against its balance, once (a voucher already booked stays as it is).
     * Refuses it when its balance is missing or has less money left than the voucher's. The control its
     * line makes (toctrlid), or null when it is not booked.
     */
    public String book(XMLData values) {
        String vouId = (String) values.get("id");
        BigDecimal money = money(values);
        if (vouId == null || money == null) {
            return null;
        }
        if (!generalDAO.findBySql("select 1 from gl_bus_voucher_detail where vou_id = ?"
                + " and decode(billtype_code, ?, 1, 0) = 1", new Object[] { vouId, values.get("billtype_code") }).isEmpty()) {
            return vouId;
        }
        String sumId = balanceOf(values);
        if (sumId == null) {
            return null;
        }
        List rows = generalDAO.findBySql("select sum_id, account_id, avi_money - minus_money - use_money as canuse_money"
                + " from gl_balance where sum_id = ? for update", new Object[] { sumId });
        if (rows.isEmpty()) {
            // the control a booked voucher made: its line's money less what is drawn on it
            rows = generalDAO.findBySql("select d.toctrlid as sum_id, d.toctrltype as account_id, d.money - (select"
                    + " nvl(sum(u.money), 0) from gl_bus_voucher_detail u where u.fromctrlid = d.toctrlid) as canuse_money"
                    + " from gl_bus_voucher_detail d where d.toctrlid = ?", new Object[] { sumId });
        }
        if (rows.isEmpty()) {
            throw new IllegalStateException("单据" + label(values) + "的额度" + sumId + "不存在");
        }
        XMLData balance = (XMLData) rows.get(0);
        BigDecimal left = new BigDecimal((String) balance.get("canuse_money"));
        if (money.compareTo(left) > 0) {
            throw new IllegalStateException("额度不足：单据" + label(values) + "金额为" + money.toPlainString()
                    + "，可用金额为" + left.toPlainString());
        }
        generalDAO.executeBySql("update gl_balance set use_money = use_money + ? where sum_id = ?",
                new Object[] { money, sumId });
        generalDAO.executeBySql("insert into gl_bus_voucher_detail (detail_id, vou_id, billtype_code, fromctrlid,"
                + " fromctrltype, toctrlid, toctrltype, money, set_year, create_date) values (?,?,?,?,?,?,?,?,?,?)",
                new Object[] { UUIDRandom.generate(), vouId, values.get("billtype_code"), sumId,
                        balance.get("account_id"), vouId, values.get("billtype_code"), money, values.get("set_year"),
                        DateHandler.getDateFromNow(0) });
        return vouId;
    }

    /** Takes back the bookings of the voucher (by its id and bill type). */
    public void unbook(XMLData values) {
        String vouId = (String) values.get("id");
        if (vouId == null) {
            return;
        }
        Object[] key = new Object[] { vouId, values.get("billtype_code") };
        List lines = generalDAO.findBySql("select fromctrlid, money from gl_bus_voucher_detail where vou_id = ?"
                + " and decode(billtype_code, ?, 1, 0) = 1", key);
        for (int i = 0; i < lines.size(); i++) {
            XMLData line = (XMLData) lines.get(i);
            generalDAO.executeBySql("update gl_balance set use_money = use_money - ? where sum_id = ?",
                    new Object[] { new BigDecimal((String) line.get("money")), line.get("fromctrlid") });
        }
        generalDAO.executeBySql("delete from gl_bus_voucher_detail where vou_id = ? and decode(billtype_code, ?, 1, 0) = 1",
                key);
    }

    /** The sum_id the voucher draws on, or null when its bill type draws on no account. */
    private String balanceOf(XMLData values) {
        String sumId = (String) values.get("fromctrlid");
        XMLData billType = billTypeService.getBillTypeRow((String) values.get("billtype_code"));
        String account = billType == null ? null : (String) billType.get("ctrl_sum_type_id");
        if (sumId != null && sumId.length() > 0) {
            // a bill type drawing on no account may name a control kept outside the balances (pay_income_balance)
            boolean outside = (account == null || account.length() == 0) && generalDAO.findBySql(
                    "select 1 from gl_balance where sum_id = ?", new Object[] { sumId }).isEmpty();
            return outside ? null : sumId;
        }
        if (account == null || account.length() == 0) {
            return null;
        }
        String ccid = (String) values.get("ccid");
        if (ccid == null) {
            ccid = coa.getCCID((String) billType.get("coa_id"), values);
        }
        List rows = generalDAO.findBySql("select sum_id from gl_balance where account_id = ? and ccid = ?",
                new Object[] { account, ccid });
        if (rows.isEmpty()) {
            // a combination holding more than its quota's (a request's pay account) draws on the quota of the same chart values
            List columns = coa.getDictionary().columns("gl_ccids");
            List details = coa.details((String) billType.get("coa_id"));
            StringBuffer sql = new StringBuffer("select b.sum_id from gl_balance b, gl_ccids c, gl_ccids v"
                    + " where b.account_id = ? and c.ccid = b.ccid and v.ccid = ?");
            for (int i = 0; i < details.size(); i++) {
                String column = ((XMLData) details.get(i)).get("ele_code").toString().toLowerCase() + "_id";
                if (columns.contains(column)) {
                    sql.append(" and (c.").append(column).append(" = v.").append(column).append(" or c.").append(column)
                            .append(" is null and v.").append(column).append(" is null)");
                }
            }
            rows = generalDAO.findBySql(sql.toString(), new Object[] { account, ccid });
        }
        if (rows.isEmpty()) {
            throw new IllegalStateException("单据" + label(values) + "没有可用的额度");
        }
        return (String) ((XMLData) rows.get(0)).get("sum_id");
    }

    public List findSumCtrlRecords(String billtypeCode, FPaginationDTO page, ConditionObj obj) {
        XMLData billType = billTypeService.getBillTypeRow(billtypeCode);
        String account = billType == null ? null : (String) billType.get("ctrl_sum_type_id");
        if (account == null) {
            return new ArrayList();
        }
        return balances(account, page, obj);
    }

    public List getSumCtrlRecordsByAccount(String account, FPaginationDTO page, ConditionObj obj) {
        return balances(account, page, obj);
    }

    /** The balances of the account (sum type id or code) as FCtrlRecordDTO. */
    private List balances(String account, FPaginationDTO page, ConditionObj obj) {
        List params = new ArrayList();
        params.add(account);
        params.add(account);
        StringBuffer sql = new StringBuffer("select * from vw_gl_balance_pay b where (b.sum_type_id = ? or b.sum_type_code = ?)");
        String order = "";
        if (obj != null) {
            sql.append(obj.toSql("b", params));
            order = obj.getOrderSql();
        }
        sql.append(order.length() > 0 ? order : " order by b.sum_id");
        List rows = generalDAO.findBySql(sql.toString(), params.toArray());
        if (page != null && page.getPagecount() > 0) {
            page.setTotalrows(rows.size());
            int current = page.getCurrpage() < 1 ? 1 : page.getCurrpage();
            int from = (current - 1) * page.getPagecount();
            int to = Math.min(rows.size(), from + page.getPagecount());
            rows = from >= to ? new ArrayList() : new ArrayList(rows.subList(from, to));
        }
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            FCtrlRecordDTO dto = new FCtrlRecordDTO();
            dto.copy((Map) rows.get(i));
            list.add(dto);
        }
        return list;
    }

    public List getAccountsByBillTypeCode(String billtypeCode, String condition) {
        String sql = "select t.* from gl_sum_type t, sys_billtype b where b.ctrl_sum_type_id = t.sum_type_id"
                + " and b.billtype_code = ?";
        if (condition != null && condition.trim().length() > 0) {
            sql += " " + condition;
        }
        return generalDAO.findBySql(sql, new Object[] { billtypeCode });
    }

    public String getCondition(String billtypeCode, ConditionObj obj) {
        return obj == null ? "" : obj.toString();
    }

    private static XMLData values(Object voucher) {
        if (voucher instanceof DTO) {
            return ((DTO) voucher).toXMLData();
        }
        if (voucher instanceof Map) {
            return new XMLData((Map) voucher);
        }
        throw new IllegalArgumentException("不是单据: " + voucher);
    }

    private static List details(Object voucher) {
        List details = null;
        if (voucher instanceof FVoucherDTO) {
            details = ((FVoucherDTO) voucher).getDetails();
        } else if (voucher instanceof Map && ((Map) voucher).get("details") instanceof List) {
            details = (List) ((Map) voucher).get("details");
        }
        return details == null ? new ArrayList() : details;
    }

    private static BigDecimal money(XMLData values) {
        for (int i = 0; i < MONEY_FIELDS.length; i++) {
            Object money = values.get(MONEY_FIELDS[i]);
            if (money != null && money.toString().trim().length() > 0) {
                return new BigDecimal(money.toString().trim());
            }
        }
        return null;
    }

    private static String label(XMLData values) {
        Object no = values.get("voucher_no");
        if (no == null) {
            no = values.get("bill_no");
        }
        return no != null ? no.toString() : String.valueOf(values.get("id"));
    }
}
