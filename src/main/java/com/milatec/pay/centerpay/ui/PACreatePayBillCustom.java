package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

/*
* 说明：生成支付凭证(自定义合单规则)界面
*/
/**
 * Custom merge of pay details into vouchers: the upper list shows the pay details that the current
 * query and tree select in the current state, with their count (piece) and total (money); the lower
 * list shows the voucher bills already formed from details under the same conditions.
 * PACreateSumPayAction merges the details selected by filter and then calls ownerRefresh and
 * voucherListRefresh.
 */
public class PACreatePayBillCustom extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	// 当前条件下可合单的明细笔数
	public String piece = "0";

	// 当前条件下可合单的明细合计金额
	public String money = "0";

	// 当前查询条件，合单时按此条件取明细
	public WhereObject filter;

	// 双列表界面构建面板
	private DoubleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithTree sheet;

	// 支付明细列表
	FListPanel topTable;

	// 支付凭证列表
	private FListPanel lowTable;

	// 主数据查询
	private FQueryPanel queryPanel;

	private FTree tree;

	// 笔数和金额显示
	private FLabel sumLabel;

	private IPayNormalBusiness payNormalBusiness;

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {
		panel = new DoubleListWithExplain();
		panel.hideExplainArea(true);
		panel.setHighPageRollerVisible(false);
		panel.setLowPageRollerVisible(false);
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		panel.setHighTitle("支付明细：");
		panel.setLowTitle("支付凭证：");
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

		sumLabel = new FLabel();
		sumLabel.setForeground(Color.RED);
		panel.addQueryComponentToHigh(sumLabel);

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
	 * <p>
	 * 例行刷新数据操作
	 */
	protected void refresh() {
		ownerRefresh();
		voucherListRefresh();
	}

	/**
	 * 按当前查询条件和状态重新加载支付明细，并重新计算笔数和金额
	 */
	public void ownerRefresh() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		filter = getWhere(queryPanel, tree);
		topTable.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(topTable);
		try {
			// 汇总笔数与金额
			List sumList = payNormalBusiness.loadPaySumReq(getUser(), getWhere(queryPanel, tree),
					getCurrentState(), null, 0);
			piece = "0";
			money = "0";
			if (sumList != null && sumList.size() > 0) {
				XMLData sum = (XMLData) sumList.get(0);
				if (sum.get("sum_piece") != null) {
					piece = sum.get("sum_piece").toString();
				}
				if (sum.get("sum_money") != null) {
					money = sum.get("sum_money").toString();
				}
			}
			sumLabel.setText(new StringBuffer("共【").append(piece).append("】笔，合计【")
					.append(money).append("】元").toString());
			// 全部明细
			List list = payNormalBusiness.loadPaySumReq(getUser(), getWhere(queryPanel, tree),
					getCurrentState(), null, 2);
			topTable.setData(list);
		} finally {
			PlatformTools.replaceTableAsDone(c, topTable);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * 加载由当前查询条件下的明细生成的支付凭证
	 */
	public void voucherListRefresh() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		lowTable.setData(null);
		try {
			List list = payNormalBusiness.loadPayVoucherBillAsDetail(getUser(),
					getWhere(queryPanel, tree), null);
			lowTable.setData(list);
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件：0为支付凭证，1为支付明细
	 */
	public FTable[] getOperationTable() {
		FTable[] table = new FTable[2];
		table[0] = lowTable;
		table[1] = topTable;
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
	 * 明细全部显示，不分页
	 */
	public int loadRowsCount() {
		return new java.math.BigDecimal(piece).intValue();
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRollerHigh();
	}
}
