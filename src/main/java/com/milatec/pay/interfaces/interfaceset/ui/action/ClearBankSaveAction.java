/*
 * Action that, when fired, casts its panel to BankInterfacePanel and calls save on it; the typed
 * constructor makes sure that cast succeeds.
 */
package com.milatec.pay.interfaces.interfaceset.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.interfaces.interfaceset.ui.BankInterfacePanel;

import java.awt.event.ActionEvent;

public class ClearBankSaveAction extends CommonAction {
	public ClearBankSaveAction() {
	}

	public ClearBankSaveAction(BankInterfacePanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		((BankInterfacePanel) getPanel()).save();
	}
}
