/*
 * Copies the current row of the panel's first operation table into a PayVoucherDTO and builds
 * PARealInputDialogByBudgetAndGB with it. With no current row, a prompt is shown instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialogByBudgetAndGB;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

public class PAModifyRealByBudgetAndGBAction extends CommonAction {

	private static final long serialVersionUID = -7915707768278798500L;

	private FTable topTable;

	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		// Without a current row only the prompt is shown, and neither path changes the cursor.
		if (data == null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
		} else {
			PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
			payVoucherDTO.copy(data);
			// An exception thrown while the dialog is built is not caught here and reaches the
			// caller.
			new PARealInputDialogByBudgetAndGB(Global.mainFrame,
					payVoucherDTO, getPanel());

		}
	}

}
