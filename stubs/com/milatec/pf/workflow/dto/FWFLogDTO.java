/* Stand-in for the platform's FWFLogDTO (outside code, not served by any registry). */
package com.milatec.pf.workflow.dto;

import java.io.Serializable;

/**
 * A workflow log line of a bill (node, action, user, date, remark) or, in the module statistics,
 * a status with the number of bills in it.
 */
public class FWFLogDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status_code;
    private String status_name;
    private String num;
    private String entity_id;
    private String node_id;
    private String node_name;
    private String action_type_code;
    private String operation_name;
    private String operation_date;
    private String operation_remark;
    private String create_user;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getAction_type_code() {
        return action_type_code;
    }

    public void setAction_type_code(String action_type_code) {
        this.action_type_code = action_type_code;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public void setOperation_name(String operation_name) {
        this.operation_name = operation_name;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getOperation_remark() {
        return operation_remark;
    }

    public void setOperation_remark(String operation_remark) {
        this.operation_remark = operation_remark;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String toString() {
        return status_name != null ? status_name : (node_name != null ? node_name : "");
    }
}
