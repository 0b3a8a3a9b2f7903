/*
 * Deletes the salary rows selected in the first operation table of a test salary interface panel
 * after the user confirms the count. The panel and business object come either from the
 * two-argument constructor or, when the action is fired from the toolbar with no panel set, from
 * getPanel() and BusinessFactory. The delete itself runs on a new thread behind a progress frame,
 * and that thread refreshes the current page afterwards.
 */
package com.milatec.pay.interfaces.salary.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.ProgressFrame;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.interfaces.salary.ui.TestSalaryInterfacePanel;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class PASalaryDataDelAction extends CommonAction {

	private static final long serialVersionUID = -4237196317901825621L;
	/**
	 * Left null by the no-argument and DisplayPanel constructors; realActionPerform then fills
	 * both fields on the first run and keeps them for later runs.
	 */
	TestSalaryInterfacePanel panel;
	ISalaryInterfaceBusiness business;
	List delList;

	public PASalaryDataDelAction() {
	};

	public PASalaryDataDelAction(DisplayPanel panel) {
		super(panel);
	}

	public PASalaryDataDelAction(TestSalaryInterfacePanel panel,
			ISalaryInterfaceBusiness business) {
		this.panel = panel;
		this.business = business;
	}

	/**
	 * Deletes the selected salary rows; pressed on the toolbar it takes the module's panel.
	 */
	public void realActionPerform(ActionEvent en) {
		if (panel == null) { // pressed on the toolbar: the module's panel and the salary business
			panel = (TestSalaryInterfacePanel) getPanel();
			business = BusinessFactory.getSalaryInterfaceBusiness();
		}
		FTable listPanel = panel.getOperationTable()[0];
		// Stored in a field rather than a local because the worker thread below reads it after
		// realActionPerform has returned.
		delList = listPanel.getSelectedData();
		if (delList == null || delList.size() == 0) {
			PlatformTools.showFailDialog("请选择要删除的数据,提示要修改所有的数据！");
			return;
		}

		panel.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
		MessageBox box = new MessageBox("是否确定删除" + delList.size() + "条数据",
				2, 3);
		box.setVisible(true);

		// A result of 1 is the only value that starts the delete; any other result leaves the data
		// untouched.
		if (box.getResult() == 1) {
			// realActionPerform returns as soon as this thread is started, so the delete, its
			// dialogs and the refresh all happen later on the worker thread.
			new Thread() {
				public void run() {
					ProgressFrame pf = new ProgressFrame(Global.mainFrame,
							"正在删除数据\t请稍后...", false);
					try {
						// call salary delete
						boolean b = business.delSalaryData(delList);
						// A false result shows no dialog at all, but the finally block still
						// refreshes the page.
						if (b)
							PlatformTools.showSuccessDialog("删除成功！");
					} catch (Exception ex) {
						LogClient.error(ex.getMessage());
						// The wrapped exception leaves run() on the worker thread, so it never
						// reaches the caller of realActionPerform.
						throw new CenterPayException(ex.getMessage(), ex);
					} finally {
						// Runs on success and failure alike, so the progress frame always closes
						// and the table is always reloaded.
						pf.dispose();
						// refresh the current page
						panel.onJumpCurrentPage();
					}
				}
			}.start();

		}
		// Reached right after the thread starts, so the wait cursor is cleared before the delete
		// has finished.
		panel.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));

	}

}
