/* Stand-in for the platform report tools' ReportParameterTools (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.util;

import com.fr.report.Report;
import com.milatec.pf.reportcy.common.ifun.IReportBasicAttr;

/**
 * Reads the parameter settings attached to a report.
 */
public class ReportParameterTools {

    private ReportParameterTools() {
    }

    /**
     * The basic attributes attached to the report, or null when it has none. The stand-in keeps
     * one such set per report, so the key does not choose between sets.
     */
    public static IReportBasicAttr getReportBasicAttr(Report report, String key) {
        if (report == null) {
            return null;
        }
        return (IReportBasicAttr) report.getXMLable(IReportBasicAttr.class);
    }
}
