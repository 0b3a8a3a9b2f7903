/*
 * Opens PARealInputDialog on the owning panel without needing any row to be selected, and shows a
 * wait cursor on the main frame while the dialog is built.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PARealInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * <p/>
 * <p>
 * Title: 用款申请录入
 * </p>
 * <p>
 * Description: 用款计划编制
 * </p>
 */
public class PARealInputDialogAction extends CommonAction {

	public PARealInputDialogAction() {

	}

	/**
	 * 构造函数
	 *
	 * @param jp
	 *            DisplayPanel
	 */
	public PARealInputDialogAction(DisplayPanel jp) {
		super(jp);
	}

	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			new PARealInputDialog(Global.mainFrame, getPanel());
		} catch (Exception ee) {

			// Any failure is wrapped in BaseException with the original message and cause. The
			// finally block resets the cursor before the exception leaves the method.
			throw new BaseException(ee.getMessage(), ee);
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
