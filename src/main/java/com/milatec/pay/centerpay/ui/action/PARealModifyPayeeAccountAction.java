/*
 * Opens PARealModifyPayeeAccountDialog for one selected row of the panel's first operation table,
 * after a confirmation MessageBox. An empty selection or more than one row is refused with a
 * failure dialog. The dialog opens only when the box's result is 1. There is no catch block, so
 * exceptions propagate, but finally still resets the cursor and reloads the current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealModifyPayeeAccountDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PARealModifyPayeeAccountAction extends CommonAction {
	private FTable table;
	private List xmlList;

	private DisplayPanel panel;

	public PARealModifyPayeeAccountAction(DisplayPanel panel) {
		super(panel);
	}

	public PARealModifyPayeeAccountAction() {
		super();
	}

	public void realActionPerform(ActionEvent en) {
		panel = this.getPanel();
		try {

			panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			table = this.getPanel().getOperationTable()[0];

			xmlList = table.getSelectedData();

			if (xmlList == null || xmlList.size() == 0) {
				PlatformTools.showFailDialog("请选择要修改的数据！");
				return;
			} else if (xmlList.size() != 1) {
				PlatformTools.showFailDialog("只支持单条数据修改！");
				return;
			}
			// Larger selections returned above, so the count in this prompt is always 1.
			MessageBox box = new MessageBox("是否修改" + xmlList.size() + "条数据?",
					2, 3);
			box.setVisible(true);
			if (box.getResult() == 1) {

				// The whole selected list is passed, not just the row, together with the panel.
				new PARealModifyPayeeAccountDialog(
						Global.mainFrame, xmlList, panel);

			}
		} finally {
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// This runs on every exit, so the table reloads even after a refused selection or a
			// declined prompt.
			panel.onJumpCurrentPage();
		}

	}
}
