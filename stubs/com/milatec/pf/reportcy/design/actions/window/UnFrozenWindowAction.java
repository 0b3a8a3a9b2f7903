/* Stand-in for the platform report tools' UnFrozenWindowAction (outside code, not served by any registry). */
package com.milatec.pf.reportcy.design.actions.window;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.fr.cell.ReportPane;

/**
 * Ends freezing: all rows and columns scroll again.
 */
public class UnFrozenWindowAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final ReportPane reportPane;

    public UnFrozenWindowAction(ReportPane reportPane) {
        super("取消冻结");
        this.reportPane = reportPane;
    }

    public void actionPerformed(ActionEvent e) {
        if (reportPane != null) {
            reportPane.setFrozen(0, 0);
        }
    }
}
