/*
 * Opens a ChooseBapDialog for the payment vouchers selected in the panel's first operation table,
 * or shows a failure prompt when nothing is selected.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.henan.interfaces.salary.ui.ChooseBapDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.util.List;

public class ModifyBillBapAction extends CommonAction {
	private FTable table;
	private List voucherBillList;

	public ModifyBillBapAction(DisplayPanel panel) {
		super(panel);
	}

	public ModifyBillBapAction() {
		super();
	}

	public void realActionPerform(ActionEvent en) {
		table = this.getPanel().getOperationTable()[0];
		voucherBillList = table.getSelectedData();
		if (null == voucherBillList || 0 == voucherBillList.size()) {
			PlatformTools.showFailDialog("请选择要修改的支付凭证！");
		} else {
			// Unlike ModifyBapAction, this passes the selected rows to the dialog unconverted and
			// uses the four-argument constructor with true.
			ChooseBapDialog dialog = new ChooseBapDialog(Global.mainFrame,
					voucherBillList, this.getPanel(), true);
			dialog.setVisible(true);
		}
	}
}
