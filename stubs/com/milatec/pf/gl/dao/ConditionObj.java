/* Stand-in for the platform's ConditionObj (outside code, not served by any registry). */
package com.milatec.pf.gl.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions and order for a query of the GL balances: items "and field op value", pieces of SQL,
 * and order fields. toSql(alias, params) writes them with JDBC parameters for the values.
 */
public class ConditionObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private List items = new ArrayList();
    private List orders = new ArrayList();
    private boolean queryWithMaxCount = true;

    /** Adds "connector field operator value". */
    public void add(String connector, String field, String operator, String value) {
        items.add(new ConditionItem(connector, field, operator, value));
    }

    /** Adds "and field operator value". */
    public void add(String field, String operator, String value) {
        add("and", field, operator, value);
    }

    /** Adds "connector (sql)"; the field names the column the SQL is about. */
    public void addSqlCondition(String connector, String field, String sql) {
        ConditionItem item = new ConditionItem(connector, field, null, null);
        item.setSql(sql);
        items.add(item);
    }

    /** Adds a piece of SQL as it stands, its connector included (" and ..."). */
    public void addSqlCondition(String sql) {
        addSqlCondition(null, null, sql);
    }

    public void addItem(ConditionItem item) {
        items.add(item);
    }

    /** Orders by the field, ascending or descending. */
    public void addOrder(boolean ascending, String field) {
        orders.add(field + (ascending ? " asc" : " desc"));
    }

    /** The condition items. */
    public List getCondition() {
        return items;
    }

    /** True when an item on the field (not a piece of SQL) is already there. */
    public boolean isItemExists(String field) {
        for (int i = 0; i < items.size(); i++) {
            ConditionItem item = (ConditionItem) items.get(i);
            if (item.getSql() == null && item.getField() != null
                    && item.getField().trim().equalsIgnoreCase(field.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the total row count is counted for paging as well. */
    public void setQueryWithMaxCount(boolean queryWithMaxCount) {
        this.queryWithMaxCount = queryWithMaxCount;
    }

    /**
     * The conditions as SQL (each starting with its connector), the fields prefixed by the alias
     * when one is given; the values are added to params and stand as "?" in the SQL, except for
     * "in"/"not in" and "exists" whose value is SQL itself.
     */
    public String toSql(String alias, List params) {
        StringBuffer sb = new StringBuffer();
        String prefix = alias == null || alias.length() == 0 ? "" : alias + ".";
        for (int i = 0; i < items.size(); i++) {
            ConditionItem item = (ConditionItem) items.get(i);
            String connector = item.getConnector() == null ? "and" : item.getConnector();
            if (item.getSql() != null) {
                if (item.getConnector() == null) {
                    sb.append(' ').append(item.getSql());
                } else if (item.getSql().trim().length() > 0) {
                    sb.append(' ').append(connector).append(" (").append(item.getSql()).append(')');
                }
                continue;
            }
            String operator = item.getOperator() == null ? "=" : item.getOperator().trim();
            String field = item.getField().trim();
            String lower = operator.toLowerCase();
            sb.append(' ').append(connector).append(' ');
            if (lower.endsWith("exists")) {
                sb.append(operator).append(' ').append(item.getValue());
            } else if (item.getValue() == null) {
                sb.append(prefix).append(field).append("=".equals(operator) ? " is null" : " is not null");
            } else if (lower.endsWith("in")) {
                sb.append(prefix).append(field).append(' ').append(operator).append(' ').append(item.getValue());
            } else {
                sb.append(prefix).append(field).append(' ').append(operator).append(" ?");
                params.add(item.getValue());
            }
        }
        return sb.toString();
    }

    /** " order by ..." or "" when no order is set. */
    public String getOrderSql() {
        if (orders.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer(" order by ");
        for (int i = 0; i < orders.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(orders.get(i));
        }
        return sb.toString();
    }

    /** The conditions as SQL text, values written as quoted literals. */
    public String toString() {
        List params = new ArrayList();
        String sql = toSql(null, params);
        StringBuffer sb = new StringBuffer();
        int p = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '?' && p < params.size()) {
                sb.append('\'').append(String.valueOf(params.get(p++)).replaceAll("'", "''")).append('\'');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
