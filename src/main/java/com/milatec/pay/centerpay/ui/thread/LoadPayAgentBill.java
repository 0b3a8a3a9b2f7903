/*
 * Loads agent bills into the panel's first table on a background thread. The query uses the
 * panel's user, current state and page set together with the given where criteria.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadPayAgentBill extends Thread {

	private DisplayPanel panel;

	private IPayNormalBusiness payNormalBusiness;
	private PayAgentBillDTO dto;
	private WhereObject where;
	private XMLData xmldata;

	public LoadPayAgentBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}

	public void run() {
		dto = new PayAgentBillDTO();
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();
		List null_list = new ArrayList();
		FTable table = panel.getOperationTable()[0];
		// Because the table is emptied first, a failed service call leaves it empty once the
		// finally block has restored it. The list is set only after a successful call.
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			list = payNormalBusiness.loadPayAgentBill(this.panel.getUser(), where,
					this.panel.getCurrentState(), this.panel.getPageSet());
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.setData(list);
	}
}
