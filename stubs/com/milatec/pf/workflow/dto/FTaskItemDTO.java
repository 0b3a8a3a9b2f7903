/* Stand-in for the platform's FTaskItemDTO (outside code, not served by any registry). */
package com.milatec.pf.workflow.dto;

import java.io.Serializable;

/** One line of the message list: the tasks waiting in a module for a role. */
public class FTaskItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String role_id;
    private String module_id;
    private String menu_id;
    private String menu_name;
    private String sysapp;
    private String msg_type_code;
    private String msg_type_name;
    private String msg_type_name_local;
    private String task_content;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getSysapp() {
        return sysapp;
    }

    public void setSysapp(String sysapp) {
        this.sysapp = sysapp;
    }

    public String getMsg_type_code() {
        return msg_type_code;
    }

    public void setMsg_type_code(String msg_type_code) {
        this.msg_type_code = msg_type_code;
    }

    public String getMsg_type_name() {
        return msg_type_name;
    }

    public void setMsg_type_name(String msg_type_name) {
        this.msg_type_name = msg_type_name;
    }

    public String getMsg_type_name_local() {
        return msg_type_name_local;
    }

    public void setMsg_type_name_local(String msg_type_name_local) {
        this.msg_type_name_local = msg_type_name_local;
    }

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }
}
