/*
 * Loads payment requests into the panel's first operation table on a background thread, with a
 * wait cursor and a busy placeholder shown while the query runs.
 */
package com.milatec.pay.interfaces.salary.ui.thread;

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

	public LoadPayVoucher(DisplayPanel panel,WhereObject where,IPayNormalBusiness business) {
		this.panel = panel;
		this.where = where;
		this.payNormalBusiness=business;
	}

	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();
		//新增单据体表时需要将此表体索引连带修改
		FTable table = panel.getOperationTable()[0];
		table.setData(null);
		// The component returned here must be handed back to replaceTableAsDone to put the table
		// back.
		Component comp = PlatformTools.replaceTableAsDoing(table);
		try {
			// Page count and rows are both fixed at 100 on the panel's page set before it is
			// passed to the query.
			panel.getPageSet().setPagecount(100);
	        panel.getPageSet().setRows(100);
			list = payNormalBusiness.loadPayReq(panel.getUser(), where,panel.getCurrentState(),panel.getPageSet());
			table.setData(list);
		} finally {
			// Runs even when loadPayReq throws, so the placeholder and wait cursor are always
			// removed.
			PlatformTools.replaceTableAsDone(comp, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public IPayNormalBusiness payNormalBusiness;

	public DisplayPanel panel;

	public WhereObject where;

}
