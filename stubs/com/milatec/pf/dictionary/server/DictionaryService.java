/* Stand-in for the platform's dictionary service (outside code, not served by any registry). */
package com.milatec.pf.dictionary.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.milatec.pf.dictionary.dto.FElementDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * The element dictionary on the database: elements in sys_element (ele_code upper case, the
 * value table in ele_source), values in their ele_* tables (chr_id, chr_code, chr_name, ...),
 * relations between elements in ele_relation.
 */
public class DictionaryService implements IDictionary {

    private GeneralDAO generalDAO;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public List findEleValues(String eleCode, FPaginationDTO page, Object fields, boolean isNeedRight,
            String coaId, Map relatedMap, String plusSQL) {
        String source = eleSource(eleCode);
        StringBuffer sql = new StringBuffer("select ");
        sql.append(fieldList(fields)).append(" from ").append(source).append(" where 1=1");
        List params = new ArrayList();
        if (relatedMap != null && !relatedMap.isEmpty()) {
            List columns = columns(source);
            for (Iterator it = relatedMap.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = entry.getKey().toString().toLowerCase();
                String column = columns.contains(key + "_code") ? key + "_code" : key;
                if (!columns.contains(column)) {
                    throw new IllegalArgumentException("要素" + eleCode + "没有关联要素" + key + "的列");
                }
                Object value = entry.getValue();
                if (value instanceof String[]) {
                    String[] values = (String[]) value;
                    if (values.length == 0) {
                        continue;
                    }
                    sql.append(" and ").append(column).append(" in (");
                    for (int i = 0; i < values.length; i++) {
                        sql.append(i == 0 ? "?" : ",?");
                        params.add(values[i]);
                    }
                    sql.append(')');
                } else if (value != null) {
                    sql.append(" and ").append(column).append(" = ?");
                    params.add(value.toString());
                }
            }
        }
        if (plusSQL != null && plusSQL.trim().length() > 0) {
            sql.append(' ').append(plusSQL);
        }
        List rows = generalDAO.findBySql(sql.toString(), params.toArray());
        if (page == null || page.getPagecount() <= 0) {
            return rows;
        }
        page.setTotalrows(rows.size());
        int current = page.getCurrpage() < 1 ? 1 : page.getCurrpage();
        int from = (current - 1) * page.getPagecount();
        int to = Math.min(rows.size(), from + page.getPagecount());
        return from >= to ? new ArrayList() : new ArrayList(rows.subList(from, to));
    }

    public FElementDTO findEleValueByCode(String eleCode, String chrCode) {
        return first(generalDAO.findBySql("select * from " + eleSource(eleCode) + " where chr_code = ?",
                new Object[] { chrCode }));
    }

    public FElementDTO findEleValueById(String eleCode, String chrId) {
        return first(generalDAO.findBySql("select * from " + eleSource(eleCode) + " where chr_id = ?",
                new Object[] { chrId }));
    }

    public XMLData getEleValueById(String chrId) {
        List elements = generalDAO.findBySql("select ele_code, ele_source from sys_element order by ele_code");
        for (int i = 0; i < elements.size(); i++) {
            XMLData element = (XMLData) elements.get(i);
            FElementDTO value = first(generalDAO.findBySql("select * from " + element.get("ele_source")
                    + " where chr_id = ?", new Object[] { chrId }));
            if (value != null) {
                value.put("ele_code", element.get("ele_code"));
                return value;
            }
        }
        return null;
    }

    public String getEleValueIDByAlias(String eleCode, String alias) {
        FElementDTO value = findEleValueByCode(eleCode, alias);
        return value == null ? null : value.getChr_id();
    }

    public List getElementSet(String condition) {
        String sql = "select * from sys_element where 1=1";
        if (condition != null && condition.trim().length() > 0) {
            sql += " " + condition;
        }
        return generalDAO.findBySql(sql + " order by ele_code");
    }

    public XMLData getElementSetByCode(String eleCode) {
        List rows = generalDAO.findBySql("select * from sys_element where upper(ele_code) = ?",
                new Object[] { eleCode == null ? null : eleCode.toUpperCase() });
        return rows.isEmpty() ? null : (XMLData) rows.get(0);
    }

    public XMLData getElementSetById(String eleId) {
        List rows = generalDAO.findBySql("select * from sys_element where chr_id = ?", new Object[] { eleId });
        return rows.isEmpty() ? null : (XMLData) rows.get(0);
    }

    public List getPrimaryRelationElement(String eleCode) {
        return generalDAO.findBySql("select * from ele_relation where upper(sec_ele_code) = ? order by pri_ele_code",
                new Object[] { eleCode == null ? null : eleCode.toUpperCase() });
    }

    public String getCondition(FElementDTO value, String alias) {
        if (value == null || value.getChr_id() == null || value.getEle_code() == null) {
            return "";
        }
        String id = value.getChr_id().replaceAll("'", "''");
        String column = (alias == null || alias.length() == 0 ? "" : alias + ".") + value.getEle_code().toLowerCase() + "_id";
        return " and " + column + " in (select chr_id from " + eleSource(value.getEle_code()) + " where chr_id = '" + id
                + "' or parent_id = '" + id + "')";
    }

    public Map insertValue(String eleCode, Map data) {
        String source = eleSource(eleCode);
        List columns = columns(source);
        XMLData row = new XMLData();
        for (Iterator it = data.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = entry.getKey().toString().toLowerCase();
            if (columns.contains(key) && entry.getValue() != null && !(entry.getValue() instanceof Map)
                    && !(entry.getValue() instanceof List)) {
                row.put(key, entry.getValue().toString());
            }
        }
        if (row.get("chr_id") == null || "".equals(row.get("chr_id"))) {
            row.put("chr_id", UUIDRandom.generate());
        }
        if (row.get("set_year") == null && columns.contains("set_year")) {
            // element values are kept by year: a new one belongs to the signed-in set year
            row.put("set_year", SessionUtil.getUserInfoContext().getSetYear());
        }
        if (row.get("create_user") == null && columns.contains("create_user")) {
            // and to the signed-in user, whose own entries the choosers list
            row.put("create_user", SessionUtil.getUserInfoContext().getUserID());
        }
        StringBuffer names = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        List params = new ArrayList();
        for (Iterator it = row.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            names.append(names.length() == 0 ? "" : ",").append(entry.getKey());
            marks.append(marks.length() == 0 ? "?" : ",?");
            params.add(entry.getValue());
        }
        generalDAO.executeBySql("insert into " + source + " (" + names + ") values (" + marks + ")", params.toArray());
        return findEleValueById(eleCode, (String) row.get("chr_id"));
    }

    public Map updateEleValue(String eleCode, String chrId, Map data) {
        String source = eleSource(eleCode);
        List columns = columns(source);
        StringBuffer sets = new StringBuffer();
        List params = new ArrayList();
        for (Iterator it = data.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = entry.getKey().toString().toLowerCase();
            if (!columns.contains(key) || "chr_id".equals(key) || entry.getValue() instanceof Map
                    || entry.getValue() instanceof List) {
                continue;
            }
            sets.append(sets.length() == 0 ? "" : ",").append(key).append(" = ?");
            params.add(entry.getValue() == null ? null : entry.getValue().toString());
        }
        if (sets.length() > 0) {
            params.add(chrId);
            generalDAO.executeBySql("update " + source + " set " + sets + " where chr_id = ?", params.toArray());
        }
        return findEleValueById(eleCode, chrId);
    }

    public boolean deleteEleValue(String eleCode, String chrId) {
        return generalDAO.executeBySql("delete from " + eleSource(eleCode) + " where chr_id = ?",
                new Object[] { chrId }) > 0;
    }

    /** The value table of the element. */
    public String eleSource(String eleCode) {
        XMLData element = getElementSetByCode(eleCode);
        if (element == null || element.get("ele_source") == null) {
            throw new IllegalArgumentException("没有找到要素" + eleCode + "的定义");
        }
        return element.get("ele_source").toString();
    }

    /** The (lower-case) column names of the table. */
    public List columns(String table) {
        List rows = generalDAO.findBySql("select lower(column_name) as column_name from information_schema.columns"
                + " where upper(table_name) = ?", new Object[] { table.toUpperCase() });
        List names = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            names.add(((XMLData) rows.get(i)).get("column_name"));
        }
        return names;
    }

    private static String fieldList(Object columns) {
        if (columns instanceof String) {
            return ((String) columns).trim().length() == 0 ? "*" : (String) columns;
        }
        String[] fields = (String[]) columns;
        if (fields == null || fields.length == 0) {
            return "*";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fields.length; i++) {
            if ("*".equals(fields[i])) {
                return "*";
            }
            sb.append(i == 0 ? "" : ",").append(fields[i]);
        }
        return sb.toString();
    }

    private static FElementDTO first(List rows) {
        return rows == null || rows.isEmpty() ? null : new FElementDTO((Map) rows.get(0));
    }
}
