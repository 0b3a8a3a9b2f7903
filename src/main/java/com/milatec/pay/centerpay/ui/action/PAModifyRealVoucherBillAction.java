/*
 * Opens PARealVoucherBillInputDialog so the current row of the panel's first operation table can
 * be edited as a voucher bill. The row is copied into a new PayVoucherBillDTO before the dialog is
 * built; with no current row a failure message is shown and nothing opens.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.factpay.PARealVoucherBillInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;

/**
 * 按总录入修改实划数凭证
 */
public class PAModifyRealVoucherBillAction extends CommonAction {
	private FTable topTable;
	
	/**
	 * Package-visible and filled lazily, so it stays null until the first action run.
	 */
	IPayNormalBusiness payNormalBusiness;

	/**
	 * 修改实划数凭证
	 */
	public void realActionPerform(ActionEvent e) {
		// The service comes from BusinessFactory on the first call only; later calls reuse the
		// cached reference.
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		}
		PayVoucherBillDTO billDto = new PayVoucherBillDTO();
		billDto.copy(data);
		new PARealVoucherBillInputDialog(Global.mainFrame, billDto, getPanel());
	}
}
