/* Stand-in for the platform's bill-combination rule object (outside code, not served by any registry). */
package com.milatec.pf.gl.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The rule a bill type combines bills by: the elements (XMLData with ele_code, level_num). */
public class FBillCombinationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String billtype_code;
    private List ruleMap = new ArrayList();

    public String getBilltype_code() {
        return billtype_code;
    }

    public void setBilltype_code(String billtype_code) {
        this.billtype_code = billtype_code;
    }

    public List getRuleMap() {
        return ruleMap;
    }

    public void setRuleMap(List ruleMap) {
        this.ruleMap = ruleMap;
    }
}
