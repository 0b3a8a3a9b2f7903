/*
 * Opens PAImprestFundCancelVeriDialog with the panel and its user, showing a wait cursor while the
 * dialog is built.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAImprestFundCancelVeriDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAImprestFundCancelVeriInputAction extends CommonAction{
	
	private static final long serialVersionUID = 1L;

	public PAImprestFundCancelVeriInputAction(){	
	}

	public PAImprestFundCancelVeriInputAction(DisplayPanel displayPanel){	
		super(displayPanel);		
	}
	
	public void realActionPerform(ActionEvent e) {
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			PAImprestFundCancelVeriDialog dialog = new PAImprestFundCancelVeriDialog(getPanel(),getPanel().getUser());
		} catch(Exception ee) {
			// Errors are only printed to standard error; the user sees no message, and the finally
			// block restores the cursor.
			ee.printStackTrace();
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
