/*
 * Queries salary payment requests: a list with an operation panel, wrapped in a
 * FramePanelWithQuery whose query area holds an FQueryPanel. init builds the layout at once but
 * creates the query and list controls from UI ids later, on the event queue. A double-click on the
 * list opens a ListMessageDialog for that list. refresh and loadRowsCount both build their filter
 * from the query panel: refresh starts a LoadPayVoucher load, and loadRowsCount asks the business
 * object for a count that also depends on the user and the current state.
 */
package com.milatec.pay.henan.interfaces.salary.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListOprPanel;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.henan.interfaces.salary.ui.thread.LoadPayVoucher;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 工资支付申请查询
 */
public class SalaryQueryAuditPanel extends DisplayPanel {
	private SingleListOprPanel panel;

	private FramePanelWithQuery sheet;

	FListPanel listPanel;

	private FQueryPanel queryPanel;

	private JPanel newPanel;

	private FButton modifyBtn;// 不予支付和修改

	private FTreeAssistInput tree;

	private XMLData data;

	/**
	 * Fetched in init, so refresh and loadRowsCount need init to have run first.
	 */
	IPayNormalBusiness payNormalBusiness;

	@Override
	public void init() {
		// 面板
		panel = new SingleListOprPanel();
		sheet = new FramePanelWithQuery(panel);

		this.setLayout(new BorderLayout());
		this.add(sheet, BorderLayout.CENTER);

		queryPanel = new FQueryPanel();

		listPanel = panel.getTable();

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		// create

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					queryPanel.create(getCurrentUiID("003", 1));
					listPanel.create(getCurrentUiID("002", 1));

				}
				catch (ControlException e) {
					LogClient.error(e.getMessage());
					throw new PlatformException(e);
				}
			}
		});

		listPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only double-clicks open the detail dialog; single clicks are left to the list.
				if (e.getClickCount() == 2) {
					new ListMessageDialog(Global.mainFrame, listPanel);
				}
			}
		});

		// The query area starts hidden, with its main height set to 52 before the query panel is
		// added.
		sheet.hideQueryArea(true);
		sheet.setMainQueryAreaHeight(52);
		sheet.addMainQueryArea(queryPanel);

		panel.setTitle("工资支付申请:");
		panel.addQueryComponent(getCmbState());
	}

	@Override
	public void refresh() {
		// The filter is read from the query panel when refresh is called, so changes to the query
		// apply on the next refresh.
		new LoadPayVoucher(this, getWhere(queryPanel), payNormalBusiness).start();
	}

	// 获取组合件
	@Override
	public OperationPanel getPanel() {
		return panel;
	}

	// 获取翻页条
	@Override
	public FPageRoller getPageRoller() {
		return panel.getPageRoller();
	}

	// 获取主体面板
	@Override
	public FramePanel getSheet() {
		return this.sheet;
	}

	/**
	 * 获取可以操作的表*/
	public FTable[] getOperationTable() {
		FTable[] table = new FTable[1];
		table[0] = listPanel;
		return table;
	}

	public FQueryPanel getQueryPanel() {
		return queryPanel;
	}

	@Override
	public int loadRowsCount() {
		// Uses the same query-panel filter as refresh, so the count agrees with the loaded page.
		return payNormalBusiness.loadPayReqCount(this.getUser(), getWhere(queryPanel), getCurrentState());
	}

	public XMLData getTreeData() {
		return data;
	}

}
