/*
 * Handles the delete button for agent collection bills. It copies the rows selected in the panel's
 * first operation table into PayAgentBillDTO objects and sends them, with the panel's user, to
 * deletePayAgentBill. The boolean reply picks a success or failure dialog, and the current page is
 * then reloaded.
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
 * 缴费信息录入-代理收款单据处理-删除按钮的响应类
 * 
 */

public class PACancelAgentBillAction extends CommonAction {
	/**
	 * Stays null until the first click, and that null state also decides when the table below is
	 * looked up.
	 */
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List list = table.getSelectedData();
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);
				PayAgentBillDTO dto = new PayAgentBillDTO();
				dto.copy(xml);
				list1.add(dto);
			}
			try {
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				if (payNormalBusiness.deletePayAgentBill(list1, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("撤销失败！");
				}
			} catch (CenterPayException ee) {
				// The exception leaves only after the finally block has restored the cursor, so
				// the page refresh below is skipped when the service throws.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要撤销的信息！");
		}
	}

}
