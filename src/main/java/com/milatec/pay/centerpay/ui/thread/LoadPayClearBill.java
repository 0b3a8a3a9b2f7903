/*
 * Loads payment clear bills into the panel's first table on a background thread. The query uses
 * the panel's user, the where criteria, the current state, the page set and a flag that chooses
 * date ordering.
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

/**
 * 缴费清单后台线程加载类
 */
public class LoadPayClearBill extends Thread {
	private DisplayPanel panel;
	private IPayNormalBusiness payNormalBusiness;
	private WhereObject where;
	private boolean orderByDate;

	public LoadPayClearBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where) {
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
			// 清单打印界面在002状态下按日期排序
			if (panel.getClass().getName().equals("com.milatec.pay.centerpay.ui.PACreateClearBillPrint")) {
				if(panel.getCurrentState().equals("002"))
					orderByDate = true;
			}
			list = payNormalBusiness.loadPayClearBill(panel.getUser(), where, panel
					.getCurrentState(), panel.getPageSet(), orderByDate);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.setData(list);
	}

}
