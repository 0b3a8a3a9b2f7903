/*
 * Loads paged plan records into the panel's second table. run registers this object with the page
 * roller as its Rollable. jump queries the business service with the panel's user, the current
 * where criteria and the requested page, converts each record to XML table data and returns the
 * service's total row count.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 加载透支计划
 */
public class LoadImprestPlanBound extends Thread implements Rollable {

	private DisplayPanel panel;
	private IPayNormalBusiness payNormalBusiness;
	private FPageRoller pageRoller;
	private String pkType;
	private WhereObject where;

	public LoadImprestPlanBound() {

	}

	public LoadImprestPlanBound(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, FPageRoller pageRoller,
			String pkType, WhereObject where) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.pageRoller = pageRoller;
		this.pkType = pkType;
		this.where = where;
	}

	/**
	 * Zero total rows means the loader is only set on the roller. Otherwise it is added, and the
	 * current page index is passed to onJump to fetch that page again.
	 */
	public void run() {
		if (pageRoller.getTotalRows() == 0) {
			pageRoller.setRollable(this);
		} else {
			pageRoller.addRollable(this);
			pageRoller.onJump(pageRoller.getCurrentPageIndex());
		}
	}

	public int jump(int pageIndex, int pageRows) {
		this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		FPaginationDTO page = new FPaginationDTO();
		page.setCurrpage(pageIndex);
		page.setPagecount(pageRows);

		FTable table = panel.getOperationTable()[1];
		// The finally block hands this component back to replaceTableAsDone, which restores the
		// table whether or not the service call throws.
		Component c = PlatformTools.replaceTableAsDoing(table);
		PageListBean bean;
		List xmlData = new ArrayList();
		try {
			bean = payNormalBusiness.loadPlanBound(panel.getUser(),
					where, page);
			List ctlDto = bean.getDataList();
			if (ctlDto != null && ctlDto.size() > 0) {
				int n = ctlDto.size();
				for (int i = 0; i < n; i++) {
					FCtrlRecordDTO dto = (FCtrlRecordDTO) ctlDto.get(i);
					try {
						xmlData.add(dto.toXMLData());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		table.setData(xmlData);
		return bean.getTotalrows();
	}

	public WhereObject getWhere() {
		return where;
	}

	/**
	 * Replacing the criteria affects the next jump, because each jump reads the where field when
	 * it calls the service.
	 */
	public void setWhere(WhereObject where) {
		this.where = where;
	}

}
