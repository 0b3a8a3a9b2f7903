/*
 * Opens the transfer-payment entry dialog for a PATransferPayInputPanel. It passes the where
 * condition built from the panel's query panel, the panel itself and this action.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.incomepay.common.ui.PATransferPayInputDialog;
import com.milatec.pay.incomepay.ui.PATransferPayInputPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PATransferPayInputAction extends CommonAction{


	private static final long serialVersionUID = 230063786294895679L;

	public PATransferPayInputAction() {
		super();
	}

	public void realActionPerform(ActionEvent actionevent) {
		Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			// The cast expects a PATransferPayInputPanel; any other panel raises
			// ClassCastException, which is reported as a ViewException.
			PATransferPayInputPanel panel = (PATransferPayInputPanel) getPanel();
			// The dialog is only constructed here, and no show() call follows.
			new PATransferPayInputDialog(Global.mainFrame, getPanel().getWhere(
					panel.getQueryPanel()), getPanel(), this);
		} catch (Exception exception) {
			exception.printStackTrace();
			throw new ViewException("初始化录入界面错误");
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
