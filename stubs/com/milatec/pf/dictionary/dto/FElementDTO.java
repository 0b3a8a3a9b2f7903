/* Stand-in for the platform's FElementDTO (outside code, not served by any registry). */
package com.milatec.pf.dictionary.dto;

import java.util.Map;

import com.milatec.pf.util.XMLData;

/** One element value (a row of an ele_* table), as a map of lower-cased column name to value. */
public class FElementDTO extends XMLData {

    private static final long serialVersionUID = 1L;

    public FElementDTO() {
        super();
    }

    public FElementDTO(Map map) {
        super(map);
    }

    public String getChr_id() {
        return (String) get("chr_id");
    }

    public void setChr_id(String chr_id) {
        put("chr_id", chr_id);
    }

    public String getChr_code() {
        return (String) get("chr_code");
    }

    public String getChr_name() {
        return (String) get("chr_name");
    }

    public String getEle_code() {
        return (String) get("ele_code");
    }

    public void setEle_code(String ele_code) {
        put("ele_code", ele_code);
    }

    /** The value as a plain XMLData copy. */
    public XMLData toXMLData() {
        return new XMLData(this);
    }
}
