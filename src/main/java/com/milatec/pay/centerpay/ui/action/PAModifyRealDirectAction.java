/*
 * Opens PARealInputDialog to edit the row that is current in the panel's first operation table,
 * filled into a fresh PayVoucherDTO through copy. With no current row only a failure message is
 * shown.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

/**
 * 按实际数据修改实划数凭证
 * 
 */
public class PAModifyRealDirectAction extends CommonAction {
	private FTable topTable;

	/**
	 * 修改实划数凭证
	 */
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		// Only the single current row is edited; check-box or multi-row selection plays no part
		// here.
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		}
		PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
		payVoucherDTO.copy(data);
		new PARealInputDialog(Global.mainFrame, payVoucherDTO, getPanel());
	}
}
