/*
 * Sends the rows selected in the first operation table to doImportPayEnBill, along with the user,
 * a null argument and a fixed code string. The boolean result picks the success or failure
 * message. An exception's message is shown as a warning with "！" appended. After any attempt the
 * panel's onLast is called. With no selection, only a failure message appears.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

/**
 * 分次拨款
 * @stereotype action
 */
public class PAAdmitPayEnBillAction extends CommonAction {
	/**
	 * Reassigned from BusinessFactory on every click, not cached.
	 */
	IPayNormalBusiness payNormalBusiness;
	private FTable table;
	HashMap map = new HashMap();
	DisplayPanel panel =null;

	public PAAdmitPayEnBillAction() {
		super();
	}

	public PAAdmitPayEnBillAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		table = getPanel().getOperationTable()[0];
		java.util.List selectDatalist = table.getSelectedData();
		if (selectDatalist != null && selectDatalist.size() > 0) {
			boolean b = false;
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// The code string is the only argument that differs from
				// PAAdmitRealPayEnVoucherAction, which calls the same method.
				b = payNormalBusiness.doImportPayEnBill(getPanel().getUser(),
						selectDatalist,null,"000000801201");
				if (b) {
					PlatformTools.showSuccessDialog("接收成功！");
				} else {
					PlatformTools.showFailDialog("接收失败！");
				}
			} catch (Exception ee) {
					PlatformTools.showWarningDialog(ee.getMessage()+"！");
			}finally{
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// Runs after success, failure and caught exceptions alike, because it sits outside the
			// try.
			getPanel().onLast();
		} else {
			PlatformTools.showFailDialog("请选择要接收的信息！");
		}
	}

}
