/*
 * Calls deletePayVoucherBill for the bills selected in the first operation table. Each row is
 * copied into a PayVoucherBillDTO, and the boolean result picks a success or failure dialog. The
 * page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 撤销生成的实拨凭证单
 */
public class PARecallVoucherBillAction extends CommonAction {
	private static final long serialVersionUID = -6040671458510513153L;
	IPayNormalBusiness payNormalBusiness;
	private FTable table;

	public PARecallVoucherBillAction() {
		super();
	}

	public PARecallVoucherBillAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(java.awt.event.ActionEvent e) {
		// The table and service are fetched anew on each action.
		table = getPanel().getOperationTable()[0];
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		java.util.List list = table.getSelectedData();
		// A null or empty selection stops here with a dialog, before any service call.
		if (list == null || list.size() <= 0) {
			PlatformTools.showFailDialog("请选择要撤销生成的信息！");
			return;
		}
		java.util.List list1 = new ArrayList(list.size());
		for (int i = 0; i < list.size(); i++) {
			XMLData xml = (XMLData) list.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			dto.copy(xml);
			list1.add(dto);
		}
		boolean result = false;
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			// Wait cursor surrounds only this call; finally restores it.
			result = payNormalBusiness.deletePayVoucherBill(list1, getPanel().getUser());
			if (result)
				PlatformTools.showSuccessDialog("撤销生成成功！");
			else
				PlatformTools.showFailDialog("撤销生成失败！");

		} catch (com.milatec.pay.centerpay.exception.CenterPayException ee) {
			// Passed on unchanged to the caller, so the page is not reloaded.
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		getPanel().onJumpCurrentPage();
	}
}
