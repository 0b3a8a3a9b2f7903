/*
 * Undoes the confirmation of agent collection bills from the return view. Selected rows are copied
 * into PayAgentBillDTO objects and handed to doCancelConfirmPayAgentBill.
 * PACancelConfirmAgentBillAction makes the same service call with PlanAgentBillDTO objects. A
 * success or failure dialog follows, and the page is reloaded.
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
 * 缴费信息定案-代理收款单据定案返回原处-删除按钮的响应类
 * 
 */
public class PACancelConfirmAgentBillReturnAction extends CommonAction {
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public void realActionPerform(ActionEvent e) {

		if (payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List list = table.getSelectedData();// 得到表格中的选中列
		// A null or empty selection only shows a prompt, so the service is not called and the page
		// is not reloaded.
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
				// A false return shows the failure dialog but still leads to the refresh below.
				if (payNormalBusiness.doCancelConfirmPayAgentBill(list1, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销成功！");
				} else {
					PlatformTools.showFailDialog("撤销失败！");
				}
			} catch (CenterPayException ee) {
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
