/*
 * Opens PAIncomeConfirmDialog to enter a new record, passing it the main frame and the owning
 * panel, with a wait cursor shown while the dialog is built.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.suzhou.ui.PAIncomeConfirmDialog;
import com.milatec.pay.suzhou.ui.PAIncomeConfirmPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 录入Action
 */
public class PAIncomeInputAction extends CommonAction {

	private static final long serialVersionUID = -6917523557554905366L;

	public PAIncomeInputAction(){
		
	}
	public PAIncomeInputAction(PAIncomeConfirmPanel panel){
		super(panel);
	}
	public void realActionPerform(ActionEvent e) {
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The panel must be a PAIncomeConfirmPanel, or this cast throws.
			PAIncomeConfirmPanel panel = (PAIncomeConfirmPanel) this.getPanel();
			//弹出录入窗口
			new PAIncomeConfirmDialog(
					Global.mainFrame, panel);
		} catch (Exception ee) {
			// Any failure here, a failed cast included, is only printed to the console, so the
			// user sees no message.
			ee.printStackTrace();
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
