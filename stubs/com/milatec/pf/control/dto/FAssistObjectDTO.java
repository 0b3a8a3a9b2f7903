/* Stand-in for the platform's FAssistObjectDTO (outside code, not served by any registry). */
package com.milatec.pf.control.dto;

import java.util.Map;

import com.milatec.pf.util.XMLData;

/**
 * One element row offered by an assist (tree) input: the row itself, with getters for its id,
 * code, name and parent.
 */
public class FAssistObjectDTO extends XMLData {

    private static final long serialVersionUID = 1L;

    public FAssistObjectDTO() {
        super();
    }

    public FAssistObjectDTO(Map row) {
        super(row);
    }

    private String str(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public String getChr_id() {
        return str("chr_id");
    }

    public void setChr_id(String chr_id) {
        put("chr_id", chr_id);
    }

    public String getChr_code() {
        return str("chr_code");
    }

    public void setChr_code(String chr_code) {
        put("chr_code", chr_code);
    }

    public String getChr_name() {
        return str("chr_name");
    }

    public void setChr_name(String chr_name) {
        put("chr_name", chr_name);
    }

    public String getParent_id() {
        return str("parent_id");
    }

    public void setParent_id(String parent_id) {
        put("parent_id", parent_id);
    }
}
