/*
 * Builds a single-list payment-request check screen. init creates the query panel and table and
 * opens a detail dialog on double click. refresh reloads the list on a separate LoadPayEnVoucher
 * thread using a filter built from the query panel and navigation tree. loadRowsCount counts rows
 * with the same filter plus the selected state so that paging matches the list.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PADetailDialog;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PARealEnVoucherCheck extends DisplayPanel {
	private static final long serialVersionUID = 1L;
	private FramePanelWithTree sheet;
	private SingleListWithExplain panel;
	FListPanel topTable;
	private FQueryPanel queryPanel;
	private FTree tree;
	IPayNormalBusiness payNormalBusiness;
	private FListPanel lowTable;


	public void init() {
		panel = new SingleListWithExplain();
		topTable = panel.getTable();
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();

		setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		panel.setTitle("请款单：");
		panel.hideExplainArea(true);
		topTable = panel.getTable();
		queryPanel = new FQueryPanel();
		// Uses the same UI ids as the two-list screen's query panel and upper table; a
		// ControlException is logged and rethrown as an unchecked ViewException.
		try {
			queryPanel.create(this.getCurrentUiID("003", 1));
			topTable.create(this.getCurrentUiID("002", 1));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		topTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double click with a selected row opens PADetailDialog, and the wait
				// cursor is shown while it is built.
				if(e.getClickCount()==2){
					if(topTable.getCurrentRow()==null){
						return;
					}
					topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					new PADetailDialog(Global.mainFrame,topTable);
					topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
		sheet.addMainQueryArea(queryPanel);
		// The state combo added here supplies getCurrentState, which loadRowsCount uses.
		panel.addQueryComponent(this.getCmbState());
	}

	public void refresh() {
		// Every refresh reloads only this list, with no need-refresh-all handling, and returns
		// before the loader thread finishes.
		WhereObject where = getWhere(queryPanel, tree);
		new LoadPayEnVoucher(this, payNormalBusiness, where, false).start();
	}

	public FListPanel getTopTable() {
		return topTable;
	}

	public FTable[] getOperationTable() {
		FTable[] tableArray = new FTable[2];
		tableArray[0] = topTable;
		tableArray[1] = lowTable;
		return tableArray;
	}

	public FramePanel getSheet() {
		return sheet;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	public FPageRoller getPageRoller() {
		// Paging goes through the single panel's page roller, which LoadPayEnVoucher is expected
		// to drive for this screen.
		return panel.getPageRoller();
	}

	public int loadRowsCount() {
		// The count uses the filter from getWhere plus the current state, so it must stay in step
		// with refresh's filter.
		return payNormalBusiness.loadPayReqCount(getUser(), this
				.getWhere(queryPanel, tree), this.getCurrentState());
	}

	// Pads or truncates a decimal string to exactly two fraction digits.
	private String convertToMoneyFormat(String str){
		// The first '.' decides the result: "7.891" becomes "7.89" because the digits are cut,
		// "7.8" becomes "7.80", and a string with no dot, such as "7", becomes "7.00".
		for(int i=0;i<str.length();i++){
			if(str.charAt(i)=='.'){
				// A leading dot returns early without padding, so ".25" becomes "0.25" but ".2"
				// stays "0.2".
				if(i==0)
					return "0"+str;
				if(str.length()-i>=3){
					return str.substring(0,i+3);
				}else if(str.length()-i ==2){
					return str+"0";
				}else{
					return str+"00";
				}
			}
		}
		return str+".00";
	}
}
