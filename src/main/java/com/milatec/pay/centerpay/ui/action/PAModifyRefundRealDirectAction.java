/*
 * Opens PARefundRealDirectDialog for the current row of the panel's first operation table, passing
 * a PayVoucherBillDTO copied from that row plus the owning panel. Without a current row only a
 * failure message appears.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARefundRealDirectDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

/**
 * 按实际数据修改实际退款数凭证
 * 
 */
public class PAModifyRefundRealDirectAction extends CommonAction {
	private FTable topTable;

	/**
	 * 修改实际退款数凭证
	 */
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		}
		PayVoucherBillDTO billDTO = new PayVoucherBillDTO();
		billDTO.copy(data);
		new PARefundRealDirectDialog(Global.mainFrame, billDTO, getPanel());
	}
}
