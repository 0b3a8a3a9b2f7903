/*
 * Opens a PAInpuRetrieveDialog on the main frame for the current row of the panel's second
 * operation table, with that row first copied into a new FCtrlRecordDTO. With no current row, a
 * prompt is shown and the method returns. The finally block restores the main frame's default
 * cursor on every path, including the early return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAInpuRetrieveDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAControlInputRetrieveAction extends CommonAction {
    public PAControlInputRetrieveAction() {
    }

    public PAControlInputRetrieveAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        try {
            // Index 1 requires the panel to expose at least two operation tables.
            XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
            if (data == null) {
                PlatformTools.showFailDialog("请选择要参照的计划信息！");
                return;
            }

            FCtrlRecordDTO editDto = new FCtrlRecordDTO();

            PlatformTools.populate(editDto, data);

            new PAInpuRetrieveDialog(Global.mainFrame, editDto, getPanel());
        } catch (Exception E) {
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
