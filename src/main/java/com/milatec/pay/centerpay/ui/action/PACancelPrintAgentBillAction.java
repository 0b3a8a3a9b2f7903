/*
 * Undoes the printing of agent income bills. Selected rows become PayAgentBillDTO objects that go
 * with the panel's user to doCancelPrintPayAgentBill. The result picks a success or failure
 * dialog, and the page reloads afterwards. The service and the table are cached after the first
 * click.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 缴费信息录入-代理收入单据处理-撤销打印按钮的响应类
 * 
 */

public class PACancelPrintAgentBillAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {
		// Only the first click fills both fields, so the table found then serves every later
		// click.
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
			table = getPanel().getOperationTable()[0];
		}
		List selectedList = table.getSelectedData();

		// Null or empty selections get a warning, and no DTOs are built.
		if (selectedList == null || selectedList.size() < 1) {
			PlatformTools.showWarningDialog("请选择要撤销打印的数据！");
		} else {
			List list = new ArrayList(selectedList.size());
			int n = selectedList.size();
			for (int i = 0; i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);

				PayAgentBillDTO dto = new PayAgentBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			try {
				// The cursor is set before the call and reset in finally, so it is restored on
				// success, on a false reply and on an exception.
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				if (payNormalBusiness.doCancelPrintPayAgentBill(list, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}

			// Skipped when doCancelPrintPayAgentBill throws, because the exception leaves the
			// method first.
			getPanel().onJumpCurrentPage();
		}
	}

}
