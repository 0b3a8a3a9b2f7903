/*
 * Action that, when fired, casts its panel to BankInterfacePanel and sets its state to 1;
 * ClearBankInputAction does the same with state 2.
 */
package com.milatec.pay.interfaces.interfaceset.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.interfaces.interfaceset.ui.BankInterfacePanel;

import java.awt.event.ActionEvent;

public class ClearBankUpdateAction extends CommonAction {
	public ClearBankUpdateAction() {
	}

	public ClearBankUpdateAction(BankInterfacePanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		((BankInterfacePanel) getPanel()).setState(1);
	}
}
