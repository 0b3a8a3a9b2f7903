/*
 * Opens PARealPayVoucherBillInputDialog on the owning panel while the main frame shows a wait
 * cursor.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealPayVoucherBillInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 
 * <p><p>
 * <p>
 * Description: 凭证登记簿录入
 */
public class PARealPayVoucherBillInputAction extends CommonAction {

	public PARealPayVoucherBillInputAction() {

	}

	/**
	 * 构造函数
	 * @param jp
	 */
	public PARealPayVoucherBillInputAction(DisplayPanel jp) {
		super(jp);
	}

	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			new PARealPayVoucherBillInputDialog(Global.mainFrame, getPanel());
		} catch (Exception ee) {

			// Any failure is rethrown as BaseException with the same message and cause. The cursor
			// reset in finally runs before the exception leaves the method.
			throw new BaseException(ee.getMessage(), ee);
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}

}
