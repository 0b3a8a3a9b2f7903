/* Stand-in for the plan system's CurrentUser (outside code, not served by any registry). */
package com.milatec.plan.common.bean;

import java.io.Serializable;

/**
 * The operator a plan service works for: user, role, set year, region and the bill type of the
 * plan vouchers. The payment system's own user extends this one, so a clone of it is a plan user.
 */
public class CurrentUser implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String roleId;

    private int setYear;

    private String rg_code;

    private String billtype_code;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getSetYear() {
        return setYear;
    }

    public void setSetYear(int setYear) {
        this.setYear = setYear;
    }

    public String getRg_code() {
        return rg_code;
    }

    public void setRg_code(String rg_code) {
        this.rg_code = rg_code;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }
}
