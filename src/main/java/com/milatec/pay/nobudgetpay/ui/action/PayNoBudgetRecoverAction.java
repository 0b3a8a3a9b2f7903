/*
 * UI action for the recover (恢复) command that delegates straight to PANoBudgetInputPanel.recover.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.nobudgetpay.ui.PANoBudgetInputPanel;

import java.awt.event.ActionEvent;

/**
 *恢复
 */
public class PayNoBudgetRecoverAction extends CommonAction {

	public PayNoBudgetRecoverAction(){
	}
	
	public PayNoBudgetRecoverAction(DisplayPanel displayPanel){
		super(displayPanel);
	}
	
	/**
	 * The bound panel must be a PANoBudgetInputPanel or the cast fails.
	 */
	@Override
	public void realActionPerform(ActionEvent e) {
		((PANoBudgetInputPanel)getPanel()).recover();
	}

}
