/*
 * Sends the detail entry button to the panel's inputRealbillByDetail.
 */
package com.milatec.pay.suzhou.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.nobudgetpay.ui.PANoBudgetInputPanel;
import com.milatec.pay.suzhou.ui.PARealInputByDetailPanel;

import java.awt.event.ActionEvent;

/**
 * 针对实拨单的单据录入按钮
 * 
 *
 */
public class PARealInputByDetailAction extends CommonAction {

	private static final long serialVersionUID = 2104489025757601272L;
		
	public PARealInputByDetailAction(){}
	
	public PARealInputByDetailAction(PANoBudgetInputPanel panel) {
		super(panel);
	}

	/**
	 * The panel must be a PARealInputByDetailPanel when clicked, even though the constructor takes
	 * a PANoBudgetInputPanel; otherwise the cast throws ClassCastException.
	 */
	public void realActionPerform(ActionEvent e) {
		((PARealInputByDetailPanel) this.getPanel()).inputRealbillByDetail();
	}
}
