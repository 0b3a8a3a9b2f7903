/*
 * Opens PAImprestForcePayDialog, owned by the main frame, for the current panel, with a wait
 * cursor while it is built.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAImprestForcePayDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAImprestForcePayAction extends CommonAction {

	private DisplayPanel panel;

	public PAImprestForcePayAction() {
	}

	public PAImprestForcePayAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		panel = getPanel();
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			PAImprestForcePayDialog dialog = new PAImprestForcePayDialog(
					Global.mainFrame, panel);
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}
}
