/*
 * Fetches a page of no-budget bill DTOs on a background thread and puts them in the panel's first
 * operation table. The wait cursor covers the whole run, while the table is swapped out through
 * PlatformTools only during the query and put back before setData is called.
 */
package com.milatec.pay.nobudgetpay.ui.thread;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dao.ConditionObj;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

/**
 * 异步模式在后台加载DTO 数据到单据列表的的线程
 */
public class LoadPayNoBudgetVoucherBill extends Thread {
	private DisplayPanel panel;

	private IPayNoBudgetBusiness payNoBudgetBusiness;

	private WhereObject where;

	public LoadPayNoBudgetVoucherBill(DisplayPanel panel, IPayNoBudgetBusiness payNoBudgetBusiness, WhereObject where) {
		this.panel = panel;
		this.payNoBudgetBusiness = payNoBudgetBusiness;
		this.where = where;
	}

	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		ConditionObj obj = new ConditionObj();
		FTable table = panel.getOperationTable()[0];
		Component c = PlatformTools.replaceTableAsDoing(table);
		try {
			List XMLList = null;
			try {
				// An existing condition on the where object is reused; otherwise an empty
				// ConditionObj is attached before the query.
				if (where.getObject() != null) {
					obj = (ConditionObj) where.getObject();
				}
				where.setObject(obj);
				XMLList = payNoBudgetBusiness.loadPayNoBudgetBillDTOList(panel.getUser(), where, panel.getCurrentState(), panel.getPageSet());
			} finally {
				PlatformTools.replaceTableAsDone(c, table);
			}
			table.setData(XMLList);
		} finally {
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
