/*
 * Returns selected payment voucher bills: each selected row of the panel's first operation table
 * is copied into a PayVoucherBillDTO. The batch is passed with the current user to the pay
 * business service, whose boolean answer picks the message shown, and the current page is reloaded
 * afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PABillReturnAction extends CommonAction {

	/**
	 * Fetched from BusinessFactory on the first run and reused on later runs.
	 */
	IPayNormalBusiness payNormalBusiness;

	public PABillReturnAction() {
	}

	public PABillReturnAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		String warn = "";
		boolean b = false;
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();
		}
		
		List selectedList = this.getPanel().getOperationTable()[0]
				.getSelectedData();

		// A null or empty selection stops with a prompt before any DTO is built.
		if (selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请选择要退回的信息！");
			return;
		}

		List list = new ArrayList(selectedList.size());		
		for (int i = 0, n = selectedList.size(); i < n; i++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			dto.copy(xml);
			list.add(dto);			
		}

		try {			
			// The wait cursor is reset in finally, so a propagating CenterPayException still
			// leaves the cursor normal while skipping the page reload.
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			b = payNormalBusiness.doReturnPayVoucherBill(list, this.getPanel().getUser());
			if (b) {
				PlatformTools.showSuccessDialog("退回成功！");
			} else {
				PlatformTools.showSuccessDialog("退回失败！");
			}

		} catch (CenterPayException ee) {
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}

		this.getPanel().onJumpCurrentPage();
	}
}
