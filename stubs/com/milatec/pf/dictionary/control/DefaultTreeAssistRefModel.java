/* Stand-in for the platform's DefaultTreeAssistRefModel (outside code, not served by any registry). */
package com.milatec.pf.dictionary.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.TreeAssistRefModel;
import com.milatec.pf.control.dto.FAssistObjectDTO;

/**
 * The rows of one element for a tree assist: excuteQuery loads them through the dictionary
 * service (or setData gives them); rows are keyed by chr_id, linked by parent_id and shown as
 * "chr_code chr_name".
 */
public class DefaultTreeAssistRefModel implements TreeAssistRefModel {

    private String eleCode;

    private String condition = "";

    private List data;

    public DefaultTreeAssistRefModel(String eleCode) {
        this.eleCode = eleCode;
    }

    public DefaultTreeAssistRefModel(String eleCode, String condition) {
        this.eleCode = eleCode;
        this.condition = condition == null ? "" : condition;
    }

    public void excuteQuery() {
        List rows = ServiceFactory.getDictionary().findEleValues(eleCode, null, new String[] { "*" }, false,
                null, null, condition);
        setData(rows);
    }

    /** Uses these rows (maps) as the model's rows. */
    public void setData(List rows) {
        data = new ArrayList();
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            Object o = rows.get(i);
            if (o instanceof FAssistObjectDTO) {
                data.add(o);
            } else if (o instanceof Map) {
                data.add(new FAssistObjectDTO((Map) o));
            }
        }
    }

    public List getData() {
        return data;
    }

    public String getEleCode() {
        return eleCode;
    }

    public String getPkField() {
        return "chr_id";
    }

    public String[] getNameField() {
        return new String[] { "chr_code", "chr_name" };
    }

    public String getParentLevelField() {
        return "parent_id";
    }

    public Object[] getValueByName(String name) {
        List ids = new ArrayList();
        if (data == null) {
            excuteQuery();
        }
        for (int i = 0; i < data.size(); i++) {
            FAssistObjectDTO row = (FAssistObjectDTO) data.get(i);
            String text = row.getChr_code() + " " + row.getChr_name();
            if (name == null || name.length() == 0 || text.indexOf(name) >= 0) {
                ids.add(row.getChr_id());
            }
        }
        return ids.toArray();
    }
}
