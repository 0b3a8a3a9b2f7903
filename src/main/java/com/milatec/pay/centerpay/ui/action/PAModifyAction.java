/*
 * Copies the current row of the panel's first operation table into a PayVoucherDTO and builds
 * PAInputDialog with it, under a wait cursor. With no current row, a prompt is shown instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PAInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class PAModifyAction extends CommonAction {

	private static final long serialVersionUID = -7404372026437558318L;
	
	private FTable topTable;  
	
	public void realActionPerform(ActionEvent e) {
		topTable = getPanel().getOperationTable()[0];
		XMLData data = topTable.getCurrentRow();
		if (data == null) {
			PlatformTools.showFailDialog("请先选择要修改的数据！");
			return;
		} else {
			// 设置鼠标状态
			try {
				// An exception from the copy or the dialog is printed and not rethrown. The
				// finally block resets the cursor either way.
				Global.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				PayVoucherDTO payVoucherDTO = new PayVoucherDTO();
				payVoucherDTO.copy(data);
				new PAInputDialog(Global.mainFrame, payVoucherDTO,getPanel());
			} catch (Exception ee) {
				ee.printStackTrace();
			} finally {
				// 重置鼠标状态
				Global.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

}
