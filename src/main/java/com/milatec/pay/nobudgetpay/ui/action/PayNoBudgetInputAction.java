/*
 * UI action that hands the add request straight to PANoBudgetInputPanel.add and keeps no state of
 * its own.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.nobudgetpay.ui.PANoBudgetInputPanel;

import java.awt.event.ActionEvent;

public class PayNoBudgetInputAction extends CommonAction {

	private static final long serialVersionUID = 1L;

	public PayNoBudgetInputAction(){
	}
	
	public PayNoBudgetInputAction(PANoBudgetInputPanel panel){
		super(panel);
	}
	
	/**
	 * The cast needs the bound panel to be a PANoBudgetInputPanel.
	 */
	@Override
	public void realActionPerform(ActionEvent e) {
		((PANoBudgetInputPanel)getPanel()).add();
	}

}
