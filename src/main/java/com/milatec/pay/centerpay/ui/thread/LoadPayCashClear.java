/*
 * Loads scattered-payment balance records into the panel's first table on a background thread. The
 * business service is fetched from BusinessFactory when none was supplied, and the query uses the
 * panel's user, the where criteria, the current state and the page set.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示分散 单据余额信息
 */
public class LoadPayCashClear extends Thread {

	private IPayNormalBusiness payNormalBusiness;
	private DisplayPanel panel;
	private WhereObject where;

	public LoadPayCashClear(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.where = where;
	}

	public void run() {
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List list = new ArrayList();
		FTable table = this.panel.getOperationTable()[0];
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		try {
			// Failures are printed and not rethrown, which leaves the table empty. The finally
			// block restores the table in either case before updateUI runs.
			list = payNormalBusiness.loadPayCashClear(this.panel.getUser(),
					where, this.panel.getCurrentState(), this.panel.getPageSet());
			table.setData(list);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.updateUI();// 清单表格显示问题
	}

}
