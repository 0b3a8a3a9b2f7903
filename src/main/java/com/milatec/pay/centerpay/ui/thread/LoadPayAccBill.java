/*
 * Loads account bills into the panel's first table on a background thread. The business service is
 * queried with the panel's user, the given where criteria, the panel's current state and its page
 * set.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadPayAccBill extends Thread {

	private DisplayPanel panel;

	private IPayNormalBusiness payNormalBusiness;
	private WhereObject where;

	public LoadPayAccBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}

	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();
		FTable table = panel.getOperationTable()[0];
		// The table is emptied before the loading view replaces it. If the service throws, the
		// finally block restores the table and it stays empty.
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			list = payNormalBusiness.loadPayAccBill(this.panel.getUser(), where,
					this.panel.getCurrentState(), this.panel.getPageSet());
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.setData(list);
	}

}
