/*
 * Undoes the approval of payment voucher bills. The selected rows of the panel's first operation
 * table become PayVoucherBillDTO objects, which go with the panel's user to
 * doCancelConfirmPayVoucherBill. The boolean reply chooses the dialog, and the page is then
 * reloaded. The service and the table are looked up on the first click and kept.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 撤销核准响应类
 * 
 */
public class PACancelConfirmPayVoucherBillAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List list = table.getSelectedData();// 得到表格中的选中列
		// A null or an empty list skips everything and falls through to the prompt at the end.
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				// copy fills the new DTO from the row's XMLData, so the service receives new DTO
				// objects in selection order.
				dto.copy(xml);
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				if (payNormalBusiness.doCancelConfirmPayVoucherBill(list1, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("撤销失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				// Runs whether the service returns or throws, so the wait cursor never stays on.
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();

		} else {
			PlatformTools.showFailDialog("请选择要撤销的信息！");
		}
	}

}
