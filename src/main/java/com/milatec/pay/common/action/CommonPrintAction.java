/*
 * Opens the print dialog for the rows selected in the panel's first operation table, or shows a
 * failure message when no row is selected.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.common.ui.CommonPrintDialog;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * <p>
 * Description: 打印按钮Action
 * </p>
 */

public class CommonPrintAction extends CommonAction {

	public void realActionPerform(ActionEvent e) {
		FTable tableTemp = this.getPanel().getOperationTable()[0];
		List list = tableTemp.getSelectedData();
		// A null or empty selection leads to the message instead of an empty print dialog.
		if (list != null && list.size() > 0) {
			new CommonPrintDialog(Global.mainFrame,
					this.getPanel(), list,false);
		} else {
			PlatformTools.showFailDialog("请选择要打印的信息！");
		}
	}
}
