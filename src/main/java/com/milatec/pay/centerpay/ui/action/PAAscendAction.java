/*
 * Opens a detail dialog for the row selected in the panel's first operation table. It shows a
 * failure dialog when nothing is selected or when more than one row is selected.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PADetailDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * 打开选中单条数据的明细对话框
 */
public class PAAscendAction extends CommonAction {
	private static final long serialVersionUID = 1676702236348811195L;

	public void realActionPerform(ActionEvent e) {
		// The cast requires the first operation table to be an FListPanel.
		FListPanel table = (FListPanel) getPanel().getOperationTable()[0];
		List selectData =table.getSelectedData();
		
		if (selectData == null || selectData.size() <= 0) {
			PlatformTools.showFailDialog("请选择数据！");
		} else if (selectData.size() > 1) {
			PlatformTools.showFailDialog("请选择单条数据！");
		} else {
			// The dialog is given the table itself rather than the selected row.
			new PADetailDialog(Global.mainFrame, table);
		}
		} 
}
