/* Stand-in for the platform report tools' IReportIterator (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.ifun.io;

import com.fr.report.Report;

/**
 * Hands reports one after another to an exporter.
 */
public interface IReportIterator {

    boolean hasNext();

    Report next();
}
