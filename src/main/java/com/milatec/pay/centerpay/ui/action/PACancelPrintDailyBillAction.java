/*
 * Undoes the printing of daily bills. Rows selected in the panel's first operation table are
 * copied into PayDayBillDTO objects and sent with the panel's user to doCancelPrintPayDayBill. A
 * dialog reports the boolean result, and the current page is reloaded unless the service throws.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 缴费信息录入-日结单处理-撤销打印按钮的响应类
 * 
 */
public class PACancelPrintDailyBillAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	public void realActionPerform(ActionEvent e) {

		// The service and the table are set together on the first click only, and later clicks
		// reuse that table.
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
			table = getPanel().getOperationTable()[0];
		}
		List selectedList = table.getSelectedData();

		// A null or empty selection shows a warning and stops here, with no service call.
		if (selectedList == null || selectedList.size() < 1) {
			PlatformTools.showWarningDialog("请选择要撤销打印的数据！");
		} else {
			List list = new ArrayList(selectedList.size());
			int n = selectedList.size();
			for (int i = 0; i < n; i++) {
				XMLData xml = (XMLData) selectedList.get(i);

				PayDayBillDTO dto = new PayDayBillDTO();
				// Fills a fresh DTO from the row, so the service receives new DTO objects in the
				// order they were selected.
				dto.copy(xml);

				list.add(dto);

			}
			try {
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				if (payNormalBusiness.doCancelPrintPayDayBill(list, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				// Runs on every path out of the try, including a rethrown CenterPayException.
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}

			// Reached after both a true and a false result, so the table reflects whatever the
			// service changed.
			getPanel().onJumpCurrentPage();
		}
	}

}
