/*
 * Opens a dialog for changing bill dates on the rows selected in the panel's first operation
 * table, and also hands the dialog every row of the second table. The wait cursor is shown while
 * the dialog is built, and the finally block puts the default cursor back whatever the outcome.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PaAgentBillModifyDateDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PaAgentBillModifyDateAction extends CommonAction {

	private FTable table;

	private FTable table1;

	private IPayNormalBusiness payAgentBusiness;

	public PaAgentBillModifyDateAction() {
	}

	public PaAgentBillModifyDateAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// Index 0 is the top table, and its selection drives the dialog. A null or empty
			// selection shows a prompt and returns before the second table is read.
			table = getPanel().getOperationTable()[0];
			List topList = table.getSelectedData();
			if (topList == null || topList.size() <= 0) {
				// 请选择要设置的信息！
				PlatformTools.showFailDialog("请选择要设置的信息！");
				return;
			}
			table1 = getPanel().getOperationTable()[1];
			List bottomList = table1.getData();
			PaAgentBillModifyDateDialog dialog = new PaAgentBillModifyDateDialog(
					Global.mainFrame, this.getPanel(), topList, bottomList);
			dialog.setVisible(true);
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);

		} catch (Exception ex) {
			// An exception here is only logged by its message, and the user sees no dialog.
			LogClient.error(ex.getMessage());
			return;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		}
	}
}
