/*
 * Opens the plan-based real-amount edit dialog for the row that is current in the panel's first
 * operation table. If no row is current it shows a failure message and stops; otherwise a new
 * PayVoucherDTO is filled from the row through copy and handed, with the owning panel, to
 * PARealInputDialogByPlan.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialogByPlan;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

/**
 * 按实际数据和预划凭证修改实划数凭证
 * 
 */
public class PAModifyRealByPlanAction extends CommonAction {
	private FTable topTable;

	/**
	 * 修改实划数凭证处理事件
	 */
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		}
		PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
		payVoucherDTO.copy(data);
		new PARealInputDialogByPlan(Global.mainFrame, payVoucherDTO, getPanel());
	}
}
