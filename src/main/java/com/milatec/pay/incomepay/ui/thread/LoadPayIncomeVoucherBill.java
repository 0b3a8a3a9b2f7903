/*
 * Background thread that loads one page of income payment voucher bills for the panel's user,
 * where condition, current state and page settings. The rows go into the panel's first operation
 * table.
 */
package com.milatec.pay.incomepay.ui.thread;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadPayIncomeVoucherBill extends Thread {

	private DisplayPanel panel;

	private IPayIncomeBusiness payIncomeBusiness;

	private WhereObject where;

	public LoadPayIncomeVoucherBill(DisplayPanel panel,
			IPayIncomeBusiness payIncomeBusiness, WhereObject where) {
		this.panel = panel;
		this.payIncomeBusiness = payIncomeBusiness;
		this.where = where;
	}

	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List list = new ArrayList();
		FTable table = panel.getOperationTable()[0];
		table.setData(null);
		// The table is cleared and replaced by a busy component; the finally block puts it back
		// and resets the cursor even if the load throws.
		Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			list = payIncomeBusiness.loadPayIncomeVoucherBill(panel
						.getUser(), where, panel.getCurrentState(),panel.getPageSet());
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

			// This line is reached only when the load returns, so the initial empty list has been
			// replaced by the call's result, which may be null.
			table.setData(list);
		
	
		

	}
}
