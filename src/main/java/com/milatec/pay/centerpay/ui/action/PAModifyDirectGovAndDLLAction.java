/*
 * Copies the current row of the panel's first operation table into a PayVoucherDTO and builds
 * PADirectGovAndDLLInputDialog with it, under a wait cursor. With no current row, a prompt is
 * shown instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PADirectGovAndDLLInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAModifyDirectGovAndDLLAction extends CommonAction {
	private FTable topTable;

	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择好要修改的数据再进行修改操作！");
			return;
		} else {
			// An error from the copy or the dialog is printed, not rethrown, and the finally block
			// puts the default cursor back in both cases.
			try {
				// 设置鼠标状态
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
				payVoucherDTO.copy(data);
				new PADirectGovAndDLLInputDialog(Global.mainFrame,
						payVoucherDTO, getPanel());
			} catch (Exception ee) {
				ee.printStackTrace();
			} finally {
				// 重置鼠标状态
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
		}
	}
}
