/*
 * Opens the input dialog seeded from the current row of the second operation table. The row's
 * fields are copied into a new FCtrlRecordDTO, and the dialog receives that DTO along with the
 * panel. With no current row, a failure message is shown instead. The main frame shows a wait
 * cursor until the finally block resets it, and any exception is printed and rethrown as a
 * ViewException with a fixed message.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAAccreditInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * 录入指标控制凭证
 * @stereotype action
 */
public class PAAccreditControlInputAction extends CommonAction {
	/**
	 * 构造方法
	 */
	public PAAccreditControlInputAction() {

	}

	/**
	 * 构造方法
	 */
	public PAAccreditControlInputAction(DisplayPanel panel) {
		super(panel);
	}

	/**
	 * 创建录入操作
	 * */
	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {//业务区单位信息
			// Index 1 reads the second operation table, while the save and print actions here read
			// index 0.
			XMLData data = getPanel().getOperationTable()[1].getCurrentRow();
			FCtrlRecordDTO editDto = new FCtrlRecordDTO();
			PlatformTools.populate(editDto, data);
			if (data == null) {
				PlatformTools.showFailDialog("请选择要参照的计划信息！");
			} else {
				// 初始化弹出窗口
				new PAAccreditInputDialog(Global.mainFrame, editDto, this
						.getPanel());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ViewException("初始化录入界面错误");
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
	}

}
