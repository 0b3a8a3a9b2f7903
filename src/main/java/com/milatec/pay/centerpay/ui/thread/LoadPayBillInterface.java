/*
 * Loads bill interface records of the given data type into the panel's first table on a background
 * thread. Unlike the loaders that take a panel state, it passes neither the panel's user nor its
 * state to the service.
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

public class LoadPayBillInterface extends Thread {

	private DisplayPanel panel;

	private IPayNormalBusiness payNormalBusiness;
	private WhereObject where;
	private String data_type;

	public LoadPayBillInterface(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where,
			String data_type) {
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
			where.and("is_convert", "=", "1");
			// The query is limited to rows with is_convert equal to 1 by calling and on the where
			// object the caller passed in. The second argument to loadPayBillInterfaceXML is
			// passed as null.
			list = payNormalBusiness.loadPayBillInterfaceXML(where, null, data_type);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.setData(list);
	}

}
