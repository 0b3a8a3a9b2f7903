/* Stand-in for the platform report tools' SimpleDetialRuntimeBean (outside code, not served by any registry). */
package com.milatec.pf.reportcy.object;

import com.fr.report.Report;

/**
 * What a report keeps while it runs: the report it started from, its source and the user it
 * runs for.
 */
public class SimpleDetialRuntimeBean {

    private Report runtimeBaseReport;

    private Report sourceReport;

    private Object sysUserBean;

    public void setRuntime_base_Report(Report report) {
        this.runtimeBaseReport = report;
    }

    public void setSourceReport(Report report) {
        this.sourceReport = report;
    }

    public Object getSysUserBean() {
        return sysUserBean;
    }

    public void setSysUserBean(Object sysUserBean) {
        this.sysUserBean = sysUserBean;
    }
}
