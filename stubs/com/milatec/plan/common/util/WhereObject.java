/* Stand-in for the plan system's WhereObject (outside code, not served by any registry). */
package com.milatec.plan.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter of a plan query: conditions "field operator value" (the value as SQL text, as the
 * caller hands it), rendered by toString() as " and alias.field operator value ..."; a ready SQL
 * fragment (specialSql) that the plan DAOs append after "where 1=1"; the alias of the main table
 * and of the detail table.
 */
public class WhereObject implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private List conditions = new ArrayList();

    private String alias = "";

    private String detailAlias = "";

    private String specialSql = "";

    /** Adds " and field operator value". */
    public void and(String field, String operator, Object value) {
        conditions.add(new Object[] { field, operator, value });
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        String prefix = alias == null || alias.trim().equals("") ? "" : alias.trim() + ".";
        for (int i = 0; i < conditions.size(); i++) {
            Object[] c = (Object[]) conditions.get(i);
            sb.append(" and ").append(prefix).append(c[0]).append(" ").append(c[1]).append(" ")
                    .append(c[2] == null ? "null" : c[2].toString());
        }
        return sb.toString();
    }

    public Object clone() {
        try {
            WhereObject copy = (WhereObject) super.clone();
            copy.conditions = new ArrayList(conditions);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
    }

    public String getDetailAlias() {
        return detailAlias;
    }

    public void setDetailAlias(String detailAlias) {
        this.detailAlias = detailAlias == null ? "" : detailAlias;
    }

    public String getSpecialSql() {
        return specialSql;
    }

    public void setSpecialSql(String specialSql) {
        this.specialSql = specialSql == null ? "" : specialSql;
    }
}
