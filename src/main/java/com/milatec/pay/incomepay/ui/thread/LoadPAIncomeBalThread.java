/*
 * Background thread that loads income balance rows for a given where condition and flag from the
 * business service. The rows go into the panel's first operation table, with a busy placeholder
 * and a wait cursor shown during the load.
 */
package com.milatec.pay.incomepay.ui.thread;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadPAIncomeBalThread  extends Thread{
	
	private DisplayPanel  panel;
	private IPayIncomeBusiness business;
	private WhereObject where;
	private int flag;
	private FTable table;
	
	public LoadPAIncomeBalThread() {	
	}

	public LoadPAIncomeBalThread(DisplayPanel  panel,IPayIncomeBusiness business,WhereObject where,int flag) {
		this.panel = panel;
		this.business = business;
		this.where = where;
		this.flag = flag;
	}
	
	public void run() {  
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));	
		table = panel.getOperationTable()[0];
		// The table is cleared first and then swapped for a busy component; the finally block puts
		// the table back and resets the cursor even when the load fails.
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		List xmlList;
		try {
			// If this call throws, the exception ends the thread after the finally block runs, and
			// the table stays empty.
			xmlList = business.loadPAIncomeBalanceByFlag(where,null,flag);	
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Data is set only after the table is back in place.
		table.setData(xmlList);
	}
	
}
