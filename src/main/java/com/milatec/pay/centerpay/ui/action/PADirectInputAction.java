/*
 * Builds a new PAInputDialog over the main frame for this action's panel on each trigger, keeping
 * no reference to it.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;

public class PADirectInputAction extends CommonAction {
    public PADirectInputAction() {
        super();
    }

    public PADirectInputAction(DisplayPanel panel) {
        super(panel);
    }

    @Override
	public void realActionPerform(ActionEvent e) {
        new PAInputDialog(Global.mainFrame, this.getPanel());
    }
}
