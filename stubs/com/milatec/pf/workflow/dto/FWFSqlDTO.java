/* Stand-in for the platform's FWFSqlDTO (outside code, not served by any registry). */
package com.milatec.pf.workflow.dto;

import java.io.Serializable;

/**
 * The SQL that limits a bill query to the bills of a node: the tables to join (added after the
 * bill table, without a leading comma) and the condition to append (starting with " and").
 */
public class FWFSqlDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String table_clause = "";
    private String where_clause = "";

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
}
