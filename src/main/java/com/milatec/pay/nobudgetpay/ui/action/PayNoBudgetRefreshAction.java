/*
 * UI action that reloads data by delegating to PANoBudgetInputPanel.refresh and adds no logic or
 * state of its own.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.nobudgetpay.ui.PANoBudgetInputPanel;

import java.awt.event.ActionEvent;

public class PayNoBudgetRefreshAction extends CommonAction {
	
	private static final long serialVersionUID = 1L;

	public PayNoBudgetRefreshAction(){
	}
	
	public PayNoBudgetRefreshAction(DisplayPanel displayPanel){
		super(displayPanel);
	}
	
	/**
	 * The cast requires the DisplayPanel given to the constructor to be a PANoBudgetInputPanel.
	 */
	@Override
	public void realActionPerform(ActionEvent e) {
		((PANoBudgetInputPanel)getPanel()).refresh();
	}

}
