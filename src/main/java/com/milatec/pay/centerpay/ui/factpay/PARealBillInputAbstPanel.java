package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.PADetailDialog;
import com.milatec.pay.centerpay.ui.thread.LoadPlanBound;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.BlanceQueryPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Base of the real voucher input modules: the upper list shows the voucher bills of the current
 * state, the lower list the quotas to enter them against (plan quotas unless a subclass loads
 * others through getQuotaTitle() and loadBound()).
 */
abstract class PARealBillInputAbstPanel extends DisplayPanel {


	private static final long serialVersionUID = 1L;

	// 双列表界面构建面板
	private DoubleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithTree sheet;

	// 上面凭证单列表
	FListPanel topTable;

	// 下面额度列表
	private FListPanel lowTable;

	// 主数据查询
	private FQueryPanel queryPanel;

	private FTree tree;

	// 额度查询
	private BlanceQueryPanel blanceQueryPanel;

	// 额度查询条件
	private FQueryPanel blancePanel;

	private FButton queryButton;

	private IPayNormalBusiness payNormalBusiness;

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {
		panel = new DoubleListWithExplain();
		panel.hideExplainArea(true);
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		panel.setHighTitle("实拨凭证：");
		panel.setLowTitle(getQuotaTitle() + "：");
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		queryPanel = new FQueryPanel();
		String lowUiId = getCurrentUiID("002", 2);
		try {
			queryPanel.create(getCurrentUiID("003", 1));
			topTable.create(getCurrentUiID("002", 1));
			if (lowUiId != null && !lowUiId.equals("")) {
				lowTable.create(lowUiId);
			}
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		sheet.addMainQueryArea(queryPanel);
		panel.addQueryComponentToHigh(getCmbState());

		// 双击行时打开明细对话框
		topTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (topTable.getCurrentRow() == null) {
						return;
					}
					new PADetailDialog(Global.mainFrame, topTable);
				}
			}
		});

		// A module without a quota view works without quotas: the lower list is hidden.
		if (lowUiId == null || lowUiId.equals("")) {
			panel.hideLowList();
			return;
		}

		queryButton = new FButton();
		queryButton.setTitle("查询" + getQuotaTitle());
		queryButton.setBorderVisible(true);
		queryButton.setPreferredSize(new Dimension(80, 20));
		queryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				blanceQueryPanel = new BlanceQueryPanel(Global.mainFrame, blancePanel,
						getCurrentUiID("003", 2), "查询" + getQuotaTitle());
				blanceQueryPanel.show();
				// 提交查询时才更新额度列表
				if (blanceQueryPanel.isQuery()) {
					blancePanel = blanceQueryPanel.getQueryPanel();
					showPlanBound(blancePanel);
				}
			}
		});
		panel.addBudgetQueryButtonToLow(queryButton);
	}

	/**
	 * <p>
	 * 例行刷新数据操作：加载凭证单，需要时重新加载额度
	 */
	protected void refresh() {
		new LoadPayVoucherBill(this, payNormalBusiness, getWhere(queryPanel, tree)).start();
		if (getNeedRefreshAll() && panel.getSingleListLow().isVisible()) {
			lowTable.setData(null);
			showPlanBound(blancePanel);
		}
	}

	/**
	 * 查询额度信息，参数为空时只带导航树和票据类型条件
	 */
	public void showPlanBound(FQueryPanel blanceQuery) {
		WhereObject where = getBlanceWhere(blanceQuery, tree, getUser().getBilltype_code());
		loadBound(payNormalBusiness, panel.getPageRollerLow(), where);
	}

	/**
	 * 额度名称（列表标题和查询按钮用）
	 */
	protected String getQuotaTitle() {
		return "计划额度";
	}

	/**
	 * 加载额度列表
	 */
	protected void loadBound(IPayNormalBusiness business, FPageRoller roller, WhereObject where) {
		new LoadPlanBound(this, business, roller, null, where).start();
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件：0为凭证单，1为额度
	 */
	public FTable[] getOperationTable() {
		FTable[] table = new FTable[2];
		table[0] = topTable;
		table[1] = lowTable;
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
		return payNormalBusiness.loadPayVoucherBillCount(getUser(), getWhere(queryPanel, tree),
				getCurrentState());
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRollerHigh();
	}
}
