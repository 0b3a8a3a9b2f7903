/* Stand-in for the platform's FBillTypeDTO (outside code, not served by any registry). */
package com.milatec.pf.gl.dto;

import java.io.Serializable;

/** A bill type (a row of sys_billtype). */
public class FBillTypeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billtype_id;
    private String billtype_code;
    private String billtype_name;
    private String coa_id;
    private String table_name;
    private String billnorule_id;
    private String wf_id;
    private String set_year;

    public String getBilltype_id() {
        return billtype_id;
    }

    public void setBilltype_id(String billtype_id) {
        this.billtype_id = billtype_id;
    }

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    public String getBilltype_name() {
        return billtype_name;
    }

    public void setBilltype_name(String billtype_name) {
        this.billtype_name = billtype_name;
    }

    public String getCoa_id() {
        return coa_id;
    }

    public void setCoa_id(String coa_id) {
        this.coa_id = coa_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getBillnorule_id() {
        return billnorule_id;
    }

    public void setBillnorule_id(String billnorule_id) {
        this.billnorule_id = billnorule_id;
    }

    public String getWf_id() {
        return wf_id;
    }

    public void setWf_id(String wf_id) {
        this.wf_id = wf_id;
    }

    public String getSet_year() {
        return set_year;
    }

    public void setSet_year(String set_year) {
        this.set_year = set_year;
    }
}
