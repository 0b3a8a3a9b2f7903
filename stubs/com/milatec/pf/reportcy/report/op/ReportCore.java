/* Stand-in for the platform report tools' ReportCore (outside code, not served by any registry). */
package com.milatec.pf.reportcy.report.op;

import java.awt.print.PrinterException;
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

/**
 * Runs a report: takes a template (given, or read by its id through FunctionOpFactory), fills in
 * the parameters and gives the executed report to show or print. In the template a parameter is
 * written ${name} inside a text cell; a cell holding only ${name} takes the parameter's value as
 * it is, otherwise its text is put in place. A parameter that is not given is left empty.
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

    public String getReportId() {
        return reportId;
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

    public boolean isFirstLoadData() {
        return firstLoadData;
    }

    public void setFirstLoadData(boolean firstLoadData) {
        this.firstLoadData = firstLoadData;
    }

    public boolean isPreviewByDesign() {
        return previewByDesign;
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
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            if (cell.getValue() instanceof String) {
                cell.setValue(fill((String) cell.getValue()));
            }
        }
        resultReport = report;
        return report;
    }

    private Object fill(String text) {
        Matcher m = PARAMETER.matcher(text);
        if (m.matches()) {
            Object v = paramMap.get(m.group(1).trim());
            return v == null ? "" : v;
        }
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object v = paramMap.get(m.group(1).trim());
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Prints the executed report (runs it first if needed) after the print dialog. */
    public void print() throws PrinterException {
        PreviewFrame.printToPrinter(resultReport != null ? resultReport : execute());
    }
}
