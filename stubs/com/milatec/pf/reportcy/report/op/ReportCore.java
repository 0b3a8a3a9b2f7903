/* Stand-in for the platform report tools' ReportCore (outside code, not served by any registry). */
package com.milatec.pf.reportcy.report.op;

import java.awt.print.PrinterException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.view.PreviewFrame;
import com.milatec.pf.reportcy.common.util.IoUtil;
import com.milatec.pf.reportcy.functionm.op.FunctionOpFactory;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.dao.DataSourceLoader;

/**
 * Runs a report: takes a template (given, or read by its id through FunctionOpFactory), fills in
 * the parameters and gives the executed report to show or print. In the template a parameter is
 * written ${name} inside a text cell; a cell holding only ${name} takes the parameter's value as
 * it is, otherwise its text is put in place. A parameter that is not given is left empty.
 * The template's data sets run on the payment database (DataSourceLoader, pay.properties) with
 * the parameters bound to their ? marks; ${set.column} takes the column of the first row.
 */
public class ReportCore {

    private static final Pattern PARAMETER = Pattern.compile("\\$\\{([^}]+)\\}");

    private final String reportId;

    private final Report nowReport;

    private Report resultReport;

    private Map paramMap = new HashMap();

    private int queryMode;

    private boolean firstLoadData = true;

    private boolean previewByDesign;

    public ReportCore(Report report) {
        this.reportId = null;
        this.nowReport = report;
    }

    /** Reads the template with the given id; fails when there is none. */
    public ReportCore(String reportId, Map paramMap) {
        this.reportId = reportId;
        try {
            this.nowReport = IoUtil.readReportFromByteArray(FunctionOpFactory.getOP().getReportDataByCptFile(reportId));
        } catch (Exception e) {
            throw new IllegalArgumentException("报表" + reportId + "无法读取: " + e.getMessage(), e);
        }
        setParamMap(paramMap);
    }

    /** The template the core runs. */
    public Report getNowReport() {
        return nowReport;
    }

    /** The report of the last execute, or null before the first. */
    public Report getResultReport() {
        return resultReport;
    }

    public Map getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map paramMap) {
        this.paramMap = paramMap == null ? new HashMap() : paramMap;
    }

    public int getQueryMode() {
        return queryMode;
    }

    /** How the report is shown: 0 with its query pane, 1 as a query result only. */
    public void setQueryMode(int queryMode) {
        this.queryMode = queryMode;
    }

    public void setFirstLoadData(boolean firstLoadData) {
        this.firstLoadData = firstLoadData;
    }

    public void setPreviewByDesign(boolean previewByDesign) {
        this.previewByDesign = previewByDesign;
    }

    /** The signed-in user the report runs for: user id, set year and set id. */
    public Object getSysUserBean() {
        Map user = new HashMap();
        user.put("user_id", Global.getUserId());
        user.put("set_year", Global.getSetYear());
        user.put("set_id", Global.getSetId());
        return user;
    }

    /** Runs a copy of the template. */
    public Report execute() {
        return execute((Report) nowReport.clone());
    }

    /** Fills the parameters into the given report, keeps it as the result and returns it. */
    public Report execute(Report report) {
        if (report == null) {
            return null;
        }
        Map values = new HashMap(paramMap);
        values.putAll(runDataSets(report));
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            if (cell.getValue() instanceof String) {
                cell.setValue(fill((String) cell.getValue(), values));
            }
        }
        resultReport = report;
        return report;
    }

    /** Runs the report's data sets; gives set.column (lower case) to the first row's values. */
    private Map runDataSets(Report report) {
        Map result = new HashMap();
        Map sets = report.getDataSets();
        if (sets.isEmpty()) {
            return result;
        }
        Connection con = null;
        try {
            con = new DataSourceLoader().getConnection();
            for (Iterator it = sets.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String name = (String) e.getKey();
                String[] set = (String[]) e.getValue();
                PreparedStatement ps = con.prepareStatement(set[0]);
                try {
                    String[] names = set[1].trim().length() == 0 ? new String[0] : set[1].split(",");
                    for (int i = 0; i < names.length; i++) {
                        Object v = paramMap.get(names[i].trim());
                        ps.setObject(i + 1, v == null ? null : v.toString());
                    }
                    ResultSet rs = ps.executeQuery();
                    ResultSetMetaData md = rs.getMetaData();
                    if (rs.next()) {
                        for (int c = 1; c <= md.getColumnCount(); c++) {
                            result.put(name + "." + md.getColumnLabel(c).toLowerCase(), rs.getObject(c));
                        }
                    }
                    rs.close();
                } finally {
                    ps.close();
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("报表数据查询失败: " + e.getMessage(), e);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    // nothing to do
                }
            }
        }
        return result;
    }

    private static Object fill(String text, Map values) {
        Matcher m = PARAMETER.matcher(text);
        if (m.matches()) {
            Object v = value(values, m.group(1));
            return v == null ? "" : v;
        }
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object v = value(values, m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static Object value(Map values, String key) {
        String k = key.trim();
        return values.containsKey(k) ? values.get(k) : values.get(k.toLowerCase());
    }

    /** Prints the executed report (runs it first if needed) after the print dialog. */
    public void print() throws PrinterException {
        PreviewFrame.printToPrinter(resultReport != null ? resultReport : execute());
    }
}
