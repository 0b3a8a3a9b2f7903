/*
 * Lets the user rewrite the payment summary text of the current row in the panel's first operation
 * table. The existing pay_summary_name seeds PAModifySummaryDialog; if the dialog reports an
 * update, the row is copied into a PayVoucherBillDTO carrying the new text and saved through
 * updatePayVoucherBill, after which the current page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PAModifySummaryDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改所选数据的摘要
 * 
 */
public class PAModifySummrayAction extends CommonAction {

	/**
	 * Fetched eagerly when the action is constructed, unlike the lazily fetched service in the
	 * neighbouring actions.
	 */
	private IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PAModifySummrayAction(DisplayPanel panel) {
		super(panel);
	}

	public PAModifySummrayAction() {
	}

	public void realActionPerform(ActionEvent e) {
		XMLData data = getPanel().getOperationTable()[0].getCurrentRow();
		if (data == null) {
			PlatformTools.showWarningDialog("请选择需要更新的数据！");
			return;
		}
		// The old summary is read straight from the row data and shown in the dialog as the
		// starting text.
		String pay_summary_name = (String) data
				.getSubObject("pay_summary_name");
		PAModifySummaryDialog d = new PAModifySummaryDialog(Global.mainFrame,
				pay_summary_name);
		// Cancelling the dialog leaves the row untouched and skips the server call.
		if (!d.isUpdate())
			return;
		PayVoucherBillDTO bill = new PayVoucherBillDTO();
		bill.copy(data);
		bill.setPay_summary_name(d.getText()); 
		// updatePayVoucherBill takes a list, so the single edited bill is wrapped in a one-element
		// list.
		List list = new ArrayList();
		list.add(bill);
		try {
			boolean b = payNormalBusiness.updatePayVoucherBill(list,
					getPanel().getUser());
			// A false result shows no message and does not reload the page; only a thrown
			// exception produces a warning, with its message plus a trailing mark.
			if (b) {
				PlatformTools.showSuccessDialog("修改成功！");
				getPanel().onJumpCurrentPage();
			}
		} catch (Exception e1) {
			PlatformTools.showWarningDialog(e1.getMessage() + "！");
		}

	}
}
