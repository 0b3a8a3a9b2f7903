/*
 * Opens a PADirectGovAndDLLInputDialog owned by the main frame and tied to this action's panel; a
 * new dialog is built on each trigger and no reference is kept.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PADirectGovAndDLLInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PADirectGovAndDLLInputAction extends CommonAction {
    public PADirectGovAndDLLInputAction() {
        super();
    }

    public PADirectGovAndDLLInputAction(DisplayPanel panel) {
        super(panel);
    }

    @Override
	public void realActionPerform(ActionEvent e) {
        new PADirectGovAndDLLInputDialog(Global.mainFrame, this.getPanel());
    }
}
