/*
 * Loads the extra budget rows for one selected salary record into the first table of the budget
 * dialog. The table's busy placeholder is shown while the business query runs.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.ShowMoreSalaryBudgetDialog;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.util.List;

public class LoadMoreSalaryBudgetData extends Thread {
	private ShowMoreSalaryBudgetDialog dialog;

	private ISalaryInterfaceBusiness business;

	private XMLData data;

	private FTable table;

	public LoadMoreSalaryBudgetData() {
	}

	public LoadMoreSalaryBudgetData(ShowMoreSalaryBudgetDialog dialog,
			ISalaryInterfaceBusiness business, XMLData data) {
		this.dialog = dialog;
		this.business = business;
		this.data = data;
	}

	public void run() {
		this.table = this.dialog.getFTable()[0];
		this.table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(this.table);

		List list;
		try {
			WhereObject where = new WhereObject();

			where.and("id", "=", toSqlLiteral(this.data.get("id")));
			where.setSpecialSql(where.toString());
			list = this.business.loadMoreSalaryBudgetData(where);
		} finally {
			PlatformTools.replaceTableAsDone(c, this.table);
		}

		this.table.setData(list);
	}

	/**
	 * Quotes any value as an SQL string literal by doubling embedded quotes: O'Neil becomes
	 * 'O''Neil', and a null id becomes the literal 'null'.
	 */
	private static String toSqlLiteral(Object value) {
		return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
	}
}
