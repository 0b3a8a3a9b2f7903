/*
 * Sends the rows selected in the first operation table to doImportPayEnBill with the user, a null
 * argument and its own fixed code string. The boolean result is reported as a success or failure
 * message. Exceptions become warnings that carry their message plus "！". The panel's onLast is
 * then called. An empty or null selection only produces a failure message.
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
 * 实拨凭证
 * @stereotype action
 */
public class PAAdmitRealPayEnVoucherAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	private FTable table;
	HashMap map = new HashMap();
	DisplayPanel panel =null;

	public PAAdmitRealPayEnVoucherAction() {
		super();
	}

	public PAAdmitRealPayEnVoucherAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		// Fetched anew from BusinessFactory on each click.
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		table = getPanel().getOperationTable()[0];
		java.util.List selectDatalist = table.getSelectedData();
		if (selectDatalist != null && selectDatalist.size() > 0) {
			boolean b = false;
			try {
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Same call as PAAdmitPayEnBillAction; only the final code string differs.
				b = payNormalBusiness.doImportPayEnBill(getPanel().getUser(),
						selectDatalist,null,"000000801202");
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
			// Outside the try, so it follows a success, a failure or a caught exception.
			getPanel().onLast();
		} else {
			PlatformTools.showFailDialog("请选择要接收的信息！");
		}
	}

}
