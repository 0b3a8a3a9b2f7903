/*
 * Cancels the check of the fee bills selected in the panel's first operation table. Each row is
 * copied into a PayIncomeVoucherBillDTO, and the list goes to doCancelCheckPayIncomeVoucherBill
 * with the current user.
 */
package com.milatec.pay.incomepay.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAIncomeVoucherBillCancelCheckAction extends CommonAction {

	/**
	 * 指定的常数值
	 */
	private static final long serialVersionUID = 4831299106207726931L;

	/**
	 * 保持学杂费收费票据实体的表格控件
	 */
	private FTable topTable;

	/**
	 * 保持业务处理接口
	 */
	IPayIncomeBusiness payIncomeBusiness;

	/**
	 * 执行撤销的方法
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void realActionPerform(ActionEvent e) {
		// The service is created on the first action and kept for later ones.
		if (payIncomeBusiness == null) {
			payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		}
//		获取顶端表格里选中的数据
		topTable = this.getPanel().getOperationTable()[0];
		List lst = topTable.getSelectedData();
		// A null or empty selection ends with a warning before any service call.
		if (lst == null || lst.size() == 0) {
			PlatformTools.showWarningDialog("请选择需要撤销的数据！");
			return;
		}
		List list = new ArrayList();
		PayIncomeVoucherBillDTO billDto = null;
		XMLData xd = null;
		int size = lst.size();
		for (int i = 0; i < size; i++) {
			billDto = new PayIncomeVoucherBillDTO();
			xd = (XMLData) lst.get(i);
			billDto.copy(xd);
			list.add(billDto);
		}

		boolean result = false;
		// Any exception from the call is caught and ends in a warning dialog. A false result shows
		// no dialog, and in every case the panel reloads its current page afterwards.
		try {
			result = payIncomeBusiness.doCancelCheckPayIncomeVoucherBill(list,
					"撤销", getPanel().getUser());
			if (result)
				PlatformTools.showSuccessDialog("撤销成功！");
		} catch (Exception exc) {
			PlatformTools.showWarningDialog("");
		}
		getPanel().onJumpCurrentPage();
	}
}
