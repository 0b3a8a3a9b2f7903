/*
 * Loads a page of payment vouchers into the panel's first operation table from a background
 * thread. run() clears the table and shows a busy placeholder. It queries loadPayVoucher with the
 * panel's user, state and page settings and sets the result inside the try block. The finally
 * block puts the table back and restores the cursor, and updateUI then refreshes it.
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

public class LoadPayVoucher extends Thread {
	private DisplayPanel panel = null;

	private IPayNormalBusiness payNormalBusiness = null;
	private WhereObject where = null;

	private boolean toSetValue;

	public LoadPayVoucher(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}


	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();

		FTable table = panel.getOperationTable()[0];
		table.setData(null);

		Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			list = payNormalBusiness.loadPayVoucher(panel.getUser(), where,
					panel.getCurrentState(),panel.getPageSet());

			if (toSetValue) {
				List  xmlList = new ArrayList();
				if(list == null){
					return;
				}
				table.setData(xmlList);
			} else {
				// The table is filled inside the try block, before the finally block restores the
				// table in place of the placeholder.
				table.setData(list);	
			}
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Runs only when no exception or early return occurred, because it comes after the try and
		// finally blocks.
		table.updateUI();
	}
	
}
