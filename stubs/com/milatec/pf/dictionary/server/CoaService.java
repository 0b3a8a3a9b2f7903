/* Stand-in for the platform's chart-of-accounts service (outside code, not served by any registry). */
package com.milatec.pf.dictionary.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.util.ParseXML;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/**
 * Charts of accounts on the database: gl_coa, its elements in gl_coa_detail (ele_code upper case,
 * level_num), and the element combinations in gl_ccids (ccid, coa_id and, for each element,
 * its _id, _code and _name columns).
 */
public class CoaService implements ICoa {

    private GeneralDAO generalDAO;

    private DictionaryService dictionary;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public DictionaryService getDictionary() {
        return dictionary;
    }

    public void setDictionary(DictionaryService dictionary) {
        this.dictionary = dictionary;
    }

    public XMLData getCoalist(String condition) {
        String sql = "select * from gl_coa where 1=1";
        if (condition != null && condition.trim().length() > 0) {
            sql += " " + condition;
        }
        XMLData data = new XMLData();
        data.put("row", generalDAO.findBySql(sql + " order by coa_code"));
        return data;
    }

    public XMLData getCoabyID(String coaId) {
        List coas = generalDAO.findBySql("select * from gl_coa where coa_id = ?", new Object[] { coaId });
        if (coas.isEmpty()) {
            return null;
        }
        XMLData data = new XMLData((Map) coas.get(0));
        data.put("row", details(coaId));
        return data;
    }

    /** The chart's elements: ele_code, level_num, ele_name and ele_source, in display order. */
    public List details(String coaId) {
        return generalDAO.findBySql("select d.coa_id, d.ele_code, d.level_num, d.disp_order, s.ele_name, s.ele_source"
                + " from gl_coa_detail d left join sys_element s on s.ele_code = d.ele_code"
                + " where d.coa_id = ? order by d.disp_order, d.ele_code", new Object[] { coaId });
    }

    public String getCCIDbyELEvalue(String coaId, String xml) {
        XMLData values;
        try {
            values = ParseXML.convertXmlToObj(xml);
        } catch (Exception e) {
            throw new IllegalArgumentException("要素值不是可读的XML: " + e.getMessage());
        }
        return getCCID(coaId, values);
    }

    /**
     * The ccid of the values ("<ele>_id" keys, lower case) of the chart's elements: the combination
     * with the same ids, and the same ids of the other elements the values hold, or a new one.
     */
    public String getCCID(String coaId, Map values) {
        if (coaId == null || coaId.length() == 0) {
            return null;
        }
        List details = details(coaId);
        List ccidColumns = dictionary.columns("gl_ccids");
        StringBuffer sql = new StringBuffer("select ccid from gl_ccids where coa_id = ?");
        List params = new ArrayList();
        params.add(coaId);
        List names = new ArrayList();
        List newValues = new ArrayList();
        for (int i = 0; i < details.size(); i++) {
            XMLData detail = (XMLData) details.get(i);
            String ele = detail.get("ele_code").toString().toLowerCase();
            if (!ccidColumns.contains(ele + "_id")) {
                continue;
            }
            Object id = values.get(ele + "_id");
            String idValue = id == null || id.toString().length() == 0 ? null : id.toString();
            if (idValue == null) {
                sql.append(" and ").append(ele).append("_id is null");
            } else {
                sql.append(" and ").append(ele).append("_id = ?");
                params.add(idValue);
            }
            names.add(ele + "_id");
            newValues.add(idValue);
            if (idValue != null) {
                FElementDTO value = dictionary.findEleValueById(ele, idValue);
                if (value == null) {
                    throw new IllegalArgumentException("要素" + ele + "没有值" + idValue);
                }
                if (ccidColumns.contains(ele + "_code")) {
                    names.add(ele + "_code");
                    newValues.add(value.getChr_code());
                }
                if (ccidColumns.contains(ele + "_name")) {
                    names.add(ele + "_name");
                    newValues.add(value.getChr_name());
                }
            }
        }
        for (int i = 0; i < ccidColumns.size(); i++) {
            String column = (String) ccidColumns.get(i);
            Object id = values.get(column);
            if (!names.contains(column) && column.endsWith("_id") && id != null && id.toString().length() > 0
                    && ccidColumns.contains(column.substring(0, column.length() - 3) + "_code")) {
                sql.append(" and ").append(column).append(" = ?");
                params.add(id.toString());
            }
        }
        List found = generalDAO.findBySql(sql.toString(), params.toArray());
        if (!found.isEmpty()) {
            return (String) ((XMLData) found.get(0)).get("ccid");
        }
        // a new combination keeps the values of elements outside the chart that the voucher holds (pay account, contract)
        List others = generalDAO.findBySql("select ele_code from sys_element where ele_code not in"
                + " (select ele_code from gl_coa_detail where coa_id = ?)", new Object[] { coaId });
        for (int i = 0; i < others.size(); i++) {
            String ele = ((XMLData) others.get(i)).get("ele_code").toString().toLowerCase();
            Object id = values.get(ele + "_id");
            FElementDTO value = id == null || id.toString().length() == 0 || !ccidColumns.contains(ele + "_code")
                    ? null : dictionary.findEleValueById(ele, id.toString());
            if (value != null) {
                names.add(ele + "_id");
                newValues.add(value.getChr_id());
                names.add(ele + "_code");
                newValues.add(value.getChr_code());
                names.add(ele + "_name");
                newValues.add(value.getChr_name());
            }
        }
        String ccid = UUIDRandom.generate();
        StringBuffer insert = new StringBuffer("insert into gl_ccids (ccid, coa_id");
        StringBuffer marks = new StringBuffer("?, ?");
        List insertParams = new ArrayList();
        insertParams.add(ccid);
        insertParams.add(coaId);
        for (int i = 0; i < names.size(); i++) {
            insert.append(", ").append(names.get(i));
            marks.append(", ?");
            insertParams.add(newValues.get(i));
        }
        if (values.get("set_year") != null && ccidColumns.contains("set_year")) {
            insert.append(", set_year");
            marks.append(", ?");
            insertParams.add(values.get("set_year").toString());
        }
        insert.append(") values (").append(marks).append(')');
        generalDAO.executeBySql(insert.toString(), insertParams.toArray());
        return ccid;
    }

    public String getCCIDDetail(String ccid) {
        List rows = generalDAO.findBySql("select * from gl_ccids where ccid = ?", new Object[] { ccid });
        return rows.isEmpty() ? null : ((XMLData) rows.get(0)).asXML("data");
    }
}
