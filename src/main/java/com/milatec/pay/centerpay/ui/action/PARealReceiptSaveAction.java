/*
 * Saves receipt registration for the rows selected in the panel's first operation table. It passes
 * the raw selected list and the current user to
 * IPayNormalBusiness.doSaveRealReceipt_ExistedBillDetail. The boolean result picks a success or
 * failure message. An exception is shown as a warning with its message. Whenever something was
 * selected, the current page is reloaded afterwards.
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

/**
 * <p>
 * Title: 回单登记
 *</p>
 *
 */

public class PARealReceiptSaveAction extends CommonAction {

	private static final long serialVersionUID = -323866856422988238L;

	/**
	 * Created on the first call and reused after that.
	 */
	private IPayNormalBusiness payNormalBusiness;
	
	public PARealReceiptSaveAction() {
		
	}

	/**
	 * 构造函数
	 * @param displayPanel
	 */
	public PARealReceiptSaveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	public void realActionPerform(ActionEvent e) {
		boolean confirm = false;
		// The prefix shared by both result messages.
		String hintMesg = "回单登记";
		if (payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		List selectedList = getPanel().getOperationTable()[0].getSelectedData();
		if (selectedList != null && selectedList.size() > 0) {
			try {
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				confirm = payNormalBusiness.doSaveRealReceipt_ExistedBillDetail(selectedList, getPanel().getUser());
				if (confirm) {
					PlatformTools.showSuccessDialog(hintMesg +"信息保存成功！");
				} else {
					PlatformTools.showFailDialog(hintMesg +"信息保存失败！");
				}
			} catch (Exception e1) {
				// Exceptions do not escape this method, so the page reload below still runs after
				// a failure.
				PlatformTools.showWarningDialog(e1.getMessage()+"！");
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			this.getPanel().onJumpCurrentPage();
		} else {
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}

}
