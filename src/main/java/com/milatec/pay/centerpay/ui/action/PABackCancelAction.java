/*
 * Withdraws a send-back of payment requests: each selected row of the panel's first operation
 * table is copied into a PayVoucherDTO, and the whole batch goes to the pay business service in
 * one call tagged with the operation label and the current user. The outcome is shown in a dialog
 * before the current page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PABackCancelAction extends CommonAction {

	IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PABackCancelAction() {

	}

	public PABackCancelAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {

		List selectedList = this.getPanel().getOperationTable()[0]
				.getSelectedData();

		// An empty or null selection stops here with a prompt, so the service is never called with
		// an empty list.
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要撤销退回操作的信息！");
			return;
		}

		List list = new ArrayList(selectedList.size());
		for (int i = 0, n = selectedList.size(); i < n; i++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayVoucherDTO dto = new PayVoucherDTO();
			dto.copy(xml);
			list.add(dto);
		}

		try {
			// The cursor is restored in finally, so a propagating CenterPayException still resets
			// it, although the page reload below is then skipped.
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			if (payNormalBusiness.doCancelSendbackPayReq(list, "撤销退回",this.getPanel().getUser())) {
				PlatformTools.showSuccessDialog("撤销退回操作成功！");
			} else {
				PlatformTools.showFailDialog("撤销退回操作失败！");
			}
		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}

		// Reached only when no exception escapes, so the table is refreshed after both a true and
		// a false result.
		this.getPanel().onJumpCurrentPage();
	}

}
