/*
 * Shows salary rows in a single paged list. The rows are loaded by the salary business with an
 * is_valid = 1 filter on alias c and the panel's page settings. init must run first, because it
 * creates the list, builds its layout from UI id "002" and obtains the business that refresh and
 * loadRowsCount use. jump stores the page index and size, reloads, syncs the page roller and
 * returns the total row count under the same filter. The list is exposed as the only operation
 * table, which is what dialogs that patch getOperationTable()[0] act on.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.BorderLayout;

/**
 * 工资账户管理: the salary rows with their payee accounts (修改收款人 edits the selected one's), and 保存, which
 * pairs a unit's accounts; the list is paged by its own page roller.
 */
public class SalaryAccountManagePanel extends DisplayPanel {
	private FListPanel panel;

	private SingleListOprPanel listPanel;

	private ISalaryInterfaceBusiness business;

	public void init() {
		// 生成业务窗口
		listPanel = new SingleListOprPanel();
		panel = listPanel.getTable();
		try {
			// The list's columns come from the UI definition that getCurrentUiID returns for "002"
			// and 1; a failure becomes a ViewException.
			panel.create(getCurrentUiID("002", 1));
		} catch (ControlException ex) {
			throw new ViewException(ex.getMessage(), ex);
		}
		setLayout(new BorderLayout());
		add(listPanel, BorderLayout.CENTER);
		business = BusinessFactory.getSalaryInterfaceBusiness();
	}

	public void refresh() {
		panel.setData(business.loadSalaryData(getWhere(), getPageSet(), getUser()));
	}

	/**
	 * Builds a new filter on each call, so refresh and loadRowsCount always use identical
	 * conditions.
	 */
	private WhereObject getWhere() {
		WhereObject where = new WhereObject();
		where.setAlias("c");
		where.and("is_valid", "=", "1");
		where.setSpecialSql(where.toString());
		return where;
	}

	public int jump(int pageIndex, int pageRows) {
		getPageSet().setCurrpage(pageIndex);
		getPageSet().setRows(pageRows);
		// Page count is set to the row size here, the same value as rows.
		getPageSet().setPagecount(pageRows);
		refresh();
		getPageRoller().setPageRows(pageRows);
		// The return value is the full filtered count, not the count on the current page, and the
		// roller uses it for its paging.
		return loadRowsCount();
	}

	public FTable[] getOperationTable() {
		return new FTable[] { panel };
	}

	public FramePanel getSheet() {
		// No sheet view exists for this panel, so callers must handle null.
		return null;
	}

	public OperationPanel getPanel() {
		return listPanel;
	}

	public int loadRowsCount() {
		return business.loadSalaryDataInt(getWhere(), getUser());
	}

	public FPageRoller getPageRoller() {
		return listPanel.getPageRoller();
	}

}
