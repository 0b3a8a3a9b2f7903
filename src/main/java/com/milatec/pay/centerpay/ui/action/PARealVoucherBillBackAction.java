/*
 * Sends the bills selected in the first operation table back to an earlier step, with a reason
 * typed in by the user. Each selected row is copied into a PayVoucherBillDTO. A PLCheckAdvice
 * dialog collects the reason, and the DTOs, reason and user go to doSendBackRealPayVoucherBill.
 * The boolean result picks a success or failure dialog, and the page is then reloaded.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PLCheckAdvice;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PARealVoucherBillBackAction extends CommonAction {
	private static final long serialVersionUID = -3641444450323241224L;
	IPayNormalBusiness payNormalBusiness;

	public PARealVoucherBillBackAction() {
		super();
	}

	public PARealVoucherBillBackAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(java.awt.event.ActionEvent e) {
		// Created lazily on first use and then kept for later clicks.
		if (payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		java.util.List selectedList = getPanel().getOperationTable()[0]
				.getSelectedData();
		if (selectedList != null && selectedList.size() > 0) {
			java.util.List list = new ArrayList(selectedList.size());
			for (int i = 0; i < selectedList.size(); i++) {
				XMLData xml = (XMLData) selectedList.get(i);
				PayVoucherBillDTO dto = new PayVoucherBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			// The wait cursor is set before the advice dialog opens, and finally resets it even
			// when the user cancels.
			Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			try {
				boolean blooearn = false;
				PLCheckAdvice checkAdvice = new PLCheckAdvice(Global.mainFrame,
						"退回意见", selectedList);
				String advice = checkAdvice.getText();
				// A null text means the dialog gave no reason. The method returns here, so the
				// service is not called and the page is not reloaded.
				if (advice == null)
					return;
				// Reasons longer than 50 characters are rejected before any service call: 50
				// passes, 51 shows a warning.
				if (advice.length() > 50) {
					PlatformTools.showWarningDialog("退回意见太长！");
					return;
				}

				blooearn = payNormalBusiness.doSendBackRealPayVoucherBill(list,
						advice, getPanel().getUser());
				if (blooearn == true)
					PlatformTools.showSuccessDialog("已退回！");
				else {
					PlatformTools.showFailDialog("退回操作失败！");
				}
			} catch (com.milatec.pay.centerpay.exception.CenterPayException ee) {
				// CenterPayException is passed on unchanged to the caller. An IOException is only
				// printed, and the page is reloaded afterwards anyway.
				throw ee;
			} catch (java.io.IOException e1) {
				e1.printStackTrace();
			} finally {
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请先选择要退回的信息！");
		}
	}
}
