/* Stand-in for the platform report tools' IoUtil (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.util;

import com.fr.report.Report;
import com.fr.report.io.TemplateImporter;

/**
 * Reads reports from bytes.
 */
public class IoUtil {

    private IoUtil() {
    }

    /** Reads a report template (see TemplateImporter for its form) from its bytes. */
    public static Report readReportFromByteArray(byte[] data) throws Exception {
        return new TemplateImporter(data).generateReport();
    }
}
