/*
 * Undoes the printing of payment vouchers. Each selected row becomes a PayVoucherDTO, and the list
 * goes with the panel's user to doCancelPrintAccreditPayVoucherBill. The class can be built with
 * or without a DisplayPanel. Its action reads the table and the service afresh on every click
 * rather than caching them.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 缴费信息录入-缴费凭证-撤销打印
 * 
 */
public class PACancelPrintAccreditBillAction extends CommonAction {
	private static final long serialVersionUID = -6040671458510513153L;

	IPayNormalBusiness payNormalBusiness;

	private FTable table;

	public PACancelPrintAccreditBillAction() {

	}

	/**
	 * Hands the panel to the superclass, which getPanel later reads.
	 */
	public PACancelPrintAccreditBillAction(DisplayPanel newPanel) {
		super(newPanel);

	}

	public void realActionPerform(ActionEvent e) {

		// There is no null check here, so both fields are reassigned on each click and follow the
		// panel's current first operation table.
		table = getPanel().getOperationTable()[0];
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		// 获取当前选择面板所选中的数据
		List list = table.getSelectedData();
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);

				PayVoucherDTO dto = new PayVoucherDTO();
				dto.copy(xml);
				list1.add(dto);
			}
			// b stays false if the service throws, but the exception leaves the method before b is
			// read.
			boolean b = false;
			try {
				// 设置鼠标样式
				Global.mainFrame.setCursor(Frame.WAIT_CURSOR);
				// 调用撤销打印方法
				b = payNormalBusiness.doCancelPrintAccreditPayVoucherBill(list1, getPanel().getUser());
				if (b) {
					PlatformTools.showSuccessDialog("撤销打印成功！");
				} else {
					PlatformTools.showFailDialog("撤销打印失败！");
				}
			} catch (CenterPayException ee) {

				// Passed on after the finally block resets the cursor, so the reload below does
				// not run.
				throw ee;
			} finally {
				// 还原鼠标样式
				Global.mainFrame.setCursor(Frame.DEFAULT_CURSOR);
			}
			// Runs after either dialog, so a failed undo still refreshes the page.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要撤销的打印信息！");

		}
	}

}
