/*
 * Opens a SalaryBankManageDialog on the main frame, passing null, true and the panel from
 * getPanel(), which is also kept in the panel field.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryBankManageDialog;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class SalaryManageSaveAction extends CommonAction {

	private XMLData data;
	private DisplayPanel panel;
	public void realActionPerform(ActionEvent e) {
		panel = this.getPanel();
		SalaryBankManageDialog dialog = new SalaryBankManageDialog(Global.mainFrame,null,true,panel);
		dialog.setVisible(true);
	}

}
