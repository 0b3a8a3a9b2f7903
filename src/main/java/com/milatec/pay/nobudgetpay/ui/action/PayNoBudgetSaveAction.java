/*
 * UI action that delegates saving entirely to PANoBudgetInputPanel.save.
 */
package com.milatec.pay.nobudgetpay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pay.nobudgetpay.ui.PANoBudgetInputPanel;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class PayNoBudgetSaveAction extends CommonAction {
    
	IPayNoBudgetBusiness payNoBudgetBusiness;
	
    public PayNoBudgetSaveAction(){
    }
	
	public PayNoBudgetSaveAction(PANoBudgetInputPanel panel){
		super(panel);
	}
	
	/**
	 * The typed constructor makes getPanel() return a PANoBudgetInputPanel, which this cast relies
	 * on.
	 */
	@Override
	public void realActionPerform(ActionEvent e) {
		((PANoBudgetInputPanel)getPanel()).save();
	}

}
