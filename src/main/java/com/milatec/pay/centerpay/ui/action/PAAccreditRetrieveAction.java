/*
 * Opens the receipt retrieve dialog, seeded with an FCtrlRecordDTO copied from the current row of
 * the second operation table. With no current row, a failure message is shown instead. Exceptions
 * are printed and not rethrown, so the action returns normally after a failure. The wait cursor
 * set at the start is reset in finally either way.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAccreditBillRetrieveDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 回单录入
 * 
 * @stereotype action
 */
public class PAAccreditRetrieveAction extends CommonAction {
	/**
	 * 构造方法
	 */
	public PAAccreditRetrieveAction() {

	}

	/**
	 * 构造方法
	 */
	public PAAccreditRetrieveAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 创建录入操作
	 */
	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			// Reads index 1, the same table the control input action uses for its reference row.
			XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
			FCtrlRecordDTO editDto = new FCtrlRecordDTO();
			PlatformTools.populate(editDto, data);
			if (data == null) {
				PlatformTools.showFailDialog("请选择要参照的计划信息！");
			} else {
				// 初始化弹出窗口
				new PAAccreditBillRetrieveDialog(Global.mainFrame, editDto,
						this.getPanel());
			}
		} catch (Exception E) {
			E.printStackTrace();
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}
}
