/*
 * Opens PARealInputDialogByBudget for exactly one selected row of the panel's first table, copied
 * into a PayVoucherDTO. With no selection or more than one row, a prompt is shown instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialogByBudget;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.List;

public class PAModifyRealByBudgetAction extends CommonAction {

	private FTable topTable;
	
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		List dataList = topTable.getSelectedData();
		if (dataList == null || dataList.size() < 1) {// 判断是否选择
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
		} else {
			// Two or more selected rows get their own prompt, separate from the empty-selection
			// prompt.
			if(dataList.size() > 1) {
				PlatformTools.showFailDialog("请选择单条数据进行修改操作！");
			} else {
				// The DTO is built from the selected entry itself. A null entry gets the same
				// prompt as an empty selection.
				XMLData data = (XMLData) dataList.get(0);
				if (data == null) {
					PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
				} else {
					PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
					payVoucherDTO.copy(data);
					new PARealInputDialogByBudget(Global.mainFrame, payVoucherDTO, getPanel());
				}
			}
		}
	}

}
