/*
 * Cancels an earlier send-back for the bills selected in the first operation table. Each selected
 * row is copied into a PayVoucherBillDTO, and doCancelSendBackRealPayVoucherBill gets the list
 * with a fixed reason text and the user. Its boolean result picks a success or failure dialog, and
 * the page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PARealVoucherBillCancelBackAction extends CommonAction {
	private static final long serialVersionUID = 5900736649942850403L;
	/**
	 * Obtained once, when the action is built, and not refreshed on later clicks.
	 */
	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PARealVoucherBillCancelBackAction() {
		super();
	}

	public PARealVoucherBillCancelBackAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(java.awt.event.ActionEvent e) {
		java.util.List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList != null && selectedList.size() > 0) {
			java.util.List list = new ArrayList(selectedList.size());
			final int n = selectedList.size();
			for (int i = 0; i < n; i++) {
				final XMLData xml = (XMLData) selectedList.get(i);
				final PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				boolean blooearn = false;
				// No user input is asked for; the same fixed text is passed as the reason on every
				// call.
				blooearn = payNormalBusiness.doCancelSendBackRealPayVoucherBill(
						list, "撤销退回", getPanel().getUser());
				if (blooearn == true)
					PlatformTools.showSuccessDialog("撤销退回操作成功！");
				else {
					PlatformTools.showFailDialog("撤销退回操作失败！");
				}
			} catch (com.milatec.pay.centerpay.exception.CenterPayException ee) {
				// Rethrown unchanged; finally still resets the cursor, but the page reload below
				// is skipped.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// Runs only when the service call returned, whether it succeeded or failed.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请先选择要撤销退回操作的信息！");
		}
	}
}
