/*
 * Pages the salary interface data of the budget-check dialog through an FPageRoller. run registers
 * this object as the roller's Rollable. Each jump loads one page into the dialog's first table and
 * returns the total row count. The panel, dialog, business and condition are shared by every jump.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryBudgetCheckDialog;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadPaySalaryInterfaceData extends Thread implements Rollable {
	private DisplayPanel panel;
	
	private SalaryBudgetCheckDialog dialog;
	
	private FPageRoller pageRoller;

	private ISalaryInterfaceBusiness business;

	private WhereObject where;

	public LoadPaySalaryInterfaceData() {

	}

	public LoadPaySalaryInterfaceData(DisplayPanel panel,
			SalaryBudgetCheckDialog dialog, FPageRoller pageRoller,
			ISalaryInterfaceBusiness business,
			WhereObject where) {
		this.panel = panel;
		this.dialog = dialog;
		this.pageRoller = pageRoller;
		this.business = business;
		this.where = where;
	}

	public void run() {
		// With a total of zero the object is given to the roller through setRollable. Once rows
		// exist it is added with addRollable, and the current page index is jumped to again,
		// reloading that page.
		if (pageRoller.getTotalRows() == 0) {
			pageRoller.setRollable(this);
		}else {
			pageRoller.addRollable(this);
			pageRoller.onJump(pageRoller.getCurrentPageIndex());
		}
	}

	public int jump(int pageIndex, int pageRow) {
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		FPaginationDTO pageSet = new FPaginationDTO();
		pageSet.setCurrpage(pageIndex);
		pageSet.setRows(pageRow);
		// Page count is set to the page size as well. For pageIndex 3 and pageRow 50, the request
		// carries page 3, 50 rows and pagecount 50.
		pageSet.setPagecount(pageRow);

		FTable table = this.dialog.getOperationTable()[0];
		
		table.setData(null);
		Component c=PlatformTools.replaceTableAsDoing(table);
		
		List xmlList;
		int totalCount;
		try {
			xmlList = this.business.loadPaySalaryInterfaceData(this.where, pageSet);
			// The count query gets no pagination, so it counts every row matching the condition;
			// that count is what jump returns.
			totalCount = this.business.loadPaySalaryInterfaceDataCount(where, null);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
		table.setData(xmlList);
		
		
		return totalCount;
	}
}
