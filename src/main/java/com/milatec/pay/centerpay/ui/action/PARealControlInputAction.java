/*
 * Opens the quota input dialog for the current row of the panel's second operation table. The row
 * is copied into an FCtrlRecordDTO through PlatformTools.populate. That DTO is passed with the
 * main frame and the panel to PARealInputDialogByBudget. Without a current row, a failure dialog
 * is shown instead. The wait cursor is reset in the finally block.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialogByBudget;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

//支付-额度录入
public class PARealControlInputAction extends CommonAction {

    public PARealControlInputAction() {
    }

    public PARealControlInputAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

        try {
            XMLData xmldata = this.getPanel()
                    .getOperationTable()[1].getCurrentRow();

            FCtrlRecordDTO fc = new FCtrlRecordDTO();
            // populate is called before the null check below, so it also runs when no row is
            // current.
            PlatformTools.populate(fc, xmldata);

            if (xmldata == null) {
                PlatformTools.showFailDialog("请选择要参照的指标信息！");
            } else {
                // 额度单据
                PARealInputDialogByBudget parbd = new PARealInputDialogByBudget(
                        Global.mainFrame, fc, this.getPanel());
            }
        } catch (Exception E) {
            // Errors are only printed as a stack trace; no dialog tells the user.
            E.printStackTrace();
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
