package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayClearBill;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
* 说明：清算单生成及打印界面
*/
/**
 * Clear bill module: the upper table lists the pay clear bills of the current state (LoadPayClearBill,
 * which sorts them by date in state 002), the lower table the pay vouchers of the selected bill.
 * The details are loaded once and kept under the row's "details" key, where
 * PACreateClearBillExportAction also looks for them.
 */
public class PACreateClearBillPrint extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	// 双列表界面构建面板
	private DoubleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithTree sheet;

	// 清算单列表
	FListPanel topTable;

	// 明细列表
	private FListPanel lowTable;

	// 主数据查询
	private FQueryPanel queryPanel;

	private FTree tree;

	private IPayNormalBusiness payNormalBusiness;

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {
		panel = new DoubleListWithExplain();
		panel.hideExplainArea(true);
		panel.setLowPageRollerVisible(false);
		sheet = new FramePanelWithTree(panel, this);
		tree = sheet.getTreePanel().getNavigateTree();
		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

		panel.setHighTitle("清算单：");
		panel.setLowTitle("支付明细：");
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

		// 选中清算单时加载其支付明细，首次加载后缓存在行数据中
		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) {
					return;
				}
				XMLData xml = topTable.getCurrentRow();
				if (xml == null) {
					return;
				}
				if (xml.get("details") == null) {
					WhereObject where = new WhereObject();
					where.andParam("clear_bill_id", "=", xml.get("id"));
					List list = payNormalBusiness.loadPayVoucherNoWf(getUser(), where, null);
					xml.put("details", list);
				}
				lowTable.setData((List) xml.get("details"));
			}
		});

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
	 * 例行刷新数据操作：重新加载清算单，清空明细
	 */
	protected void refresh() {
		lowTable.setData(null);
		new LoadPayClearBill(this, payNormalBusiness, getWhere(queryPanel, tree)).start();
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件：0为清算单，1为明细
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
		return payNormalBusiness.loadPayClearBillCount(getUser(), getWhere(queryPanel, tree),
				getCurrentState());
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRollerHigh();
	}
}
