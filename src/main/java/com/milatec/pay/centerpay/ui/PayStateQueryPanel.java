/*
 * Shows a payment voucher state query screen: a query form, bill and workflow filter panels, and a
 * paged result list. init builds the form and list from UI ids and lays them out, and a
 * double-click on a row opens a detail dialog. refresh and loadRowsCount each call setViewParam
 * first, so the two filter panels write their selections into the shared bean. Both then use that
 * bean with the query form's where condition, so the loaded page and the row count use the same
 * filters. init must run before any other method because all of them use the fields it creates.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayQueryBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherByParam;
import com.milatec.pay.common.bean.PayQueryParamBean;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

public class PayStateQueryPanel extends DisplayPanel {
	private static final long serialVersionUID = 1L;
	private FramePanelWithQuery sheet;
	private SingleListWithExplain singlePanel;
	FListPanel listPanel;
	private FQueryPanel queryPanel;
	private FPanel queryAndOpr;
	private PAWfQueryPanel oprPanel;
	private PABillQueryPanel billPanel;
	/**
	 * Shared query parameters: both filter panels receive this instance and fill it in
	 * setViewParam, and the loader and the count query read it.
	 */
	public PayQueryParamBean bean = new PayQueryParamBean();

	private IPayQueryBusiness business = BusinessFactory
			.getPayStateQueryBusiness();

	public void init() {
		this.singlePanel = new SingleListWithExplain();
		this.singlePanel.hideExplainArea(true);
		this.sheet = new FramePanelWithQuery(this.singlePanel);

		this.listPanel = this.singlePanel.getTable();

		this.queryPanel = new FQueryPanel();
		try {
			// If either UI definition fails to load, the error is logged and rethrown as
			// ViewException, leaving the panel unbuilt.
			this.queryPanel.create(getCurrentUiID("003", 1));
			this.listPanel.create(getCurrentUiID("002", 1));
		} catch (Exception ex) {
			LogClient.error(ex.getMessage());
			throw new ViewException(ex.getMessage(), ex);
		}
		this.oprPanel = new PAWfQueryPanel(this, this.bean);
		this.billPanel = new PABillQueryPanel(this, this.bean);

		this.queryAndOpr = new FPanel();
		BorderLayout layout = new BorderLayout();
		// Query form on top, bill filters in the middle and workflow filters at the bottom, with
		// gaps of 3 and 5 pixels.
		layout.setHgap(3);
		layout.setVgap(5);
		this.queryAndOpr.setLayout(layout);
		this.queryAndOpr.add(this.queryPanel, "North");
		this.queryAndOpr.add(this.billPanel, "Center");
		this.queryAndOpr.add(this.oprPanel, "South");
		this.queryAndOpr.setBorder(BorderFactory.createTitledBorder("查询区域"));

		this.sheet.addMainQueryArea(this.queryAndOpr);

		setLayout(new BorderLayout());
		add(this.sheet, "Center");

		FLabel lable = new FLabel();
		lable.setText("双击可查看明细信息");
		lable.setForeground(Color.RED);
		this.singlePanel.addQueryComponent(lable);

		// 双击行时打开明细对话框
		this.listPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() == 2) {
					// A double-click with no current row does nothing.
					if (PayStateQueryPanel.this.listPanel.getCurrentRow() == null) {
						return;
					}
					new PADetailDialog(Global.mainFrame,
							PayStateQueryPanel.this.listPanel);
				}
			}
		});
	}

	protected void refresh() {
		setViewParam();
		// The load runs on its own thread, so refresh returns before the rows arrive.
		new LoadPayVoucherByParam(this, this.business, getWhere(this.queryPanel),
				this.bean).start();
	}

	public FTable[] getOperationTable() {
		// Only the result list is placed, at index 0.
		FTable[] table = new FTable[2];
		table[0] = this.listPanel;
		return table;
	}

	public FramePanel getSheet() {
		return this.sheet;
	}

	public OperationPanel getPanel() {
		return this.singlePanel;
	}

	public int loadRowsCount() {
		setViewParam();
		// Uses the same bean and where condition as refresh, so the total matches the filters of
		// the loaded page.
		return this.business.loadPayVoucherCount(this.bean, getUser(),
				getWhere(this.queryPanel));
	}

	public FPageRoller getPageRoller() {
		return this.singlePanel.getPageRoller();
	}

	public int jump(int pageIndex, int pageRows) {
		// The page state is stored before refresh so the loader reads the new page. The count then
		// runs on the calling thread, and the returned total comes from the page roller after it
		// has been updated.
		getPageSet().setCurrpage(pageIndex);
		getPageSet().setRows(pageRows);
		getPageSet().setPagecount(pageRows);
		refresh();
		getPageRoller().setPageRows(pageRows);
		getPageRoller().setTotalRows(loadRowsCount());
		return getPageRoller().getTotalRows();
	}

	private void setViewParam() {
		// Each filter panel writes its current selections into the shared bean.
		this.oprPanel.setPayQueryParamBean();
		this.billPanel.setPayQueryParamBean();
	}
}
