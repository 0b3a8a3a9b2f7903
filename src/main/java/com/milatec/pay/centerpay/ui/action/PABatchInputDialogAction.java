/*
 * Opens the batch-input dialog for payment requests, either to add new ones or, when the
 * actiontype parameter is "modify", to edit exactly one row selected in the panel's first
 * operation table. The dialog receives three UI ids taken from the panel, the selection (null when
 * adding) and a budget list that is null here. The current page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.factpay.PABatchInputDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PABatchInputDialogAction extends CommonAction {

	public PABatchInputDialogAction() {

	}

	public PABatchInputDialogAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			List selectedList = null;
			List budgetList = null;
			String actiontype = "input";
			String budgetflag = "true";//是否通过预算查询得到主题或经济编码
			String unitefindflag = "ture";//是否联动回显到功能编码主体和经济编码
			
			// Without an actiontype parameter the dialog opens in input mode.
			if(this.getParameter("actiontype")!= null){
				actiontype = this.getParameter("actiontype").toString();
			}
			
			// A modify request with no selection or more than one selected row returns early; the
			// finally block still restores the cursor, but the page is not reloaded.
			if ("modify".equals(actiontype)) {
				selectedList = this.getPanel().getOperationTable()[0]
						.getSelectedData();
				if (selectedList == null || selectedList.size() <= 0) {
					PlatformTools.showFailDialog("请选择要修改的单！");
					return;
				} else if (selectedList.size() > 1) {
					PlatformTools.showFailDialog("请选择一条单进行修改！");
					return;
				}
			}
			 new PABatchInputDialog(this.getPanel(), this.getPanel()
					.getCurrentUiID("003", 3), this.getPanel()
					.getCurrentUiID("002", 3), this.getPanel()
					.getCurrentUiID("002", 4), selectedList, budgetList,
					actiontype);
		} catch (Exception ee) {
			// Any failure, including one from the dialog constructor, is rethrown as BaseException
			// and skips the page reload.
			throw new BaseException(ee.getMessage(), ee);
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		this.getPanel().onJumpCurrentPage();

	}

}
