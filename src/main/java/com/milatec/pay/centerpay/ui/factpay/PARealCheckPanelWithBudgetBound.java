/*
 * Builds a payment-request check screen with two lists: the upper one holds payment requests
 * loaded by LoadPayEnVoucher, and the lower one holds plan bounds loaded by LoadPlanBound. init
 * must run first, because it creates the query panel and both tables and wires the double-click
 * detail dialog and the two buttons under the lower list. refresh rebuilds the filter from the
 * query panel and navigation tree and reloads the upper list. When the need-refresh-all flag is
 * set, refresh also clears and reloads the lower list without a balance query. blancePanel keeps
 * the last accepted plan-bound query and hands it to the next query dialog.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PADetailDialog;
import com.milatec.pay.centerpay.ui.PAPlanVoucherListDialog;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPlanBound;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.BlanceQueryPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

public class PARealCheckPanelWithBudgetBound extends DisplayPanel {
	private FramePanelWithTree sheet;
	private DoubleListWithExplain panel;
	FListPanel topTable;
	private FQueryPanel queryPanel;
	private FTree tree;
	IPayNormalBusiness payNormalBusiness;
	private FListPanel lowTable;
	/**
	 * Null until a plan-bound query dialog is confirmed, so the first dialog is built with null.
	 */
	private FQueryPanel blancePanel;
	private FButton queryButton;
	private BlanceQueryPanel blanceQueryPanel;
	private Map planCache = new HashMap();

	public void init() {
		panel = new DoubleListWithExplain();
		topTable = panel.getHighTable();
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();

		setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		panel.setHighTitle("请款单：");
		panel.hideExplainArea(true);
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		queryPanel = new FQueryPanel();
		// The query panel comes from UI id ("003", 1) and the tables from ("002", 1) and ("002",
		// 2); a ControlException is logged and rethrown as an unchecked ViewException, which
		// aborts init.
		try {
			queryPanel.create(this.getCurrentUiID("003", 1));
			topTable.create(this.getCurrentUiID("002", 1));
			lowTable.create(this.getCurrentUiID("002", 2));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		topTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double click with a selected row opens the detail dialog, and the wait
				// cursor is shown while the dialog is constructed.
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
		panel.addQueryComponentToHigh(this.getCmbState());
		queryButton=new FButton();
		queryButton.setTitle("查询计划额度");
		queryButton.setPreferredSize(new Dimension(80,20));
		queryButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// A new dialog is made on every click, seeded with the previously kept blancePanel
				// and UI id ("003", 2).
				blanceQueryPanel=new BlanceQueryPanel(Global.mainFrame,blancePanel,PARealCheckPanelWithBudgetBound.this
						.getCurrentUiID("003", 2),"计划额度查询");
				blanceQueryPanel.show();
				// If the dialog reports no query, blancePanel and the lower list keep their
				// previous values.
				if(blanceQueryPanel.isQuery()){
					blancePanel=blanceQueryPanel.getQueryPanel();
					showPlanBound(blancePanel);
				}
			}
		});
		FButton listButton=new FButton();
		listButton.setTitle("查询计划明细");
		listButton.setBorderVisible(true);
		listButton.setPreferredSize(new Dimension(120,20));
		listButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Plan details need a selected row in the lower list; without one the click does
				// nothing.
				if(lowTable.getCurrentRow()==null){
					return;
				}
				lowTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				new PAPlanVoucherListDialog(Global.mainFrame,lowTable,PARealCheckPanelWithBudgetBound.this);
				lowTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		// listButton is added before queryButton, which sets their order in the lower button area.
		panel.addBudgetQueryButtonToLow(listButton);
		panel.addBudgetQueryButtonToLow(queryButton);
	}

	public void refresh() {
		WhereObject where = getWhere(queryPanel, tree);
		// The upper list reloads on its own thread on every refresh, so control returns before the
		// data arrives.
		new LoadPayEnVoucher(this, payNormalBusiness, where, false).start();
		if(this.getNeedRefreshAll()){
			// clear the plan list and reload the plan bound without a balance query
			this.lowTable.setData(null);
			showPlanBound(null);
			this.setNeedRefreshAll(false);
		}
	}

	public FListPanel getTopTable() {
		return topTable;
	}

	/**
	 * The upper table is at index 0 and the lower table at index 1.
	 */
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
		return panel.getPageRollerHigh();
	}

	/**
	 * Uses the same filter as refresh, plus the current state from the state combo, so the page
	 * count matches the loaded list.
	 */
	public int loadRowsCount() {
		return payNormalBusiness.loadPayReqCount(getUser(), this
				.getWhere(queryPanel, tree), this.getCurrentState());
	}

	private void showPlanBound(FQueryPanel blanceQuery) {
		// blanceQuery may be null, as refresh passes; the filter also uses the navigation tree and
		// the user's bill type code.
		WhereObject where = getBlanceWhere(blanceQuery, tree, this.getUser().getBilltype_code());
		// The loader gets the lower page roller, so paging of plan bounds is separate from the
		// upper list.
		new LoadPlanBound(this, payNormalBusiness, panel
				.getPageRollerLow(), null, where).start();
	}

	// Pads or truncates a decimal string to exactly two fraction digits.
	private String convertToMoneyFormat(String str){
		// Only the first '.' matters, because each branch returns as soon as it is found.
		for(int i=0;i<str.length();i++){
			if(str.charAt(i)=='.'){
				// A leading dot only gets a "0" prefix and no padding, e.g. ".5" becomes "0.5".
				if(i==0)
					return "0"+str;
				// Extra digits are cut, not rounded: "12.3456" has its dot at 2 and length 7, so
				// substring(0,5) gives "12.34"; "12.3" gives "12.30" and "12." gives "12.00".
				if(str.length()-i>=3){
					return str.substring(0,i+3);
				}else if(str.length()-i ==2){
					return str+"0";
				}else{
					return str+"00";
				}
			}
		}
		// No dot means a whole number, so "12" becomes "12.00"; an empty string becomes ".00".
		return str+".00";
	}
}
