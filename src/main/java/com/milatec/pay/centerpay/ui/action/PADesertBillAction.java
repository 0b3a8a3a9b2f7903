/*
 * Voids the rows selected in the panel's first operation table after a confirmation box, passing
 * them with the panel user to the normal pay business's blank-out call and reporting the boolean
 * result in a dialog. The service and table are fetched again on every run and kept in fields. The
 * main frame's wait cursor is reset in finally, and the page is reloaded only when the call
 * returns without throwing.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PADesertBillAction extends CommonAction {
	private static final long serialVersionUID = -6507172989722613228L;

	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	public PADesertBillAction() {
		super();
	}

	public PADesertBillAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		table = this.getPanel().getOperationTable()[0];
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		List list = table.getSelectedData();
		// A null or empty selection stops here, before any confirmation or service call.
		if ((list == null) || (list.size() <= 0)) {
			PlatformTools.showFailDialog("请选择要作废的数据！");
			return;
		}

		MessageBox mb = null;
		mb = new MessageBox("确定要将选中的" + list.size() + "条数据作废吗？" + "注意！作废的数据将不能被撤销！",
				2,
				3);
		mb.setVisible(true);
		// Any result other than 1 from the box ends the action with nothing sent.
		if (1 != mb.getResult())
			return;

		boolean b = false;
		try {
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			b = payNormalBusiness.doBlankoutPayBill(list, this.getPanel()
					.getUser());
			if (b) {
				PlatformTools.showSuccessDialog("选择的数据已被作废！");
			} else {
				PlatformTools.showFailDialog("操作失败！");
			}
		} catch (CenterPayException ee) {
			// The exception leaves unchanged, so finally still resets the cursor but the page
			// reload below is skipped.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		this.getPanel().onJumpCurrentPage();
	}
}
