package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPlanBound;
import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

/*
* 说明：支付申请批量录入界面
*/
/**
 * Batch input of pay requests: the upper list shows the pay requests of the current state, the lower
 * list the plan quotas allowed by the chosen batch input rule (BatchInputConfigure). PABatchInputAction
 * turns the selected quotas into requests by the rule's percentages.
 */
public class PABatchInputPanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	// 双列表界面构建面板
	private DoubleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithTree sheet;

	// 支付申请列表
	FListPanel topTable;

	// 计划额度列表
	private FListPanel lowTable;

	// 主数据查询
	private FQueryPanel queryPanel;

	private FTree tree;

	// 批量录入规则
	private FComboBox ruleBox;

	// 当前规则
	private BatchInputConfigure localConfigure;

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

		panel.setHighTitle("支付申请：");
		panel.setLowTitle("计划额度：");
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		queryPanel = new FQueryPanel();
		try {
			queryPanel.create(getCurrentUiID("003", 1));
			topTable.create(getCurrentUiID("002", 1));
			lowTable.create(getCurrentUiID("002", 2));
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		sheet.addMainQueryArea(queryPanel);
		panel.addQueryComponentToHigh(getCmbState());

		// 批量录入规则下拉框：值为规则编码，显示规则名称
		ruleBox = new FComboBox();
		ruleBox.setTitle("录入规则：");
		ruleBox.setPreferredSize(new Dimension(240, 20));
		List rules = BatchInputConfigure.getRuleNames();
		StringBuffer model = new StringBuffer();
		for (int i = 0; rules != null && i < rules.size(); i++) {
			XMLData rule = (XMLData) rules.get(i);
			model.append(rule.getSubObject("code")).append("#").append(
					rule.getSubObject("name")).append("+");
		}
		if (model.length() > 0) {
			model.deleteCharAt(model.length() - 1);
		}
		ruleBox.setRefModel(model.toString());
		loadConfigure();
		ruleBox.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				// 更换规则后按新规则的控制条件重新加载额度
				loadConfigure();
				lowTable.setData(null);
				showPlanBound();
			}
		});
		panel.addQueryComponentToLow(ruleBox);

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
	}

	/**
	 * 载入下拉框选中的规则；没有规则时为空规则
	 */
	private void loadConfigure() {
		Object code = ruleBox.getValue();
		if (code == null || code.toString().equals("")) {
			localConfigure = new BatchInputConfigure();
		} else {
			localConfigure = new BatchInputConfigure(code.toString());
		}
	}

	/**
	 * <p>
	 * 例行刷新数据操作：加载支付申请，需要时重新加载额度
	 */
	protected void refresh() {
		new LoadPayVoucher(this, payNormalBusiness, getWhere(queryPanel, tree)).start();
		if (getNeedRefreshAll()) {
			lowTable.setData(null);
			showPlanBound();
		}
	}

	/**
	 * 按导航树、票据类型和当前规则的控制条件加载计划额度
	 */
	public void showPlanBound() {
		WhereObject where = getBlanceWhere(null, tree, getUser().getBilltype_code());
		if (localConfigure != null) {
			where = localConfigure.getControlWhere(where);
		}
		new LoadPlanBound(this, payNormalBusiness, panel.getPageRollerLow(), null, where).start();
	}

	/**
	 * 当前所选的批量录入规则
	 */
	public BatchInputConfigure getLocalConfigure() {
		return localConfigure;
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件：0为支付申请，1为计划额度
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
		return payNormalBusiness.loadPayVoucherCount(getUser(), getWhere(queryPanel, tree),
				getCurrentState());
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRollerHigh();
	}
}
