/*
 * Builds a PACopyPayEnVoucherDialog for the owning panel and shows it at once. Any exception is
 * printed, and the main frame's cursor is set back to the default in the finally block.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PACopyPayEnVoucherDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PACopyPayEnVoucherAction extends CommonAction {
    public PACopyPayEnVoucherAction() {
    }

    public PACopyPayEnVoucherAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        try {
            // No result is read back from the dialog after it is shown.
            new PACopyPayEnVoucherDialog(this.getPanel()).show();
        } catch (Exception E) {
            E.printStackTrace();
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
