/*
 * Action that, when fired, casts its panel to BankInterfacePanel and sets its state to 2;
 * ClearBankUpdateAction does the same with state 1.
 */
package com.milatec.pay.interfaces.interfaceset.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.interfaces.interfaceset.ui.BankInterfacePanel;

import java.awt.event.ActionEvent;

public class ClearBankInputAction extends CommonAction {
	public ClearBankInputAction() {
	}

	public ClearBankInputAction(BankInterfacePanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		((BankInterfacePanel) getPanel()).setState(2);
	}
}
