/* Stand-in for the platform's ConditionItem (outside code, not served by any registry). */
package com.milatec.pf.gl.dao;

import java.io.Serializable;

/**
 * One condition of a ConditionObj: "and"/"or", a field, an operator and a value, or (when sql is
 * set) a piece of SQL given as it is.
 */
public class ConditionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String connector = "and";
    private String field;
    private String operator;
    private String value;
    private String sql;

    public ConditionItem() {
    }

    public ConditionItem(String connector, String field, String operator, String value) {
        this.connector = connector;
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public String getConnector() {
        return connector;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
