/*
 * Sends the selected rows of the panel's first operation table, as raw XMLData, to the normal pay
 * business's voucher-save call with the panel user and reports the result with a fixed prefix. The
 * service is looked up lazily once per instance. Exceptions are caught and shown as warnings, the
 * cursor is restored in finally, and the page is reloaded whether the save succeeded, failed or
 * threw.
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

public class PADirectPayBillReceiveAction extends CommonAction {

	private IPayNormalBusiness payNormalBusiness;

	/**
	 * 构造方法
	 * 
	 */
	public PADirectPayBillReceiveAction() {
		super();
	}

	/**
	 * 构造方法
	 * 
	 * @param displayPanel
	 *            界面层中的显示面板
	 */
	public PADirectPayBillReceiveAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	/**
	 * action具体操作<br>
	 * 其中传入事件
	 */
	public void realActionPerform(ActionEvent e) {
		boolean confirm = false;
		String hintMesg = "支付凭证接收";

		// 获取普通业务接口
		if (this.payNormalBusiness == null) {
			this.payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}

		List selectedList = this.getPanel().getOperationTable()[0]
				.getSelectedData();

		if ((selectedList != null) && (selectedList.size() > 0)) {

			try {
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				// Unlike the receipt save action, no DTO conversion is done before the call.
				confirm = this.payNormalBusiness.doSavePayVoucherBill(
						selectedList, this.getPanel().getUser());
				if (confirm) {
					PlatformTools.showSuccessDialog(hintMesg + "信息保存成功！");
				} else {
					PlatformTools.showFailDialog(hintMesg + "信息保存失败！");
				}
			} catch (Exception e1) {
				// An exception ends in this warning, not the failure dialog, and execution still
				// reaches the page reload.
				PlatformTools.showWarningDialog(e1.getMessage() + "！");
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}

			// 跳转当前页
			this.getPanel().onJumpCurrentPage();
		} else {
			// Null or empty selection only shows this prompt; no service call or reload.
			PlatformTools.showFailDialog("请选择要保存的信息！");
		}
	}
}
