/*
 * Opens the quota bill dialog for the current row of the panel's second operation table. The row
 * is copied into an FCtrlRecordDTO through PlatformTools.populate. A PARealBudgetBillDialog is
 * then built from that DTO, the main frame and the panel. With no current row, a failure dialog is
 * shown instead. A wait cursor covers the work and is reset in the finally block.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealBudgetBillDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

//支付-额度单据
public class PARealBudgetBillAction extends CommonAction {

    public PARealBudgetBillAction() {
    }

    public PARealBudgetBillAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

        try {
            XMLData xmldata = this.getPanel()
                    .getOperationTable()[1].getCurrentRow();

            FCtrlRecordDTO fc = new FCtrlRecordDTO();
            // populate runs before the null check below, so it is also reached when no row is
            // current.
            PlatformTools.populate(fc, xmldata);

            if (xmldata == null) {
                PlatformTools.showFailDialog("请选择要参照的额度信息！");
            } else {
                // 额度单据
                PARealBudgetBillDialog prbbd = new PARealBudgetBillDialog(
                        Global.mainFrame, fc, this.getPanel());
            }
        } catch (Exception E) {
            // Exceptions are only printed; the user gets no dialog for them.
            E.printStackTrace();
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
