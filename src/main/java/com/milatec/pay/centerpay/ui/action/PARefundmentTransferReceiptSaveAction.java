/*
 * Hands the rows selected in the first operation table straight to the service's agent-receipt
 * save, without building DTOs. It also passes this class's name. The service returns a boolean,
 * and the action shows a success or failure dialog built from a fixed prefix. Exceptions become a
 * warning. The cursor is restored and the page reloaded after every attempt.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PARefundmentTransferReceiptSaveAction extends CommonAction {
	
	private static final long serialVersionUID = 2327538362201375225L;
	/**
	 * Created on first use from BusinessFactory and reused after that.
	 */
	private IPayNormalBusiness payNormalBusiness;

	public PARefundmentTransferReceiptSaveAction() {
	}

	public PARefundmentTransferReceiptSaveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		boolean confirm = false;
		// A shared prefix, joined with the success or failure suffix in the dialogs below.
		String hintMesg = "退款划款回单登记";
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedList = getPanel().getOperationTable()[0].getSelectedData();
		if ((selectedList != null) && (selectedList.size() > 0)) {
			try {
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				// The raw XMLData rows are passed unchanged. The class name is the third argument.
				confirm = payNormalBusiness.doSaveAgentReceiptBill_ExistedDetail(selectedList, getPanel().getUser(), this.getClass().getName());
				if (confirm) {
					PlatformTools.showSuccessDialog(hintMesg + "信息保存成功！");
				} else {
					PlatformTools.showFailDialog(hintMesg + "信息保存失败！");
				}
			} catch (Exception e1) {
				// An exclamation mark is appended to the exception message before it is shown.
				PlatformTools.showWarningDialog(e1.getMessage() + "！");
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			// Reloads the page after a true, a false or a caught exception alike.
			getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}

}
