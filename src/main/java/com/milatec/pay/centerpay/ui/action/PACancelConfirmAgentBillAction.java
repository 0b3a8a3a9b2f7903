/*
 * Undoes the confirmation of agent collection bills. Each selected row of the panel's first
 * operation table is copied into a PlanAgentBillDTO, and the list goes to
 * doCancelConfirmPayAgentBill with the panel's user. The outcome is shown in a dialog before the
 * current page is reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PlanAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 缴费信息定案-代理收款单据定案-删除按钮的响应类
 * 
 */
public class PACancelConfirmAgentBillAction extends CommonAction {
	private static final long serialVersionUID = -4375746193252664080L;

	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	public void realActionPerform(ActionEvent e) {

		// The table and the service are resolved only on the first click, so the table captured
		// then is used for every later click.
		if (payNormalBusiness == null) {
			table = getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List list = table.getSelectedData();// 得到表格中的选中列
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);
				PlanAgentBillDTO dto = new PlanAgentBillDTO();
				dto.copy(xml);
				list1.add(dto);
			}
			try {
				// The wait cursor is cleared in finally, so a thrown CenterPayException still
				// restores the default cursor.
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				if (payNormalBusiness.doCancelConfirmPayAgentBill(list1, getPanel().getUser())) {
					PlatformTools.showSuccessDialog("撤销确认成功！");
				} else {
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				throw ee;
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			// Runs after both a true and a false result, but not when the service throws.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要撤销的信息！");
		}
	}

}
