/*
 * Action that, when fired, casts its display panel to BankInterfacePanel and calls exportConfig on
 * it; a panel of any other type makes the cast throw ClassCastException.
 */
package com.milatec.pay.interfaces.interfaceset.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.interfaces.interfaceset.ui.BankInterfacePanel;

import java.awt.event.ActionEvent;

public class ClearBankExportAction extends CommonAction {
	public ClearBankExportAction() {
	}

	public ClearBankExportAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		((BankInterfacePanel) getPanel()).exportConfig();
	}
}
