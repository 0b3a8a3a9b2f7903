/* Stand-in for the platform's data-right service (outside code, not served by any registry). */
package com.milatec.pf.rule.server;

import java.util.List;

import com.milatec.pf.rule.dto.FRightSqlDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/**
 * Data rights on the database. A rule (sys_rule) either gives every bill (right_type '0') or the
 * bills of the units (element EN) listed in sys_rule_detail (right_type '1'); sys_user_role_rule
 * gives rules to a user in a role. A bill's rcid (sys_rule_rcid) stands for its unit (en_id).
 * A user without any rule sees no bill.
 */
public class DataRightService implements IDataRight {

    private GeneralDAO generalDAO;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public String getRcid(XMLData data) {
        Object en = data == null ? null : data.get("en_id");
        String enId = en == null || en.toString().length() == 0 ? null : en.toString();
        List rows = enId == null
                ? generalDAO.findBySql("select rcid from sys_rule_rcid where en_id is null")
                : generalDAO.findBySql("select rcid from sys_rule_rcid where en_id = ?", new Object[] { enId });
        if (!rows.isEmpty()) {
            return (String) ((XMLData) rows.get(0)).get("rcid");
        }
        String rcid = UUIDRandom.generate();
        Object year = data == null ? null : data.get("set_year");
        generalDAO.executeBySql("insert into sys_rule_rcid (rcid, en_id, set_year) values (?, ?, ?)",
                new Object[] { rcid, enId, year == null ? null : year.toString() });
        return rcid;
    }

    public String getSqlBusiRight(String userId, String roleId, String alias) {
        return condition(literal(userId), literal(roleId), column(alias, "rcid"), true);
    }

    public FRightSqlDTO getSqlBusiRightByJoin(String userId, String roleId, String alias) {
        FRightSqlDTO dto = new FRightSqlDTO();
        dto.setTable_clause("");
        dto.setWhere_clause(condition("?", "?", column(alias, "rcid"), true));
        dto.setData_right_flag(true);
        dto.setOrg_right_flag(false);
        return dto;
    }

    public String getSqlBusiRightNoCCID(String userId, String roleId, String alias) {
        return condition(literal(userId), literal(roleId), column(alias, "EN_id"), false);
    }

    public String getSqlBusiRightByUserNoCCID(String userId, String alias) {
        return condition(literal(userId), null, column(alias, "EN_id"), false);
    }

    /**
     * " and exists (a rule of the user [in the role] that gives every bill or the bill's unit)";
     * byRcid compares the bill's rcid, else its en_id column.
     */
    private static String condition(String user, String role, String column, boolean byRcid) {
        StringBuffer sb = new StringBuffer();
        sb.append(" and exists (select 1 from sys_user_role_rule ur, sys_rule r where ur.rule_id = r.rule_id");
        sb.append(" and ur.user_id = ").append(user);
        if (role != null) {
            sb.append(" and ur.role_id = ").append(role);
        }
        sb.append(" and (r.right_type = '0' or exists (select 1 from sys_rule_detail d");
        if (byRcid) {
            sb.append(", sys_rule_rcid rr where d.rule_id = r.rule_id and upper(d.ele_code) = 'EN'");
            sb.append(" and d.ele_value = rr.en_id and rr.rcid = ").append(column);
        } else {
            sb.append(" where d.rule_id = r.rule_id and upper(d.ele_code) = 'EN' and d.ele_value = ").append(column);
        }
        sb.append("))) ");
        return sb.toString();
    }

    private static String column(String alias, String column) {
        return alias == null || alias.trim().length() == 0 ? column : alias.trim() + "." + column;
    }

    private static String literal(String value) {
        return value == null ? "null" : "'" + value.replaceAll("'", "''") + "'";
    }

    /** The rule with its unit ids under "row" (rows of ele_code, ele_value), or null. */
    public XMLData loadRule(String ruleId) {
        List rules = generalDAO.findBySql("select * from sys_rule where rule_id = ?", new Object[] { ruleId });
        if (rules.isEmpty()) {
            return null;
        }
        XMLData rule = (XMLData) rules.get(0);
        rule.put("row", generalDAO.findBySql("select ele_code, ele_value from sys_rule_detail where rule_id = ?"
                + " order by ele_value", new Object[] { ruleId }));
        return rule;
    }

    /**
     * Stores the rule (a new one when ruleId is empty): its name, whether it gives every bill, and
     * otherwise the units (EN chr_ids) it gives. Returns the rule id.
     */
    public String saveRule(String ruleId, String ruleName, boolean all, List enIds, String setYear) {
        String id = ruleId;
        if (id == null || id.length() == 0) {
            id = UUIDRandom.generate();
            generalDAO.executeBySql("insert into sys_rule (rule_id, rule_code, rule_name, right_type, set_year)"
                    + " values (?, ?, ?, ?, ?)", new Object[] { id, id, ruleName, all ? "0" : "1", setYear });
        } else {
            generalDAO.executeBySql("update sys_rule set rule_name = ?, right_type = ? where rule_id = ?",
                    new Object[] { ruleName, all ? "0" : "1", id });
            generalDAO.executeBySql("delete from sys_rule_detail where rule_id = ?", new Object[] { id });
        }
        if (!all && enIds != null) {
            for (int i = 0; i < enIds.size(); i++) {
                generalDAO.executeBySql("insert into sys_rule_detail (rule_id, ele_code, ele_value) values (?, 'EN', ?)",
                        new Object[] { id, enIds.get(i) });
            }
        }
        return id;
    }
}
