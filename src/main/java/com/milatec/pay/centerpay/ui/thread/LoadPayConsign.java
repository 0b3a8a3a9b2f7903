/*
 * Loads one page of consignment records into the panel's second table on a background thread. The
 * page index and row count are read from the page roller, and after loading, the service's total
 * row count is written back to the roller with setTotalRows.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;

/**
 *
 * 委托清单信息的加载
 */
public class LoadPayConsign extends Thread {

	private DisplayPanel panel;
	private IPayNormalBusiness payNormalBusiness;
	private WhereObject where;
	private FPageRoller pageRoller;

	public LoadPayConsign() {

	}

	public LoadPayConsign(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, FPageRoller pageRoller,
			WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.pageRoller = pageRoller;
		this.where = where;
	}

	public void run() {
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		FPaginationDTO page = new FPaginationDTO();
		page.setCurrpage(pageRoller.getCurrentPageIndex());
		page.setPagecount(pageRoller.getPageRows());
		FTable table = this.panel.getOperationTable()[1];
		// The finally block restores the table even when loadPayConsign throws. The table data and
		// the roller's total are updated only after a successful load.
		Component c = PlatformTools.replaceTableAsDoing(table);
		PageListBean bean;
		try {
			bean = payNormalBusiness.loadPayConsign(this.panel.getUser(), where, page);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.setData(bean.getDataList());
		this.pageRoller.setTotalRows(bean.getTotalrows());
	}

}
