/* Stand-in for the plan system's table access (outside code, not served by any registry). */
package com.milatec.plan.dao.hibernate;

import com.milatec.pf.util.DTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Rows of the plan tables by SQL with JDBC parameters: insert and update a row from the values of
 * a map whose names are columns of the table, delete by id. The column names of a table are read
 * once from the database.
 */
public class PlanTableDAO {

    private static final Map columnsByTable = new HashMap();

    private GeneralDAO generalDAO;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    /** The (lower-case) columns of a table. */
    public List columns(String table) {
        synchronized (columnsByTable) {
            List columns = (List) columnsByTable.get(table.toLowerCase());
            if (columns == null) {
                List rows = generalDAO.findBySql(
                        "select column_name from information_schema.columns where lower(table_name) = ?"
                                + " order by ordinal_position", new Object[] { table.toLowerCase() });
                columns = new ArrayList();
                for (int i = 0; i < rows.size(); i++) {
                    columns.add(((XMLData) rows.get(i)).get("column_name").toString().toLowerCase());
                }
                columnsByTable.put(table.toLowerCase(), columns);
            }
            return columns;
        }
    }

    /** The values of a row, a DTO or a bean, by lower-case name. */
    public static XMLData values(Object row) {
        if (row instanceof Map) {
            XMLData data = new XMLData();
            for (Iterator it = ((Map) row).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (e.getKey() != null) {
                    data.put(e.getKey().toString().toLowerCase(), e.getValue());
                }
            }
            return data;
        }
        if (row instanceof DTO) {
            return ((DTO) row).toXMLData();
        }
        try {
            Map described = BeanUtils.describe(row);
            described.remove("class");
            return values(described);
        } catch (Exception e) {
            throw new IllegalArgumentException("不能读取 " + row);
        }
    }

    /** Inserts the values that have a column in the table. */
    public int insert(String table, Map values) {
        List columns = columns(table);
        StringBuffer names = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        List params = new ArrayList();
        for (int i = 0; i < columns.size(); i++) {
            String column = (String) columns.get(i);
            Object value = values.get(column);
            if (value == null || value instanceof Map || value instanceof List) {
                continue;
            }
            names.append(names.length() == 0 ? "" : ", ").append(column);
            marks.append(marks.length() == 0 ? "?" : ", ?");
            params.add(value);
        }
        return generalDAO.executeBySql("insert into " + table + " (" + names + ") values (" + marks + ")",
                params.toArray());
    }

    /** Updates, by id, the values (other than id) that have a column in the table. */
    public int update(String table, Map values) {
        List columns = columns(table);
        StringBuffer sets = new StringBuffer();
        List params = new ArrayList();
        for (int i = 0; i < columns.size(); i++) {
            String column = (String) columns.get(i);
            if (column.equals("id") || !values.containsKey(column)) {
                continue;
            }
            Object value = values.get(column);
            if (value instanceof Map || value instanceof List) {
                continue;
            }
            sets.append(sets.length() == 0 ? "" : ", ").append(column).append(" = ?");
            params.add(value);
        }
        if (sets.length() == 0) {
            return 0;
        }
        params.add(values.get("id"));
        return generalDAO.executeBySql("update " + table + " set " + sets + " where id = ?", params.toArray());
    }

    public int deleteById(String table, String id) {
        return generalDAO.executeBySql("delete from " + table + " where id = ?", new Object[] { id });
    }
}
