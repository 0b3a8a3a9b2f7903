/*
 * Opens a PAInputDialog on the main frame for the current row of the panel's second operation
 * table, with that row first copied into a new FCtrlRecordDTO. With no current row, a prompt is
 * shown and the method returns. The finally block restores the default cursor on every path,
 * including that early return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAControlInputAction extends CommonAction {
    public PAControlInputAction() {
    }

    public PAControlInputAction(DisplayPanel panel) {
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

            new PAInputDialog(Global.mainFrame, editDto, getPanel());
        } catch (Exception E) {
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
