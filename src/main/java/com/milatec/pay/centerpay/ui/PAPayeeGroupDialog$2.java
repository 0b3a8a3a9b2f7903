package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.ui.BasePayAccount;
import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

class PAPayeeGroupDialog$2 extends MouseAdapter {
	private final BasePayAccount basePayAccount;
	private final PAPayeeGroupDialog dialog;

	PAPayeeGroupDialog$2(PAPayeeGroupDialog dialog, BasePayAccount basePayAccount) {
		this.dialog = dialog;
		this.basePayAccount = basePayAccount;
	}

	/**
	 * A right click (button 3) only opens the popup menu; a double click copies the first selected
	 * row's account number, payee name and bank into the account field and closes the dialog.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == 3) {
			this.dialog.popupmenu.show(e.getComponent(), e.getX(), e.getY());
		}
		if (e.getClickCount() == 2) {
			List list = this.dialog.table.getSelectedData();
			// Only the first selected row is used. With no selection, get(0) throws, and any null
			// column makes toString throw before the dialog is disposed.
			XMLData xml = (XMLData) list.get(0);
			this.basePayAccount.putInputMessage(xml.get("account_no").toString(), xml.get("payee_name").toString(), xml.get("bank").toString());
			this.dialog.dispose();
		}
	}
}
