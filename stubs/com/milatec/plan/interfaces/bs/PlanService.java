/* Stand-in for the plan system's PlanService (outside code, not served by any registry). */
package com.milatec.plan.interfaces.bs;

import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.plan.dao.hibernate.PlanTableDAO;
import com.milatec.plan.exception.PlanException;
import com.milatec.plan.interfaces.ibs.IPlanService;

import gov.mof.exchange.client.DataExchangeManager;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plan service on the plan tables of the same database: a plan is a row of plan_voucher that
 * adds plan_money to a plan balance (toctrlid); plans go out to the banks on plan_agent_bill and
 * plan_clear_bill rows (the plan's agent_bill_id / clear_bill_id), which are sent as XML messages
 * through the exchange.
 */
public class PlanService implements IPlanService {

    private static final String VOUCHER = "plan_voucher";

    private static final String AGENT_BILL = "plan_agent_bill";

    private static final String CLEAR_BILL = "plan_clear_bill";

    private static int billCount = 0;

    private PlanTableDAO planTableDAO;

    public PlanTableDAO getPlanTableDAO() {
        return planTableDAO;
    }

    public void setPlanTableDAO(PlanTableDAO planTableDAO) {
        this.planTableDAO = planTableDAO;
    }

    // ------------------------------------------------------------------ salary plans

    public Map createSalaryPlan(List salaryRows, XMLData data, Map userMap) {
        List plans = new ArrayList();
        for (int i = 0; salaryRows != null && i < salaryRows.size(); i++) {
            XMLData row = PlanTableDAO.values(salaryRows.get(i));
            XMLData plan = newPlan(row, data, userMap);
            if (row.get("id") != null) {
                plan.put("id", row.get("id"));
            }
            plan.put("fromctrlid", row.get("sum_id")); // the budget it draws on
            plan.put("toctrlid", plan.get("id")); // the control its booking makes
            plan.put("sum_id", plan.get("toctrlid"));
            plan.put("origin_model", new Integer(2));
            plans.add(plan);
        }
        ((IVoucherService) SessionUtil.getServerBean("sys.voucherService")).saveBatch(plans);
        return saveWithBills(plans, userMap);
    }

    public Map createAdjustSalaryPlan(List rows, XMLData defaultData, Map userMap, String type) {
        List plans = new ArrayList();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            XMLData row = PlanTableDAO.values(rows.get(i));
            XMLData plan = newPlan(row, defaultData, userMap);
            plan.put("id", UUIDRandom.generate());
            Object balance = row.get("fromctrlid") != null ? row.get("fromctrlid") : row.get("toctrlid");
            plan.put("toctrlid", balance);
            plan.put("sum_id", balance);
            plan.put("plan_id", row.get("budget_id"));
            plan.put("origin_model", new Integer(2));
            plans.add(plan);
        }
        return saveWithBills(plans, userMap);
    }

    public void uploadPlanAgentBill(List agentBills, Map userMap) {
        send(agentBills, userMap, null, AGENT_BILL);
    }

    public void uploadPlanClearBill(List clearBills, Map userMap) {
        send(clearBills, userMap, null, CLEAR_BILL);
    }

    public boolean deletePlan(String condition) {
        planTableDAO.getGeneralDAO().executeBySql("delete from " + VOUCHER + " where 1=1 "
                + (condition == null ? "" : condition));
        return true;
    }

    // ------------------------------------------------------------------ carried-forward plans

    public void doCreateCarryForwardPlanBill(Map centerMap, Map userMap) {
        List direct = rows((List) centerMap.get("direct"), userMap);
        List accredit = rows((List) centerMap.get("accredit"), userMap);
        for (int i = 0; i < direct.size(); i++) {
            planTableDAO.insert(VOUCHER, (Map) direct.get(i));
        }
        for (int i = 0; i < accredit.size(); i++) {
            planTableDAO.insert(VOUCHER, (Map) accredit.get(i));
        }
        makeBills(direct, CLEAR_BILL, "clear_bill_id", userMap);
        makeBills(accredit, AGENT_BILL, "agent_bill_id", userMap);
    }

    // ------------------------------------------------------------------ imprest

    public Map doCreateNormalPlanBoundByImprest(XMLData data, Map userMap, String[] eleCodes,
            String voucherBillId) {
        FCtrlRecordDTO imprest = new FCtrlRecordDTO();
        imprest.copy(data);
        XMLData normalValues = new XMLData(data);
        String normalSum = UUIDRandom.generate();
        normalValues.put("sum_id", normalSum);
        normalValues.put("fromctrlid", data.get("sum_id"));
        FCtrlRecordDTO normal = new FCtrlRecordDTO();
        normal.copy(normalValues);

        XMLData plan = newPlan(data, null, userMap);
        plan.put("id", UUIDRandom.generate());
        plan.put("toctrlid", normalSum);
        plan.put("sum_id", normalSum);
        plan.put("fromctrlid", data.get("sum_id"));
        plan.put("group_no", voucherBillId);
        BigDecimal used = money(data.get("use_money"));
        plan.put("plan_money", used);
        plan.put("input_money", used);
        plan.put("advice_money", used);
        plan.put("origin_model", new Integer(3));
        planTableDAO.insert(VOUCHER, plan);

        Map result = new HashMap();
        result.put("imprest", imprest);
        result.put("normal", normal);
        return result;
    }

    public void doCreateImprestAdjustPlanAndAllBill(FCtrlRecordDTO imprest, Map userMap,
            String voucherBillId) {
        XMLData values = imprest.toXMLData();
        XMLData plan = newPlan(values, null, userMap);
        plan.put("id", UUIDRandom.generate());
        plan.put("toctrlid", imprest.getSum_id());
        plan.put("sum_id", imprest.getSum_id());
        plan.put("group_no", voucherBillId);
        BigDecimal minus = money(imprest.getUse_money()).negate();
        plan.put("plan_money", minus);
        plan.put("input_money", minus);
        plan.put("advice_money", minus);
        plan.put("origin_model", new Integer(3));
        List plans = new ArrayList();
        plans.add(plan);
        planTableDAO.insert(VOUCHER, plan);
        makeBills(plans, AGENT_BILL, "agent_bill_id", userMap);
        makeBills(plans, CLEAR_BILL, "clear_bill_id", userMap);
    }

    public void setDetailForPlanBill(Map resultMap, String[] ids, Object[] objects) {
        String groupColumn = (String) objects[0];
        Map agent = new HashMap();
        Map clear = new HashMap();
        for (int i = 0; ids != null && i < ids.length; i++) {
            List plans = planTableDAO.getGeneralDAO().findBySql(
                    "select * from " + objects[1] + " where " + groupColumn + " = ?", new Object[] { ids[i] });
            agent.put(ids[i], billsOf(plans, (String) objects[2], "agent_bill_id"));
            clear.put(ids[i], billsOf(plans, (String) objects[3], "clear_bill_id"));
        }
        resultMap.put("agent", agent);
        resultMap.put("clear", clear);
    }

    public void uploadPlanBillBySmallTrans(List bills, Map userMap, Map infoMap, int isAgent) {
        send(bills, userMap, infoMap, isAgent == 1 ? AGENT_BILL : CLEAR_BILL);
    }

    // ------------------------------------------------------------------ plans and bills

    /** A plan row from a source row (its values first, then defaults, then the user's). */
    private XMLData newPlan(Map row, Map defaults, Map userMap) {
        XMLData plan = new XMLData();
        if (defaults != null) {
            plan.putAll(PlanTableDAO.values(defaults));
        }
        plan.putAll(row);
        BigDecimal money = money(row.get("plan_money") != null ? row.get("plan_money") : row.get("pay_money"));
        plan.put("plan_money", money);
        plan.put("input_money", money);
        plan.put("advice_money", money);
        plan.put("billtype_code", userMap.get("billtype_code") != null ? userMap.get("billtype_code")
                : plan.get("billtype_code"));
        plan.put("set_year", setYear(userMap));
        plan.put("set_month", String.valueOf(DateHandler.getCurrentMonth()));
        plan.put("rg_code", userMap.get("rg_code") != null ? userMap.get("rg_code") : plan.get("rg_code"));
        plan.put("create_user", userMap.get("userId"));
        plan.put("create_date", DateHandler.getDateFromNow(0));
        plan.put("voucher_no", "JH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-"
                + nextCount());
        plan.put("is_valid", new Integer(1));
        plan.put("is_end", new Integer(0));
        return plan;
    }

    /** The plans of DTOs or rows, with the user's year and creator where they have none. */
    private List rows(List list, Map userMap) {
        List rows = new ArrayList();
        for (int i = 0; list != null && i < list.size(); i++) {
            XMLData row = PlanTableDAO.values(list.get(i));
            if (row.get("id") == null) {
                row.put("id", UUIDRandom.generate());
            }
            if (row.get("set_year") == null) {
                row.put("set_year", setYear(userMap));
            }
            if (row.get("create_user") == null) {
                row.put("create_user", userMap.get("userId"));
            }
            if (row.get("toctrlid") == null) {
                row.put("toctrlid", UUIDRandom.generate());
            }
            if (row.get("sum_id") == null) {
                row.put("sum_id", row.get("toctrlid"));
            }
            rows.add(row);
        }
        return rows;
    }

    private Map saveWithBills(List plans, Map userMap) {
        for (int i = 0; i < plans.size(); i++) {
            planTableDAO.insert(VOUCHER, (Map) plans.get(i));
        }
        Map result = new HashMap();
        result.put("PlanVoucherDTOList", plans);
        result.put("PlanAgentBillList", makeBills(plans, AGENT_BILL, "agent_bill_id", userMap));
        result.put("PlanClearBillList", makeBills(plans, CLEAR_BILL, "clear_bill_id", userMap));
        return result;
    }

    /**
     * One bill per bank (agent bills by pb_id, clear bills by cb_id; plans without one share a
     * bill), its money the sum of its plans; the plans get the bill's id. Returns the bills, each
     * with its plans under "details".
     */
    private List makeBills(List plans, String table, String billColumn, Map userMap) {
        String bankColumn = table.equals(AGENT_BILL) ? "pb_id" : "cb_id";
        Map groups = new LinkedHashMap();
        for (int i = 0; i < plans.size(); i++) {
            Map plan = (Map) plans.get(i);
            Object key = plan.get(bankColumn) == null ? "" : plan.get(bankColumn);
            List group = (List) groups.get(key);
            if (group == null) {
                group = new ArrayList();
                groups.put(key, group);
            }
            group.add(plan);
        }
        List bills = new ArrayList();
        for (Iterator it = groups.values().iterator(); it.hasNext();) {
            List group = (List) it.next();
            Map first = (Map) group.get(0);
            XMLData bill = new XMLData();
            String billId = UUIDRandom.generate();
            bill.put("id", billId);
            bill.put("bill_no", (table.equals(AGENT_BILL) ? "DL" : "QS")
                    + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-" + nextCount());
            BigDecimal sum = new BigDecimal(0);
            for (int i = 0; i < group.size(); i++) {
                sum = sum.add(money(((Map) group.get(i)).get("plan_money")));
            }
            bill.put("plan_money", sum);
            bill.put("ccid", first.get("ccid"));
            bill.put("rcid", first.get("rcid"));
            bill.put("billtype_code", first.get("billtype_code"));
            bill.put("set_year", setYear(userMap));
            bill.put("rg_code", first.get("rg_code"));
            bill.put("create_user", userMap.get("userId"));
            bill.put("create_date", DateHandler.getDateFromNow(0));
            bill.put("origin_model", first.get("origin_model") == null ? new Integer(0) : first.get("origin_model"));
            bill.put("is_valid", new Integer(1));
            bill.put("is_end", new Integer(0));
            planTableDAO.insert(table, bill);
            for (int i = 0; i < group.size(); i++) {
                Map plan = (Map) group.get(i);
                plan.put(billColumn, billId);
                planTableDAO.getGeneralDAO().executeBySql("update " + VOUCHER + " set " + billColumn
                        + " = ? where id = ?", new Object[] { billId, plan.get("id") });
            }
            bill.put("details", new ArrayList(group));
            bills.add(bill);
        }
        return bills;
    }

    /** The bills (rows of view) of the given plans, each with its plans under "details". */
    private List billsOf(List plans, String view, String billColumn) {
        Map bills = new LinkedHashMap();
        for (int i = 0; i < plans.size(); i++) {
            XMLData plan = (XMLData) plans.get(i);
            Object billId = plan.get(billColumn);
            if (billId == null) {
                continue;
            }
            XMLData bill = (XMLData) bills.get(billId);
            if (bill == null) {
                List rows = planTableDAO.getGeneralDAO().findBySql("select * from " + view + " where id = ?",
                        new Object[] { billId });
                if (rows.isEmpty()) {
                    continue;
                }
                bill = (XMLData) rows.get(0);
                bill.put("details", new ArrayList());
                bills.put(billId, bill);
            }
            ((List) bill.get("details")).add(plan);
        }
        return new ArrayList(bills.values());
    }

    // ------------------------------------------------------------------ sending

    /**
     * Each bill becomes one message (header, then the bill with its plans) uploaded through the
     * exchange; a sent bill is marked exported. The first failure stops with a PlanException.
     */
    private void send(List bills, Map userMap, Map infoMap, String table) {
        if (bills == null || bills.isEmpty()) {
            return;
        }
        Map para = SessionUtil.getParaMap();
        String user = (String) para.get("PAY_EXCHANGE_USER");
        String password = (String) para.get("PAY_EXCHANGE_PASSWORD");
        String sendApp = infoMap != null && infoMap.get("sendApp") != null ? (String) infoMap.get("sendApp")
                : (String) para.get("PAY_EXCHANGE_SENDAPP");
        String dataType = infoMap != null && infoMap.get("dataType") != null ? (String) infoMap.get("dataType")
                : table;
        DataExchangeManager exchange = new DataExchangeManager();
        for (int i = 0; i < bills.size(); i++) {
            XMLData bill = PlanTableDAO.values(bills.get(i));
            String xml = message(bill, table, sendApp, dataType, setYear(userMap));
            String result;
            try {
                result = exchange.uploadFile(user, password, table + "-" + bill.get("bill_no") + ".xml",
                        new ByteArrayInputStream(xml.getBytes("GBK")), false, setYear(userMap).intValue());
            } catch (UnsupportedEncodingException e) {
                throw new PlanException(e);
            }
            if (!DataExchangeManager.OK.equals(result)) {
                throw new PlanException("计划单据发送失败:" + result);
            }
            planTableDAO.getGeneralDAO().executeBySql("update " + table + " set export_date = ?, export_user = ?,"
                    + " export_num = export_num + 1 where id = ?",
                    new Object[] { DateHandler.getDateFromNow(0), userMap.get("userId"), bill.get("id") });
        }
    }

    private String message(XMLData bill, String table, String sendApp, String dataType, Integer year) {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><root><header>");
        xml.append("<sendApp>").append(escape(sendApp)).append("</sendApp>");
        xml.append("<dataType>").append(escape(dataType)).append("</dataType>");
        xml.append("<year>").append(year).append("</year>");
        xml.append("<sendTime>").append(DateHandler.getDateFromNow(0)).append("</sendTime>");
        xml.append("<businessId>").append(escape(bill.get("id"))).append("</businessId>");
        xml.append("</header><body><object name=\"").append(table).append("\"><record>");
        List details = (List) bill.get("details");
        attributes(xml, bill);
        if (details != null) {
            xml.append("<object name=\"").append(VOUCHER).append("\">");
            for (int i = 0; i < details.size(); i++) {
                xml.append("<record>");
                attributes(xml, PlanTableDAO.values(details.get(i)));
                xml.append("</record>");
            }
            xml.append("</object>");
        }
        xml.append("</record></object></body></root>");
        return xml.toString();
    }

    private static void attributes(StringBuffer xml, Map values) {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object value = e.getValue();
            if (value == null || value instanceof Map || value instanceof List) {
                continue;
            }
            xml.append("<attribute name=\"").append(escape(e.getKey())).append("\">").append(escape(value))
                    .append("</attribute>");
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Integer setYear(Map userMap) {
        Object year = userMap == null ? null : userMap.get("setYear");
        if (year == null || year.toString().trim().equals("")) {
            return new Integer(DateHandler.getCurrentYear());
        }
        return new Integer(year.toString().trim());
    }

    private static BigDecimal money(Object value) {
        if (value == null || value.toString().trim().equals("")) {
            return new BigDecimal(0);
        }
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
    }

    private static synchronized int nextCount() {
        billCount = (billCount + 1) % 1000;
        return billCount;
    }

    private static String escape(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
                .replaceAll("\"", "&quot;");
    }
}
