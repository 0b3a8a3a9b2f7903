/*
 * Shows voucher bills in an upper table and their detail lines in a lower table, beside a
 * navigation tree and a query area. init builds every control from UI ids and wires the listeners.
 * Selecting a bill loads its details once through loadPayVoucherNoWf and caches them in the row
 * under "details", and double clicks open detail dialogs. refresh starts a LoadPayVoucherBill
 * thread with the tree and query conditions ordered by create_date descending. loadRowsCount
 * counts with the same conditions for paging.
 */
package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PADetailDialog;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PARealApprFundsVoucherCheck extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * 核心框架集成的带树的单入口单据界面
	 */
	private FramePanelWithTree sheet;

	/**
	 * 核心框架集成的双表操作界面
	 */
	private DoubleListWithExplain panel;

	/**
	 * 信息表
	 */
	FListPanel topTable;

	/**
	 * 明细表
	 */
	FListPanel lowTable;

	/**
	 * 查询界面
	 */
	private FQueryPanel queryPanel;

	/**
	 * 左边的树面板
	 */
	private FTree tree;

	/**
	 * 是否需要更新信息
	 */
	private boolean isAffirm = false;

	/**
	 * Assigned in init, so refresh, loadRowsCount and the selection listener need init to have run
	 * first.
	 */
	IPayNormalBusiness payNormalBusiness;

	public void init() {
		// 创建操作面板
		panel = new DoubleListWithExplain();
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		panel.setLowPageRollerVisible(false);
		// 创建带树的单入口单据界面
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();

		// 设置显示面板
		this.setLayout(new BorderLayout());
		this.add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		// 设置双表操作面板的标题及其它属性
		panel.setHighTitle("拨款单：");
		panel.setLowTitle("拨款单明细：");
		panel.hideExplainArea(true);

		// 创建查询界面
		queryPanel = new FQueryPanel();
		try {
			// Query area uses UI id "003", 1, the bill table "002", 1 and the detail table "002",
			// 2. Any failure is logged and rethrown as a PlatformException, so init does not
			// return with half-built tables.
			queryPanel.create(getCurrentUiID("003", 1));
			topTable.create(getCurrentUiID("002", 1));
			lowTable.create(getCurrentUiID("002", 2));
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}

		// 加个选择事件,点击凭证主表，刷新下面的明细表
		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// 此处很奇怪，点一下会有两次消息，略过一次
				if (!e.getValueIsAdjusting()) {
					List list = new ArrayList();
					XMLData xmlData = topTable.getCurrentRow();

					if (xmlData == null) {
						return;
					}

					// The first selection of a bill queries details by voucher_bill_id equal to
					// the quoted row id and stores them in the row. Later selections reuse that
					// list, and a null result is stored too, so the query runs again next time.
					if (xmlData.get("details") == null) {
						String id = (String) xmlData.get("id");
						WhereObject where = new WhereObject();
						where
								.and(
										"voucher_bill_id",
										"=",
										"'" + id + "'");
						list = payNormalBusiness.loadPayVoucherNoWf(getUser(),
								where, null);
						xmlData.put("details", list);
					} else {
						list = (List) xmlData.get("details");
					}

					// 显示拨款单明细
					showPayVoucherData(list);
				}
			}
		});

		// 为主表添加鼠标监听事件，双击显示详单。
		topTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click on a selected row opens a detail dialog, with the wait cursor set
				// only while the dialog is built.
				if (e.getClickCount() == 2) {
					if (topTable.getCurrentRow() == null) {
						return;
					}
					topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					new ListMessageDialog(Global.mainFrame, topTable);
					topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});

		// 为明细表添加鼠标监听事件，双击显示详单。
		lowTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (lowTable.getCurrentRow() == null) {
						return;
					}
					lowTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					new PADetailDialog(Global.mainFrame, lowTable);
					lowTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});

		// 将查询谓词设置于界面
		sheet.addMainQueryArea(queryPanel);

		// 将用于过滤状态的条件加入界面
		panel.addQueryComponentToHigh(getCmbState());

	}

	/**
	 * 按表头单据显示号段明细
	 * @param PayVoucherData
	 */
	protected void showPayVoucherData(List PayVoucherData) {
		lowTable.setData(PayVoucherData);

	}

	protected void refresh() {
		WhereObject where = getWhere(queryPanel, tree);
		where.addOrderBy("create_date desc");
		// Loading runs on its own thread, and the detail table is emptied at once because its rows
		// belong to the old selection.
		new LoadPayVoucherBill(this, payNormalBusiness, where).start();
		lowTable.setData( null);
	}

	public FTable[] getOperationTable() {
		// Callers index the result by position: 0 is the bill table and 1 the detail table.
		FTable[] table = new FTable[2];
		table[0] = topTable;
		table[1] = lowTable;
		return table;
	}

	public void setSheet(FramePanelWithTree sheet) {
		this.sheet = sheet;
	}

	public FramePanel getSheet() {
		return this.sheet;
	}

	public void setPanel(DoubleListWithExplain panel) {
		this.panel = panel;
	}

	public OperationPanel getPanel() {
		return this.panel;
	}

	public int loadRowsCount() {
		// Uses the same tree and query conditions as refresh, without the ordering, plus the
		// current state filter.
		return payNormalBusiness.loadPayVoucherBillCount(getUser(), getWhere(
				queryPanel, tree), getCurrentState());
	}
    /**
     * 加入分页信息
     */
  	public FPageRoller getPageRoller() {
  		// Paging controls belong to the upper bill table only, because the detail table's pager is
  		// hidden in init.
  		return panel.getPageRollerHigh();
  	}
	public boolean getIsAffirm() {
		return isAffirm;
	}
}
