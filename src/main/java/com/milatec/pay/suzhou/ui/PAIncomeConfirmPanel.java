package com.milatec.pay.suzhou.ui;

import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pay.suzhou.thread.LoadSpecialBill;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.springframework.beans.factory.BeanFactory;

/**
 * <p>Title: 收入确认</p>
 * <p>Description: the income (special bill) list of the current state, with query panel and
 * navigation tree; the PAIncome* actions input, modify, delete and put into effect the selected
 * bills. The input form the input/modify dialog shows (view type 001) is kept here, so it is
 * built once.</p>
 */
public class PAIncomeConfirmPanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	private FramePanelWithTree sheet;

	private SingleListWithExplain panel;

	private FListPanel topTable;

	private FQueryPanel queryPanel;

	private FTree tree;

	private FInputPanel inputPane;

	private IPaySuzhouBusiness paysuzhouBusiness;

	public void init() {
		if (paysuzhouBusiness == null) {
			BeanFactory factory = BeanFactoryUtil
					.getBeanFactory("paysuzhou-local.xml");
			paysuzhouBusiness = (IPaySuzhouBusiness) factory
					.getBean("pay.paySuzhouBusiness");
		}
		panel = new SingleListWithExplain();
		topTable = panel.getTable();
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		this.add(sheet, BorderLayout.CENTER);
		panel.setTitle("收入：");
		panel.hideExplainArea(true);
		queryPanel = new FQueryPanel();
		try {
			queryPanel.create(getCurrentUiID("003", 1));
			topTable.create(getCurrentUiID("002", 1));
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new PlatformException(e.getMessage(), e);
		}
		topTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && topTable.getCurrentRow() != null) {
					topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					new ListMessageDialog(Global.mainFrame, topTable);
					topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
		sheet.setStaticQueryAreaHeight(0);
		sheet.addMainQueryArea(queryPanel);
		panel.addQueryComponent(getCmbState());
	}

	public void refresh() {
		new LoadSpecialBill(this, paysuzhouBusiness, getWhere(queryPanel, tree))
				.start();
	}

	/**
	 * The income input form (view type 001), built on first use.
	 */
	public FInputPanel getInputPane() {
		if (inputPane == null) {
			FInputPanel input = new FInputPanel();
			try {
				input.create(getCurrentUiID("001", 1));
			} catch (ControlException e) {
				LogClient.error(e.getMessage());
				throw new PlatformException(e.getMessage(), e);
			}
			inputPane = input;
		}
		return inputPane;
	}

	public int loadRowsCount() {
		return paysuzhouBusiness.loadSpecialBillCount(getUser(), getWhere(
				queryPanel, tree), getCurrentState());
	}

	public FTable[] getOperationTable() {
		return new FTable[] { topTable };
	}

	public FramePanel getSheet() {
		return sheet;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRoller();
	}
}
