/* Stand-in for the platform's FRightSqlDTO (outside code, not served by any registry). */
package com.milatec.pf.rule.dto;

import java.io.Serializable;

/**
 * A data-right condition to join into a query: the tables to add, the condition to append, and
 * which JDBC parameters the condition takes: with data_right_flag the user id and the role id,
 * with org_right_flag the user id (the org-right one first).
 */
public class FRightSqlDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String table_clause = "";
    private String where_clause = "";
    private boolean data_right_flag;
    private boolean org_right_flag;

    public String getTable_clause() {
        return table_clause;
    }

    public void setTable_clause(String table_clause) {
        this.table_clause = table_clause;
    }

    public String getWhere_clause() {
        return where_clause;
    }

    public void setWhere_clause(String where_clause) {
        this.where_clause = where_clause;
    }

    public boolean isData_right_flag() {
        return data_right_flag;
    }

    public void setData_right_flag(boolean data_right_flag) {
        this.data_right_flag = data_right_flag;
    }

    public boolean isOrg_right_flag() {
        return org_right_flag;
    }

    public void setOrg_right_flag(boolean org_right_flag) {
        this.org_right_flag = org_right_flag;
    }
}
