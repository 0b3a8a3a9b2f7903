/*
 * Action that, when fired, casts its display panel to BankInterfacePanel and calls refreshData on
 * it; a panel of any other type makes the cast throw ClassCastException.
 */
package com.milatec.pay.interfaces.interfaceset.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.interfaces.interfaceset.ui.BankInterfacePanel;

import java.awt.event.ActionEvent;

public class ClearBankRefreshAction extends CommonAction {
	public ClearBankRefreshAction() {
	}

	public ClearBankRefreshAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		((BankInterfacePanel) getPanel()).refreshData();
	}
}
