/*
 * Opens the account dialog when a row of the panel's account table is double-clicked. It first
 * selects and checks the row under the pointer, then opens the dialog on the first selected record
 * with a roller over the table.
 */
package com.milatec.pf.accountmanage.ui;

import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

class AccountManagePanelDoubleClickListener extends MouseAdapter {

	private final AccountManagePanel panel;

	AccountManagePanelDoubleClickListener(AccountManagePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() != 2) {
			return;
		}
		
		panel.accountTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int currentRow = panel.accountTable.getCurrentRowIndex();
		panel.accountTable.setRowSelectionInterval(currentRow, currentRow);
		panel.accountTable.setCheckBoxSelectedAtRow(panel.accountTable.getCurrentRowIndex(), true);
		List list = panel.accountTable.getSelectedData();
		XMLData data = (XMLData) list.get(0);
		new AccountManageDialog(panel.getCurrentUiID("001", 1),
				panel.accountType, panel.enterprise, data, panel.new AccountTableRoller());
		// The dialog is modal, so the wait cursor is reset only after the user closes it.
		panel.accountTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
