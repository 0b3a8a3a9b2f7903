package com.milatec.pay.common.dao;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.h2.tools.SimpleResultSet;

/**
 * The database procedures the payment code calls ({call ...} and {? = call ...}), registered as H2 aliases in
 * db/10-pay.sql. H2 hands each method the connection of the calling statement, so the work joins the caller's
 * transaction.
 */
public class StoredProcedures {

    /** EMPTY_BLOB(): an empty LOB value, as Oracle's function gives for a new BLOB column. */
    public static byte[] emptyBlob() {
        return new byte[0];
    }

    /**
     * PRO_PAY_BUDGET_INTERFACE(): hands every paid, valid voucher not yet handed on to the budget system's
     * write-off interface (pay_budget_interface).
     */
    public static void payBudgetInterface(Connection con) throws SQLException {
        copyPaidVouchers(con, null);
    }

    /**
     * PAY_BUDGET_INTERFACE.PRO_PAY_BUDGET_INTERFACE_COM(): as PRO_PAY_BUDGET_INTERFACE, recording the write-off
     * type set in pay_default_configure (key payBudgetType) on each row.
     */
    public static void payBudgetInterfaceCom(Connection con) throws SQLException {
        String type = null;
        PreparedStatement ps = con.prepareStatement("select value from pay_default_configure where key = ?");
        try {
            ps.setString(1, "payBudgetType");
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                type = rs.getString(1);
            }
        } finally {
            ps.close();
        }
        copyPaidVouchers(con, type);
    }

    private static void copyPaidVouchers(Connection con, String type) throws SQLException {
        List rows = new ArrayList();
        PreparedStatement ps = con.prepareStatement("select v.id, v.voucher_no, v.budget_id, v.ccid, v.billtype_code,"
                + " v.pay_money, v.pay_date, v.rg_code, v.set_year from pay_voucher v"
                + " where v.is_valid = 1 and v.pay_date is not null"
                + " and not exists (select 1 from pay_budget_interface b where b.voucher_id = v.id)");
        try {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Object[] row = new Object[9];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
        } finally {
            ps.close();
        }
        if (rows.isEmpty()) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ps = con.prepareStatement("insert into pay_budget_interface (id, voucher_id, voucher_no, budget_id, ccid,"
                + " billtype_code, pay_money, pay_date, rg_code, set_year, interface_type, create_date)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        try {
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                ps.setString(1, newId());
                for (int j = 0; j < row.length; j++) {
                    ps.setObject(j + 2, row[j]);
                }
                ps.setString(11, type);
                ps.setString(12, now);
                ps.executeUpdate();
            }
        } finally {
            ps.close();
        }
    }

    /**
     * GETIDANDNAMEBYCODE(): after interface rows have been read in with element codes only, fills their element
     * ids and names (xx_id, xx_name from the xx_code column) from the element value tables named in sys_element.
     */
    public static void getIdAndNameByCode(Connection con) throws SQLException {
        String[] tables = { "PAY_VOUCHER_INTERFACE", "PAY_EN_VOUCHER_INTERFACE", "PAY_BILL_INTERFACE",
                "PAY_SALARY_INTERFACE", "PAY_SALARY_DATA" };
        List elements = new ArrayList();
        if (tableExists(con, "SYS_ELEMENT")) {
            Statement st = con.createStatement();
            try {
                ResultSet rs = st.executeQuery("select ele_code, ele_source from sys_element");
                while (rs.next()) {
                    if (rs.getString(1) != null && rs.getString(2) != null) {
                        elements.add(new String[] { rs.getString(1).toLowerCase(), rs.getString(2) });
                    }
                }
            } finally {
                st.close();
            }
        }
        for (int t = 0; t < tables.length; t++) {
            if (!tableExists(con, tables[t])) {
                continue;
            }
            Set columns = columnsOf(con, tables[t]);
            for (int e = 0; e < elements.size(); e++) {
                String[] element = (String[]) elements.get(e);
                String prefix = element[0].toUpperCase();
                String source = element[1].toUpperCase();
                if (!columns.contains(prefix + "_CODE") || !tableExists(con, source)) {
                    continue;
                }
                Set sourceColumns = columnsOf(con, source);
                StringBuffer set = new StringBuffer();
                if (columns.contains(prefix + "_ID") && sourceColumns.contains("CHR_ID")) {
                    set.append(prefix).append("_ID = (select max(s.chr_id) from ").append(source)
                            .append(" s where s.chr_code = t.").append(prefix).append("_CODE)");
                }
                if (columns.contains(prefix + "_NAME") && sourceColumns.contains("CHR_NAME")) {
                    if (set.length() > 0) {
                        set.append(", ");
                    }
                    set.append(prefix).append("_NAME = (select max(s.chr_name) from ").append(source)
                            .append(" s where s.chr_code = t.").append(prefix).append("_CODE)");
                }
                if (set.length() == 0 || !sourceColumns.contains("CHR_CODE")) {
                    continue;
                }
                Statement st = con.createStatement();
                try {
                    st.executeUpdate("update " + tables[t] + " t set " + set + " where t." + prefix
                            + "_CODE is not null and exists (select 1 from " + source + " s where s.chr_code = t."
                            + prefix + "_CODE)");
                } finally {
                    st.close();
                }
            }
        }
    }

    /**
     * CONFIRMPAYVOUCHER(bill_id, detail_id): a pay voucher bill with many details is sent through the workflow
     * with its first detail only; this puts every other detail of the bill in the workflow state of that first
     * detail (its rows of sys_wf_current_tasks, copied onto each detail). Returns the number of details
     * brought along plus one, or 0 when the first detail has no workflow task.
     */
    public static int confirmPayVoucher(Connection con, String billId, String detailId) throws SQLException {
        String table = "SYS_WF_CURRENT_TASKS";
        if (!tableExists(con, table)) {
            return 0;
        }
        List taskRows = new ArrayList();
        List columnNames = new ArrayList();
        PreparedStatement ps = con.prepareStatement("select * from sys_wf_current_tasks where entity_id = ?");
        try {
            ps.setString(1, detailId);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                columnNames.add(md.getColumnName(i).toUpperCase());
            }
            while (rs.next()) {
                Object[] row = new Object[columnNames.size()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                taskRows.add(row);
            }
        } finally {
            ps.close();
        }
        if (taskRows.isEmpty()) {
            return 0;
        }
        List details = new ArrayList();
        ps = con.prepareStatement("select id from pay_voucher where voucher_bill_id = ? and id <> ?");
        try {
            ps.setString(1, billId);
            ps.setString(2, detailId);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                details.add(rs.getString(1));
            }
        } finally {
            ps.close();
        }
        StringBuffer insert = new StringBuffer("insert into sys_wf_current_tasks (");
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < columnNames.size(); i++) {
            if (i > 0) {
                insert.append(", ");
                marks.append(", ");
            }
            insert.append(columnNames.get(i));
            marks.append('?');
        }
        insert.append(") values (").append(marks).append(')');
        PreparedStatement delete = con.prepareStatement("delete from sys_wf_current_tasks where entity_id = ?");
        PreparedStatement add = con.prepareStatement(insert.toString());
        try {
            for (int d = 0; d < details.size(); d++) {
                String entityId = (String) details.get(d);
                delete.setString(1, entityId);
                delete.executeUpdate();
                for (int r = 0; r < taskRows.size(); r++) {
                    Object[] row = (Object[]) taskRows.get(r);
                    for (int i = 0; i < row.length; i++) {
                        String name = (String) columnNames.get(i);
                        Object value = row[i];
                        if ("ENTITY_ID".equals(name)) {
                            value = entityId;
                        } else if ("TASK_ID".equals(name)) {
                            value = newId();
                        }
                        add.setObject(i + 1, value);
                    }
                    add.executeUpdate();
                }
            }
        } finally {
            delete.close();
            add.close();
        }
        return details.size() + 1;
    }

    /**
     * PAREALSUBJECTADJUST(bill_no, ccid): adjusts the accounting code of a real-pay bill by a red and a blue
     * bill: a copy of the bill and its details with the amounts negated (bill number + "-1") takes the old
     * entry back, and a copy with the new ccid (bill number + "-2") books it again. Returns 1, or 0 when no
     * bill has the number.
     */
    public static int paRealSubjectAdjust(Connection con, String billNo, String ccid) throws SQLException {
        Row bill = null;
        PreparedStatement ps = con.prepareStatement("select * from pay_voucher_bill where bill_no = ?");
        try {
            ps.setString(1, billNo);
            List rows = readRows(ps.executeQuery());
            if (!rows.isEmpty()) {
                bill = (Row) rows.get(0);
            }
        } finally {
            ps.close();
        }
        if (bill == null) {
            return 0;
        }
        String billId = (String) bill.get("ID");
        List details;
        ps = con.prepareStatement("select * from pay_voucher where voucher_bill_id = ?");
        try {
            ps.setString(1, billId);
            details = readRows(ps.executeQuery());
        } finally {
            ps.close();
        }
        copyBill(con, bill, details, billNo + "-1", null, true);
        copyBill(con, bill, details, billNo + "-2", ccid, false);
        return 1;
    }

    private static void copyBill(Connection con, Row bill, List details, String newBillNo, String ccid,
            boolean negate) throws SQLException {
        String newBillId = newId();
        Row copy = bill.copy();
        copy.set("ID", newBillId);
        copy.set("BILL_NO", newBillNo);
        if (ccid != null) {
            copy.set("CCID", ccid);
        }
        if (negate) {
            copy.negate("PAY_MONEY");
        }
        insertRow(con, "PAY_VOUCHER_BILL", copy);
        for (int i = 0; i < details.size(); i++) {
            Row detail = ((Row) details.get(i)).copy();
            detail.set("ID", newId());
            detail.set("VOUCHER_BILL_ID", newBillId);
            if (ccid != null) {
                detail.set("CCID", ccid);
            }
            if (negate) {
                detail.negate("PAY_MONEY");
                detail.negate("INPUT_MONEY");
            }
            insertRow(con, "PAY_VOUCHER", detail);
        }
    }

    /**
     * BATCH_PLANBOUND_CODECHECK(ele_codes, match_id, message OUT): checks the plan remains just divided (rows of
     * plan_divide_relation_cache) against the plan they are divided onto (plan_voucher row match_id): every
     * element named in ele_codes (comma separated, e.g. "en,bs") must have the same code on both. When they all
     * agree the cached rows become plan_divide_relation rows, their plan remain sums are marked divided (status 2,
     * divided_money) and the message is null; otherwise nothing is kept
     * and the message names the first disagreement. H2 gives back an OUT parameter as a column of the result
     * set, so the message is column 3.
     */
    public static ResultSet batchPlanBoundCodeCheck(Connection con, String eleCodes, String matchId, String out)
            throws SQLException {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ELE_CODES", Types.VARCHAR, 4000, 0);
        rs.addColumn("MATCH_ID", Types.VARCHAR, 4000, 0);
        rs.addColumn("MESSAGE", Types.VARCHAR, 4000, 0);
        if (con.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
            return rs; // H2 asks for the columns only, while preparing the call
        }
        String message = checkPlanBound(con, eleCodes, matchId);
        Statement st = con.createStatement();
        try {
            if (message == null && tableExists(con, "PLAN_DIVIDE_RELATION")) {
                Set target = columnsOf(con, "PLAN_DIVIDE_RELATION");
                Set cache = columnsOf(con, "PLAN_DIVIDE_RELATION_CACHE");
                StringBuffer cols = new StringBuffer();
                for (java.util.Iterator it = cache.iterator(); it.hasNext();) {
                    String c = (String) it.next();
                    if (target.contains(c)) {
                        if (cols.length() > 0) {
                            cols.append(", ");
                        }
                        cols.append(c);
                    }
                }
                st.executeUpdate("insert into plan_divide_relation (" + cols + ") select " + cols
                        + " from plan_divide_relation_cache");
                st.executeUpdate("update plan_remain_sum s set status = 2, divided_money ="
                        + " (select sum(c.divided_money) from plan_divide_relation c where c.plan_remain_sum_id"
                        + " = s.plan_remain_id) where plan_remain_id in (select plan_remain_sum_id from plan_divide_relation_cache)");
            }
            if (tableExists(con, "PLAN_DIVIDE_RELATION_CACHE")) {
                st.executeUpdate("delete from plan_divide_relation_cache");
            }
        } finally {
            st.close();
        }
        rs.addRow(new Object[] { eleCodes, matchId, message });
        return rs;
    }

    private static String checkPlanBound(Connection con, String eleCodes, String matchId) throws SQLException {
        if (!tableExists(con, "PLAN_DIVIDE_RELATION_CACHE")) {
            return "plan_divide_relation_cache does not exist";
        }
        if (eleCodes == null || eleCodes.trim().length() == 0) {
            return null;
        }
        Row plan = null;
        String planTable = tableExists(con, "VW_PLAN_VOUCHER") ? "vw_plan_voucher" : "plan_voucher";
        PreparedStatement ps = con.prepareStatement("select * from " + planTable + " where id = ?");
        try {
            ps.setString(1, matchId);
            List rows = readRows(ps.executeQuery());
            if (!rows.isEmpty()) {
                plan = (Row) rows.get(0);
            }
        } finally {
            ps.close();
        }
        if (plan == null) {
            return "没有找到要划分到的指标:" + matchId;
        }
        Statement st = con.createStatement();
        List cached;
        try {
            cached = readRows(st.executeQuery("select * from plan_divide_relation_cache"));
        } finally {
            st.close();
        }
        String[] codes = eleCodes.split(",");
        for (int i = 0; i < cached.size(); i++) {
            Row row = (Row) cached.get(i);
            for (int j = 0; j < codes.length; j++) {
                String column = codes[j].trim().toUpperCase() + "_CODE";
                if (codes[j].trim().length() == 0 || !row.has(column) || !plan.has(column)) {
                    continue;
                }
                Object a = row.get(column);
                Object b = plan.get(column);
                if (a == null ? b != null : !a.equals(b)) {
                    return "要素" + codes[j].trim() + "编码不一致:" + a + "与" + b;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private static String newId() {
        return "{" + UUID.randomUUID().toString().toUpperCase() + "}";
    }

    private static boolean tableExists(Connection con, String name) throws SQLException {
        PreparedStatement ps = con.prepareStatement(
                "select count(*) from information_schema.tables where table_schema = 'PUBLIC' and table_name = ?");
        try {
            ps.setString(1, name.toUpperCase());
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1) > 0;
        } finally {
            ps.close();
        }
    }

    private static Set columnsOf(Connection con, String table) throws SQLException {
        Set columns = new HashSet();
        DatabaseMetaData md = con.getMetaData();
        ResultSet rs = md.getColumns(null, "PUBLIC", table.toUpperCase(), null);
        try {
            while (rs.next()) {
                columns.add(rs.getString("COLUMN_NAME").toUpperCase());
            }
        } finally {
            rs.close();
        }
        return columns;
    }

    private static List readRows(ResultSet rs) throws SQLException {
        List rows = new ArrayList();
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            Row row = new Row();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                if ("ROWID".equalsIgnoreCase(md.getColumnName(i))) {
                    continue; // the stand-in of Oracle's ROWID is computed, never written
                }
                row.names.add(md.getColumnName(i).toUpperCase());
                row.values.add(rs.getObject(i));
            }
            rows.add(row);
        }
        rs.close();
        return rows;
    }

    private static void insertRow(Connection con, String table, Row row) throws SQLException {
        StringBuffer sql = new StringBuffer("insert into ").append(table).append(" (");
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < row.names.size(); i++) {
            if (i > 0) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append(row.names.get(i));
            marks.append('?');
        }
        sql.append(") values (").append(marks).append(')');
        PreparedStatement ps = con.prepareStatement(sql.toString());
        try {
            for (int i = 0; i < row.values.size(); i++) {
                ps.setObject(i + 1, row.values.get(i));
            }
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** One row read by column name (upper case). */
    private static class Row {
        final List names = new ArrayList();
        final List values = new ArrayList();

        boolean has(String name) {
            return names.indexOf(name) >= 0;
        }

        Object get(String name) {
            int i = names.indexOf(name);
            return i < 0 ? null : values.get(i);
        }

        void set(String name, Object value) {
            int i = names.indexOf(name);
            if (i >= 0) {
                values.set(i, value);
            }
        }

        void negate(String name) {
            Object value = get(name);
            if (value instanceof java.math.BigDecimal) {
                set(name, ((java.math.BigDecimal) value).negate());
            }
        }

        Row copy() {
            Row row = new Row();
            row.names.addAll(names);
            row.values.addAll(values);
            return row;
        }
    }
}
