/*
 * Loads paged control records into the second table of the force-pay dialog. The integer flag is
 * passed through to the business service together with the user, the where criteria and the page.
 * run registers this object as the page roller's Rollable. jump converts each returned record to
 * XML table data, fills the table and returns the total row count the service reports.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PAImprestForcePayDialog;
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
 * 加载透支担保线程
 */
public class LoadNoImprestBoundThread extends Thread implements Rollable {

	private DisplayPanel panel;
	private IPayNormalBusiness payNormalBusiness;
	private FPageRoller pageRoller;
	private WhereObject where;
	private PAImprestForcePayDialog dialog;
	private int flag;

	public LoadNoImprestBoundThread() {
	};

	public LoadNoImprestBoundThread(DisplayPanel panel,
			PAImprestForcePayDialog dialog,
			IPayNormalBusiness payNormalBusiness, FPageRoller pageRoller,
			WhereObject where, int flag) {
		this.panel = panel;
		this.payNormalBusiness = payNormalBusiness;
		this.pageRoller = pageRoller;
		this.dialog = dialog;
		this.where = where;
		this.flag = flag;
	}

	/**
	 * With zero total rows the roller only gets this loader set. Otherwise the loader is added,
	 * and onJump reloads the current page index.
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

		FTable table = dialog.getOperationTable()[1];
		// The table is restored in the finally block, so it leaves its loading state even when
		// loadNoImprestBound throws and the exception propagates.
		Component c = PlatformTools.replaceTableAsDoing(table);
		PageListBean bean;
		List xmlData = new ArrayList();
		try {
			bean = payNormalBusiness.loadNoImprestBound(
					panel.getUser(), where, page, flag);

			List ctlDto = bean.getDataList();
			if (ctlDto != null && ctlDto.size() > 0) {
				int n = ctlDto.size();
				for (int i = 0; i < n; i++) {
					FCtrlRecordDTO dto = (FCtrlRecordDTO) ctlDto.get(i);
					// A conversion failure is printed, and only that record's row is skipped.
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
}
