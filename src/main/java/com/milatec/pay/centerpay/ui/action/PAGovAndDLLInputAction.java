/*
 * Opens the direct input dialog for the plan row selected in the panel's second operation table,
 * after copying that row into an FCtrlRecordDTO. The wait cursor is shown for the whole step and
 * reset in every outcome.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PADirectGovAndDLLInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAGovAndDLLInputAction extends CommonAction {

    public PAGovAndDLLInputAction() {
    }

    public PAGovAndDLLInputAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
        Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
        try {
            // Index 1 is the second operation table; a null current row means nothing is selected,
            // which only shows a failure dialog.
            XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
            if (data == null) {
                PlatformTools.showFailDialog("请选择要参照的计划信息！");
            } else {
                FCtrlRecordDTO editDto = new FCtrlRecordDTO();
                PlatformTools.populate(editDto, data);
                PADirectGovAndDLLInputDialog dialog = new PADirectGovAndDLLInputDialog(Global.mainFrame, editDto, getPanel());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The new exception keeps only the message text, so the trace printed just before is
            // where the original stack appears.
            throw new RuntimeException(ex.getMessage());
        } finally {
            Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
