/* Stand-in for the inspection system's InspectServiceBO (outside code, not served by any registry). */
package com.milatec.inspect.back.service;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.milatec.pf.util.dao.springdao.GeneralDAO;

/**
 * The inspection (monitoring) service that pay vouchers are checked against before they move on.
 * Its rules are the valid rows of jk_inspect_rule for the vouchers' table: a voucher breaks a rule
 * when its field (field_name) compared by operator (&gt;, &gt;=, &lt;, &lt;=, =, &lt;&gt;) with
 * limit_value holds. Each voucher that breaks a rule is one finding: a map with "ID", the voucher id,
 * and "inspect_message", the messages of the rules it breaks.
 */
public class InspectServiceBO {

    private GeneralDAO generalDAO;

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    /**
     * @param param "voucherDTO" (the vouchers), "table_name" (the vouchers' table), and the
     *              workflow keys the caller fills
     * @return the findings, one map per voucher held back
     */
    public List checkIfInspectPay(Map param) {
        List findings = new ArrayList();
        List vouchers = (List) param.get("voucherDTO");
        if (vouchers == null || vouchers.isEmpty()) {
            return findings;
        }
        List rules = generalDAO.findBySql("select field_name, operator, limit_value, inspect_message"
                + " from jk_inspect_rule where upper(table_name) = upper(?) and is_valid = 1 order by rule_code",
                new Object[] { String.valueOf(param.get("table_name")) });
        for (int i = 0; i < vouchers.size(); i++) {
            Object voucher = vouchers.get(i);
            StringBuffer messages = new StringBuffer();
            for (int r = 0; r < rules.size(); r++) {
                Map rule = (Map) rules.get(r);
                Object value = property(voucher, (String) rule.get("field_name"));
                if (breaks(value, (String) rule.get("operator"), (String) rule.get("limit_value"))) {
                    messages.append(messages.length() == 0 ? "" : "；").append(rule.get("inspect_message"));
                }
            }
            if (messages.length() > 0) {
                Map finding = new HashMap();
                finding.put("ID", property(voucher, "id"));
                finding.put("inspect_message", messages.toString());
                findings.add(finding);
            }
        }
        return findings;
    }

    /** The voucher's property of the name (its getter, case ignored), or null. */
    private static Object property(Object voucher, String name) {
        try {
            PropertyDescriptor[] ps = Introspector.getBeanInfo(voucher.getClass()).getPropertyDescriptors();
            for (int i = 0; i < ps.length; i++) {
                if (ps[i].getName().equalsIgnoreCase(name) && ps[i].getReadMethod() != null) {
                    return ps[i].getReadMethod().invoke(voucher, new Object[0]);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("voucher field " + name + " cannot be read: " + e.getMessage(), e);
        }
        return null;
    }

    /** Whether value compared with limit by the operator holds: as numbers when both are, else as texts. */
    private static boolean breaks(Object value, String operator, String limit) {
        if (value == null || limit == null || operator == null) {
            return false;
        }
        int c;
        try {
            c = new BigDecimal(value.toString().trim()).compareTo(new BigDecimal(limit.trim()));
        } catch (NumberFormatException e) {
            c = value.toString().compareTo(limit);
        }
        String op = operator.trim();
        return op.equals(">") ? c > 0 : op.equals(">=") ? c >= 0 : op.equals("<") ? c < 0 : op.equals("<=") ? c <= 0
                : op.equals("=") ? c == 0 : op.equals("<>") && c != 0;
    }
}
