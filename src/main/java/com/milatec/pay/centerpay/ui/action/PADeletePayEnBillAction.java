/*
 * Deletes imported pay bills selected in the panel's first operation table. It confirms with the
 * user, then passes the selected rows and the user to doDeleteImportPayEnBill. Any exception from
 * the call is caught and shown as a failure dialog. The page is reloaded after every confirmed
 * attempt.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

public class PADeletePayEnBillAction extends CommonAction {
	private IPayNormalBusiness payNormalBusiness;

	private FTable table;

	private HashMap map = new HashMap();

	public void realActionPerform(ActionEvent e) {
		// The business object is fetched again on each click, not cached.
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		table = getPanel().getOperationTable()[0];
		List billList = table.getSelectedData();
		if (billList != null && billList.size() > 0) {
			MessageBox box = new MessageBox("是否删除", 2,
					3);
			int result = box.getResult();
			box.show();
			result = box.getResult();
			// Result 1 deletes, and result 2 returns without changes.
			if (result == 1) {
				try {
					payNormalBusiness.doDeleteImportPayEnBill(
							billList, getPanel().getUser());
					PlatformTools.showSuccessDialog("删除成功！");
				} catch (Exception e1) {
					PlatformTools.showFailDialog(new StringBuffer().append(
							e1.getMessage()).append("！").toString());
				}
				// The reload runs after a failure as well, so the table always reflects what the
				// server kept.
				getPanel().onJumpCurrentPage();
			} else if (result == 2) {
				return;
			}
		} else {
			PlatformTools.showFailDialog("请选择要删除的信息！");
		}
	}
}
