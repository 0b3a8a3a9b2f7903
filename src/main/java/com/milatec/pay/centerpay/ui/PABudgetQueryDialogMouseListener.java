/*
 * Opens a popup that lists plan vouchers for the source control id of the clicked row in a budget
 * query dialog, reading and writing the dialog's fields directly. A left click reloads the list
 * only when that id differs from the dialog's remembered oldid; otherwise the popup is shown again
 * with the data already in planList.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.XMLData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

class PABudgetQueryDialogMouseListener extends MouseAdapter {
	private final PABudgetQueryDialog dialog;
	private final FListPanel table;

	PABudgetQueryDialogMouseListener(PABudgetQueryDialog dialog, FListPanel table) {
		this.dialog = dialog;
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			XMLData xmlData = table.getCurrentRow();//当前选中行
			String sumID = (String) xmlData.get("fromctrlid");
			// same source as last time: show the already loaded list
			if (dialog.oldid.equals(sumID)) {
				dialog.popHistory.show(dialog, 4, 58);
			} else {
				// The id is remembered before loading, so the next click on a row with the same
				// fromctrlid skips the query.
				dialog.oldid = sumID;
				List list = dialog.payNormalBusiness.loadPlanVoucherBySql(dialog.disPanel.getUser(), sumID);
				List newData = new ArrayList();
				// A null query result leaves newData empty, which clears planList.
				for (int i = 0; (list != null) && (i < list.size()); i++) {
					FVoucherDTO voudto = (FVoucherDTO) list.get(i);
					XMLData newXml = voudto.toXMLData();
					newData.add(newXml);
				}
				dialog.planList.setData(newData);
				dialog.popHistory.show(dialog, 4, 58);
			}
		}
	}
}
