/* Stand-in for the platform report tools' FrozenWindowAction (outside code, not served by any registry). */
package com.milatec.pf.reportcy.design.actions.window;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.fr.cell.CellSelection;
import com.fr.cell.ReportPane;

/**
 * Freezes the rows above and the columns left of the selected cell, so they stay in place while the rest scrolls.
 */
public class FrozenWindowAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final ReportPane reportPane;

    public FrozenWindowAction(ReportPane reportPane) {
        super("冻结窗口");
        this.reportPane = reportPane;
    }

    public void actionPerformed(ActionEvent e) {
        if (reportPane != null) {
            CellSelection s = reportPane.getCellSelection();
            reportPane.setFrozen(s.getColumn(), s.getRow());
        }
    }
}
