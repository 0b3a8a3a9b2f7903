/*
 * Opens a blank PAAccreditInputDialog over the main frame for this panel, using the constructor
 * that takes no record. The control input action, by contrast, seeds the dialog from a selected
 * row. Any exception is wrapped in a BaseException that keeps its message and cause, and the
 * cursor is reset in finally.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAccreditInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 录入单据
 * 
 * @stereotype action
 */
public class PAAccreditInputAction extends CommonAction {
	/**
	 * 构造方法
	 */
	public PAAccreditInputAction() {

	}

	/**
	 * 构造方法
	 */
	public PAAccreditInputAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 创建录入操作
	 */
	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			new PAAccreditInputDialog(Global.mainFrame, getPanel());
		} catch (Exception ee) {
			throw new BaseException(ee.getMessage(), ee);
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
