/* Stand-in for the platform report tools' IReportBasicAttr (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.ifun;

/**
 * Basic attributes attached to a report (see ReportParameterTools.getReportBasicAttr).
 */
public interface IReportBasicAttr {
}
