/*
 * Opens PAGovInputDialog for the plan row selected in the second operation table, copied into an
 * FCtrlRecordDTO, and shows a failure dialog when no row is selected.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAGovInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAGovInputAction extends CommonAction {

    public PAGovInputAction() {
    }

    public PAGovInputAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
    	Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
    	try {
    	// Index 1 picks the second table; only its current row is read.
    	XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
        if (data == null) {
            PlatformTools.showFailDialog("请选择要参照的计划信息！");
        }else{
            FCtrlRecordDTO editDto = new FCtrlRecordDTO();
            PlatformTools.populate(editDto, data);
            PAGovInputDialog dialog = new PAGovInputDialog(Global.mainFrame, editDto, getPanel());
        }
    	}
    	catch (Exception E) {
    		// Any exception, including one thrown while the dialog is built, ends the action
    		// without a message; the finally block resets the cursor.
    		return ;
    	} finally{
    		Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
    	}
    }
}
