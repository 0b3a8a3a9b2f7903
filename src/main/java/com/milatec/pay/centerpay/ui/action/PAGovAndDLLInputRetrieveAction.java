/*
 * Same flow as PAGovAndDLLInputAction, but opens PADirectGovAndDLLInputRetrieveDialog for the
 * selected plan row of the second operation table and ends quietly on errors.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PADirectGovAndDLLInputRetrieveDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAGovAndDLLInputRetrieveAction extends CommonAction {

    public PAGovAndDLLInputRetrieveAction() {
    }

    public PAGovAndDLLInputRetrieveAction(DisplayPanel panel) {
        super(panel);
    }

    public void realActionPerform(ActionEvent e) {
    	Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
    	try {
    	XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
        if (data == null) {
            PlatformTools.showFailDialog("请选择要参照的计划信息！");
        }else{
            FCtrlRecordDTO editDto = new FCtrlRecordDTO();
            // populate fills the DTO from the row's fields before it goes to the dialog, which
            // gets the main frame as owner and the panel.
            PlatformTools.populate(editDto, data);
            PADirectGovAndDLLInputRetrieveDialog dialog = new PADirectGovAndDLLInputRetrieveDialog(Global.mainFrame, editDto, getPanel());
        }
    	}
    	catch (Exception E) {
    		// Any exception ends the action with no message; the finally block still restores the
    		// default cursor.
    		return ;
    	} finally{
    		Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
    	}
    }
}
