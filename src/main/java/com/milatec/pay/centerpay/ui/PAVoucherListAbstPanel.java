package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Base of the single-list voucher modules: lists the voucher bills of the module by workflow state
 * under the title getListTitle() gives; a double click opens the row's detail.
 */
abstract class PAVoucherListAbstPanel extends DisplayPanel {


	private static final long serialVersionUID = 1L;

	// 单列表界面构建面板
	private SingleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithQuery sheet;

	// 凭证单列表
	FListPanel listPanel;

	// 主数据查询
	private FQueryPanel queryPanel;

	private IPayNormalBusiness payNormalBusiness;

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {
		panel = new SingleListWithExplain();
		panel.hideExplainArea(true);
		panel.setTitle(getListTitle());
		sheet = new FramePanelWithQuery(panel);
		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		listPanel = panel.getTable();
		queryPanel = new FQueryPanel();
		sheet.addMainQueryArea(queryPanel);
		try {
			listPanel.create(getCurrentUiID("002", 1));
			queryPanel.create(getCurrentUiID("003", 1));
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		panel.addQueryComponent(getCmbState());

		// 双击行时打开明细对话框
		listPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (listPanel.getCurrentRow() == null) {
						return;
					}
					new PADetailDialog(Global.mainFrame, listPanel);
				}
			}
		});
	}

	/**
	 * 列表标题
	 */
	protected abstract String getListTitle();

	/**
	 * <p>
	 * 例行刷新数据操作：按查询条件和当前状态加载凭证单
	 */
	protected void refresh() {
		new LoadPayVoucherBill(this, payNormalBusiness, getWhere(queryPanel)).start();
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件
	 */
	public FTable[] getOperationTable() {
		FTable[] table = new FTable[1];
		table[0] = listPanel;
		return table;
	}

	public FramePanel getSheet() {
		return sheet;
	}

	public OperationPanel getPanel() {
		return panel;
	}

	/**
	 * <p>
	 * 计算在不分页情况下总的数据行数
	 */
	public int loadRowsCount() {
		return payNormalBusiness.loadPayVoucherBillCount(getUser(), getWhere(queryPanel), getCurrentState());
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRoller();
	}
}
