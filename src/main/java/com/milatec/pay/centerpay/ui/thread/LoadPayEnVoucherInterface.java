/*
 * Loads interface data into the panel's first operation table on a background thread. The choice
 * of business call depends on data_type. The table is cleared and replaced by a busy component
 * while the query runs. The finally block restores the table and cursor before the returned list
 * is set.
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

public class LoadPayEnVoucherInterface extends Thread {
	private DisplayPanel panel = null;
	private IPayNormalBusiness payNormalBusiness = null;
	private WhereObject where = null;
	/**
	 * Selects both the business call and the type argument passed to it; it must be non-null,
	 * because run() calls equals on it.
	 */
	private String data_type;
	public LoadPayEnVoucherInterface(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where, String data_type) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
		this.data_type = data_type;
	}
	
	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();

		FTable table = panel.getOperationTable()[0];
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);

		try {
			// Only this exact code goes through the load-and-fill call; every other value uses the
			// plain interface loader, with null as the second argument in both cases.
			if(data_type.equals("000000801202")){
				list = payNormalBusiness.loadAndFillPayEnVoucherInterfaceData(where, null, data_type);
			}else{
				list = payNormalBusiness.loadPayEnVoucherInterfaceData(where, null, data_type);
			}
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Set after the finally block, so a failed query leaves the table empty.
		table.setData(list);
	}

}
