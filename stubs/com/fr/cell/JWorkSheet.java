/* Stand-in for the report engine's JWorkSheet (outside code, not served by any registry). */
package com.fr.cell;

import com.fr.report.WorkSheet;

/**
 * The Swing component that shows and edits a WorkSheet.
 */
public class JWorkSheet extends ReportPane {

    private static final long serialVersionUID = 1L;

    public JWorkSheet() {
        super(new WorkSheet());
    }

    public JWorkSheet(WorkSheet workSheet) {
        super(workSheet);
    }
}
