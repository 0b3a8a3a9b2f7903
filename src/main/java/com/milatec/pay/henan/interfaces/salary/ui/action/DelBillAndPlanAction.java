/*
 * Deletes the rows selected in the panel's first operation table through the Henan salary
 * interface business, once the user confirms a prompt that shows the row count. The selection goes
 * as-is to delBillAndPlan with the panel's user, and the result picks the success or failure
 * dialog. The panel then reloads its current page. The business object is fetched from
 * BusinessFactory on the first confirmed delete and kept for later clicks.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.List;

public class DelBillAndPlanAction extends CommonAction {

	private static final long serialVersionUID = 2739411561034458820L;
	private FTable table;
	private List billList;
	private DisplayPanel panel;
	private ISalaryInterfaceBusiness business;
	private boolean del;

	public DelBillAndPlanAction() {
		super();
	}

	public DelBillAndPlanAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent en) {
		this.panel = this.getPanel();
		table = panel.getOperationTable()[0];
		billList = table.getSelectedData();
		if (null == billList || 0 == billList.size()) {
			PlatformTools.showFailDialog("请选择要删除的数据！");
		} else {

			MessageBox box = new MessageBox("是否确认要删除" + billList.size()
					+ "条数据?", 2, 3);
			box.setVisible(true);
			// Only a dialog result of 1 goes on; any other result leaves the data alone and skips
			// the page reload.
			if (1 == box.getResult()) {
				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				if (null == business) {
					business = BusinessFactory
							.getSalaryInterfaceBusinessOfHenan();
				}
				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				del = business.delBillAndPlan(billList, panel.getUser());
				panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				if (del)
					PlatformTools.showSuccessDialog("删除成功！");
				else
					PlatformTools.showFailDialog("删除失败！");
				panel.onJumpCurrentPage();
			}
		}
	}

}
