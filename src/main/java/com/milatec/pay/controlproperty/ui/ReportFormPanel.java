/*
 * Lays out the report configuration screen as a split pane, with the bill type panel on the left
 * and the report configuration panel on the right. Before placing them, it hands the configuration
 * panel to the bill type panel to link the two. The display-panel hooks for refresh, tables,
 * sheet, operation panel, row count and page roller do nothing and return null or zero.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.table.FTable;

import java.awt.BorderLayout;

public class ReportFormPanel extends DisplayPanel {
	private FSplitPane split;

	private ReportFormConfig config;

	private BillTypePanel bill;

	private IControlProperty controlProperty;

	public void init() {
		split = new FSplitPane();
		config = new ReportFormConfig();
		bill = new BillTypePanel();
		bill.setConfig(config);

		split.setLeftComponent(bill);
		split.setRightComponent(config);

		this.setLayout(new BorderLayout());
		this.add(split);
	}

	@Override
	public void refresh() {
	}

	@Override
	public FTable[] getOperationTable() {
		return null;
	}

	@Override
	public FramePanel getSheet() {
		return null;
	}

	@Override
	public OperationPanel getPanel() {
		return null;
	}

	@Override
	public int loadRowsCount() {
		return 0;
	}

	@Override
	public FPageRoller getPageRoller() {
		return null;
	}

	public BillTypePanel getBill() {
		return bill;
	}

	/**
	 * Replaces only the field; the split pane keeps the panel that init placed in it.
	 */
	public void setBill(BillTypePanel bill) {
		this.bill = bill;
	}

}
