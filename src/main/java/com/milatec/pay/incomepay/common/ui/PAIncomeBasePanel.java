package com.milatec.pay.incomepay.common.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Title: 收入缴款录入面板基类</p>
 * <p>Description: base of the income-pay input modules. The upper list shows the bills of the
 * current state (loaded by the subclass in loadPayIncomeVoucherBill), the lower list the
 * vouchers of the selected bill (loaded by the subclass in loadPayIncomeVoucher, matched on
 * detailRelationFieldName = bill id). Query panel above, state box over the upper list; a
 * double click on a row shows it whole. A subclass sets its captions, calls super.init() and
 * then creates its views.</p>
 */
public abstract class PAIncomeBasePanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	private FramePanelWithQuery sheet;

	private DoubleListWithExplain panel;

	private FListPanel topTable;

	private FListPanel lowTable;

	private FQueryPanel queryPanel;

	private IPayIncomeBusiness payIncomeBusiness;

	private String topCaption = "";

	private String lowCaption = "";

	/** field of the vouchers holding the id of their bill */
	private String detailRelationFieldName = "income_voucher_bill_id";

	public void init() {
		payIncomeBusiness = BusinessFactory.getPayIncomeBusiness();
		panel = new DoubleListWithExplain();
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		// the vouchers of one bill are shown whole
		panel.setLowPageRollerVisible(false);
		sheet = new FramePanelWithQuery(panel);
		setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		panel.setHighTitle(topCaption);
		panel.setLowTitle(lowCaption);
		panel.hideExplainArea(true);
		queryPanel = new FQueryPanel();

		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showDetail();
				}
			}
		});
		addRowDialog(topTable);
		addRowDialog(lowTable);

		sheet.addMainQueryArea(queryPanel);
		panel.addQueryComponentToHigh(getCmbState());
	}

	/** a double click shows the whole row */
	private void addRowDialog(final FListPanel table) {
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && table.getCurrentRow() != null) {
					table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					new ListMessageDialog(Global.mainFrame, table);
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	}

	/**
	 * Reloads the bills of the current state; the vouchers are cleared until a bill is selected.
	 */
	public void refresh() {
		lowTable.setData(null);
		loadPayIncomeVoucherBill(this, payIncomeBusiness, getWhere(queryPanel),
				getCurrentState());
	}

	/**
	 * Loads the vouchers of the selected bill into the lower list and keeps them on its row.
	 */
	private void showDetail() {
		XMLData row = topTable.getCurrentRow();
		if (row == null || row.get("id") == null) {
			lowTable.setData(null);
			return;
		}
		WhereObject where = new WhereObject();
		where.setAlias("display");
		where.andParam(detailRelationFieldName, "=", row.get("id"));
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			List details = loadPayIncomeVoucher(where, null, getCurrentState());
			row.put("details", details); // the modify dialog reads the bill's vouchers from its row
			lowTable.setData(details);
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * The vouchers selected by whereObj in the given state.
	 */
	public abstract List loadPayIncomeVoucher(WhereObject whereObj,
			FPaginationDTO pageSet, String curState);

	/**
	 * Loads the bills of the given state into the upper list (usually on a loader thread).
	 */
	public abstract void loadPayIncomeVoucherBill(DisplayPanel panel,
			IPayIncomeBusiness payIncomeBusiness, WhereObject where,
			String curState);

	/**
	 * Bill count of the current state with the query panel's conditions.
	 */
	public int loadRowsCount() {
		return payIncomeBusiness.loadPayIncomeVoucherBillCount(getUser(),
				getWhere(queryPanel), getCurrentState());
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

	public IPayIncomeBusiness getPayIncomeBusiness() {
		return payIncomeBusiness;
	}

	public FQueryPanel getQueryPanel() {
		return queryPanel;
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
}
