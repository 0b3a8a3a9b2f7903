package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Title: 回单登记面板基类</p>
 * <p>Description: base of the receipt-register modules. The upper list shows the bills of the
 * current state (loaded by the subclass in loadPayVoucherBill), the lower list the details of
 * the selected bill (loaded by the subclass in loadPayVoucherDetail, matched on
 * detailRelationFieldName = bill id). Query panel and navigation tree on the left, state box
 * above the upper list. A subclass sets its captions, data type and relation field, calls
 * super.init() and then creates its views.</p>
 */
public abstract class PABaseReceiptRegisterPanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	private FramePanelWithTree sheet;

	private DoubleListWithExplain panel;

	private FListPanel topTable;

	private FListPanel lowTable;

	private FQueryPanel queryPanel;

	private FTree tree;

	private IPayNormalBusiness payNormalBusiness;

	private String topCaption = "";

	private String lowCaption = "";

	/** field of the detail rows holding the id of their bill */
	private String detailRelationFieldName;

	/** data type (interface code) of the receipts */
	private String dataType;

	public void init() {
		panel = new DoubleListWithExplain();
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		this.add(sheet, BorderLayout.CENTER);
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		if (dataType == null) {
			dataType = getArg("datatype");
		}

		panel.setHighTitle(topCaption);
		panel.setLowTitle(lowCaption);
		panel.hideExplainArea(true);
		// the details of one bill are shown whole
		panel.setLowPageRollerVisible(false);
		topTable = panel.getHighTable();
		// the register actions read the receipts ticked in the check column
		topTable.setIsCheck(true);
		lowTable = panel.getLowTable();

		queryPanel = new FQueryPanel();
		sheet.setStaticQueryAreaHeight(0);
		sheet.addMainQueryArea(queryPanel);
		panel.addQueryComponentToHigh(getCmbState());

		// the details follow the selected bill
		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showDetail();
				}
			}
		});
	}

	/**
	 * Reloads the bills of the current state; the details are cleared until a bill is selected.
	 */
	public void refresh() {
		lowTable.setData(null);
		WhereObject where = getWhere(queryPanel, tree);
		loadPayVoucherBill(this, payNormalBusiness, where, getCurrentState(),
				getDataType());
	}

	/**
	 * Loads the details of the selected bill into the lower list.
	 */
	private void showDetail() {
		XMLData row = topTable.getCurrentRow();
		if (row == null || row.get("id") == null
				|| detailRelationFieldName == null) {
			lowTable.setData(null);
			return;
		}
		WhereObject where = new WhereObject();
		where.setAlias("t");
		where.andParam(detailRelationFieldName, "=", row.get("id"));
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			List list = loadPayVoucherDetail(where, null, getCurrentState(),
					getDataType());
			lowTable.setData(list);
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Loads the bills of the given state into the upper list (usually on a loader thread).
	 */
	public abstract void loadPayVoucherBill(DisplayPanel panel,
			IPayNormalBusiness payNormalBusiness, WhereObject where,
			String curState, String dataType);

	/**
	 * The detail rows of the bill selected by whereObj in the given state.
	 */
	public abstract List loadPayVoucherDetail(WhereObject whereObj,
			FPaginationDTO pageSet, String curState, String dataType);

	/**
	 * Bill count of the current state: receipts in state 001, bills not yet in the workflow in
	 * state 002.
	 */
	public int loadRowsCount() {
		int count = 0;
		if ("001".equals(getCurrentState())) {
			count = payNormalBusiness.loadPayVoucherReceiptBillCount(getUser(),
					getWhere(queryPanel, tree), getDataType());
		} else if ("002".equals(getCurrentState())) {
			count = payNormalBusiness.loadPayVoucherBillCountNoWf(getUser(),
					getWhere(queryPanel, tree), getCurrentState());
		}
		return count;
	}

	/**
	 * Loads the page and the state counters; the page roller's total is the count of the list
	 * shown (loadRowsCount), not the workflow's count of the state.
	 */
	public int jump(int pageIndex, int pageRows) {
		super.jump(pageIndex, pageRows);
		return loadRowsCount();
	}

	public FTable[] getOperationTable() {
		return new FTable[] { topTable, lowTable };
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

	public IPayNormalBusiness getPayNormalBusiness() {
		return payNormalBusiness;
	}

	public FQueryPanel getQueryPanel() {
		return queryPanel;
	}

	public FTree getTree() {
		return tree;
	}

	public FListPanel getTopTable() {
		return topTable;
	}

	public FListPanel getLowTable() {
		return lowTable;
	}

	public void setTopCaption(String topCaption) {
		this.topCaption = topCaption;
	}

	public void setLowCaption(String lowCaption) {
		this.lowCaption = lowCaption;
	}

	public void setDetailRelationFieldName(String detailRelationFieldName) {
		this.detailRelationFieldName = detailRelationFieldName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
