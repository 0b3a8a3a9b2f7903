/*
 * Sends the selected cash-clear vouchers back with a reason typed by the user. Each selected row
 * is copied into a PayCashClearVoucherDTO. A PLCheckAdvice dialog then asks for the reason text.
 * If text is returned and is at most 50 characters, the DTO list, the reason and the current user
 * go to the service's send-back call, whose boolean result picks the dialog. The page is reloaded
 * afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PLCheckAdvice;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayCashClearVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 退回选中的收款凭证, 需填写退回意见
 */
public class PACashClearBackAction extends CommonAction{
	private static final long serialVersionUID = -3641444450323241224L;
	IPayNormalBusiness payNormalBusiness;

	public PACashClearBackAction() {
	}
	
	public PACashClearBackAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		if(payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		
		FTable payCashClearVoucherTable = getPanel().getOperationTable()[0];
		List selectedList = payCashClearVoucherTable.getSelectedData();
		if(selectedList == null || selectedList.size() <= 0) {
			PlatformTools.showFailDialog("请先选择要退回的信息！");
			return;
		}
		
		List list = new ArrayList(selectedList.size());
		for(int i = 0; i < selectedList.size(); i ++) {
			XMLData xml = (XMLData) selectedList.get(i);
			PayCashClearVoucherDTO dto = new PayCashClearVoucherDTO();
			dto.copy(xml); list.add(dto);
		}
		// Set before the try, so the finally block resets the cursor even on the early returns for
		// a missing or overlong reason.
		Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try{
			// The dialog receives the raw selected rows, not the DTO list built above.
			PLCheckAdvice checkAdvice = new PLCheckAdvice(
					Global.mainFrame, "退回意见", selectedList);
			String advice = checkAdvice.getText();
			// A null text ends the action without calling the service and without reloading the
			// page.
			if(advice == null) return;
			else if(advice.length() > 50) {
				PlatformTools.showWarningDialog("退回意见太长！");
				return;
			}
	
			// Argument order is DTO list, reason text, user.
			if(payNormalBusiness.doSendbackPayCashClear(
					list, advice, getPanel().getUser()))
				PlatformTools.showSuccessDialog("已退回！");
			else PlatformTools.showFailDialog("退回操作失败！");
		} catch (CenterPayException ee) {
			throw ee;
		} catch (IOException e1) {
			// After an IOException the stack trace is printed, the finally still resets the
			// cursor, and the page refresh below still runs.
			e1.printStackTrace();
		} finally {
			Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		getPanel().onJumpCurrentPage();
	}

}
