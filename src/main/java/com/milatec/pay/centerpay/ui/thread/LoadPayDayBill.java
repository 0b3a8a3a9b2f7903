/*
 * Loads one page of day-bill rows into the panel's first operation table on a background thread.
 * run() clears the table and shows an in-progress component in its place, then asks
 * IPayNormalBusiness.loadPayDayBill for rows using the panel's user, current state and page
 * settings. The finally block restores the table and default cursor before the rows are filled in.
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

public class LoadPayDayBill extends Thread {
	private DisplayPanel panel = null;

	private IPayNormalBusiness payNormalBusiness = null;
	private WhereObject where = null;

	public LoadPayDayBill(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}


	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();
		FTable table = panel.getOperationTable()[0];
		// Clearing first means stale rows never show alongside the placeholder; if the query
		// throws, the table is put back empty.
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			list = payNormalBusiness.loadPayDayBill(panel.getUser(), where,panel.getCurrentState(),panel.getPageSet());
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		// Reached only when the query returned normally, after replaceTableAsDone has run; a
		// thrown query exception skips this, so the table stays empty.
		table.setData(list);		
	}

}
