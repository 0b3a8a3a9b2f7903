/*
 * Opens the quota reconciliation dialog over the main frame for the current panel, with a wait
 * cursor while the dialog is built.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealBudgetMatchDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

//支付-上报额度对账
public class PARealBudgetMatchAction extends CommonAction {

    public PARealBudgetMatchAction() {
    }

    public PARealBudgetMatchAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

        try {
            // The dialog is not kept after it is built; building it is the whole action.
            PARealBudgetMatchDialog prbmd = new PARealBudgetMatchDialog(
                    Global.mainFrame, this.getPanel());
        } catch (Exception ee) {
            // Any failure is rethrown as BaseException with the original as its cause. The finally
            // block still resets the cursor as the exception leaves.
            throw new BaseException(ee.getMessage(),ee);
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
