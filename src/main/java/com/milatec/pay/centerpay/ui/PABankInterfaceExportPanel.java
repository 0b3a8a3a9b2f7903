package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
* 说明：银行接口批量导出界面
*/
/**
 * Bank interface batch export module. The upper list has one row for each of the six kinds of
 * clearing bill (its "index" 0 to 5 is the kind PABankInterfaceExportAction exports): accredit quota
 * clear notices, direct pay clear bills, and the accredit/direct forward and refund agent bills,
 * with their number and sum in the current state (001 not exported, 002 exported on the export
 * date). The lower list shows the bills of the selected kind; bills shielded there are left out of
 * the export. Their ids are cached per kind in getCacheSB(), separated by "," with every 500th
 * closed by ";" (the groups the load queries split on), and counted in getDeleteIDNum().
 */
public class PABankInterfaceExportPanel extends DisplayPanel {

	private static final long serialVersionUID = 1L;

	// 单据种类名称，下标即导出时的单据类型标志
	private static final String[] BILL_NAMES = { "授权额度清算通知单", "直接支付汇总清算单",
			"授权支付正向划款清算单", "直接支付正向划款清算单", "授权支付退款划款清算单", "直接支付退款划款清算单" };

	// 双列表界面构建面板
	private DoubleListWithExplain panel;

	// 单据界面构建面板
	private FramePanelWithQuery sheet;

	// 单据种类汇总列表
	FListPanel topTable;

	// 单据明细列表
	private FListPanel lowTable;

	// 导出日期
	private FTextField dateField;

	// 屏蔽按钮
	private FButton shieldButton;

	// 日期条件是否可用
	private boolean dateFlag = true;

	// 导出日期(yyyy-MM-dd)
	private String strExportDate = "";

	// 每类单据已屏蔽的单据ID
	private StringBuffer[] cacheSB = new StringBuffer[6];

	// 每类单据已屏蔽的单据数
	private int[] deleteIDNum = new int[6];

	private IPayNormalBusiness payNormalBusiness;

	private IPayConfigure payConfigure;

	/**
	 * <p>
	 * 模块初始化
	 */
	public void init() {
		for (int i = 0; i < cacheSB.length; i++) {
			cacheSB[i] = new StringBuffer();
		}
		panel = new DoubleListWithExplain();
		panel.hideExplainArea(true);
		panel.setHighPageRollerVisible(false);
		panel.setLowPageRollerVisible(false);
		sheet = new FramePanelWithQuery(panel);
		this.setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);

		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		payConfigure = BusinessFactory.getPayConfigure();

		panel.setHighTitle("清算单据：");
		panel.setLowTitle("单据明细：");
		topTable = panel.getHighTable();
		lowTable = panel.getLowTable();
		try {
			topTable.create(getCurrentUiID("002", 1));
			lowTable.create(getCurrentUiID("002", 2));
		} catch (Exception e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}

		// 已导出状态下按导出日期查询
		dateField = new FTextField();
		dateField.setTitle("导出日期：");
		dateField.setPreferredSize(new Dimension(200, 20));
		sheet.addMainQueryArea(dateField);
		sheet.setStaticQueryAreaHeight(0);
		panel.addQueryComponentToHigh(getCmbState());

		topTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					showBills();
				}
			}
		});

		shieldButton = new FButton();
		shieldButton.setTitle("屏蔽");
		shieldButton.setBorderVisible(true);
		shieldButton.setPreferredSize(new Dimension(60, 20));
		shieldButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shieldSelectedBills();
			}
		});
		panel.addQueryComponentToLow(shieldButton);
	}

	/**
	 * <p>
	 * 例行刷新数据操作：按状态和导出日期重新统计六类单据
	 */
	protected void refresh() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			readDate();
			lowTable.setData(null);
			List rows = new ArrayList();
			if (dateFlag) {
				String state = getCurrentState();
				String direct = payConfigure.getDirectPKCode();
				String accredit = payConfigure.getAccreditPKCode();
				List[] sums = new List[6];
				sums[0] = payNormalBusiness.loadNumAndMoneyByAccreditPlanClearBillSql(getUser(),
						state, strExportDate);
				sums[1] = payNormalBusiness.loadNumAndMoneyByPayClearBillSql(getUser(), state,
						strExportDate, direct);
				sums[2] = payNormalBusiness.loadNumAndMoneyByPayAgentBillSql(getUser(), state,
						strExportDate, accredit, true);
				sums[3] = payNormalBusiness.loadNumAndMoneyByPayAgentBillSql(getUser(), state,
						strExportDate, direct, true);
				sums[4] = payNormalBusiness.loadNumAndMoneyByPayAgentBillSql(getUser(), state,
						strExportDate, accredit, false);
				sums[5] = payNormalBusiness.loadNumAndMoneyByPayAgentBillSql(getUser(), state,
						strExportDate, direct, false);
				for (int i = 0; i < 6; i++) {
					XMLData row = new XMLData();
					row.put("index", String.valueOf(i));
					row.put("bill_name", BILL_NAMES[i]);
					Object num = null;
					Object money = null;
					if (sums[i] != null && sums[i].size() > 0) {
						XMLData sum = (XMLData) sums[i].get(0);
						num = sum.get("billnum");
						money = sum.get("summoney");
					}
					row.put("bill_num", num == null ? "0" : num.toString());
					row.put("sum_money", money == null ? "0.00" : money.toString());
					row.put("shield_num", String.valueOf(deleteIDNum[i]));
					rows.add(row);
				}
			}
			topTable.setData(rows);
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * 读取导出日期：未导出状态不看日期；已导出状态下日期为空时取全部，非 yyyy-MM-dd 时日期条件不可用
	 */
	private void readDate() {
		Object value = dateField.getValue();
		strExportDate = value == null ? "" : value.toString().trim();
		dateFlag = true;
		if ("001".equals(getCurrentState()) || strExportDate.equals("")) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		try {
			format.parse(strExportDate);
		} catch (ParseException e) {
			dateFlag = false;
			PlatformTools.showWarningDialog("导出日期格式应为yyyy-MM-dd！");
		}
	}

	/**
	 * 加载当前选中种类的单据明细（不含已屏蔽的单据）
	 */
	private void showBills() {
		XMLData row = topTable.getCurrentRow();
		if (row == null || !dateFlag) {
			return;
		}
		int index = Integer.parseInt(row.get("index").toString());
		String state = getCurrentState();
		String ids = getDeleteIDStr(index);
		List list = null;
		switch (index) {
		case 0:
			list = payNormalBusiness.loadBankInterfaceAccreditPlanClearBill(state, strExportDate,
					null, ids, true, null);
			break;
		case 1:
			list = payNormalBusiness.loadBankInterfacePayClearBill(state, strExportDate,
					payConfigure.getDirectPKCode(), null, ids, true, null);
			break;
		case 2:
			list = payNormalBusiness.loadBankInterfacePayAgentBill(state, strExportDate,
					payConfigure.getAccreditPKCode(), null, ids, true, true, null);
			break;
		case 3:
			list = payNormalBusiness.loadBankInterfacePayAgentBill(state, strExportDate,
					payConfigure.getDirectPKCode(), null, ids, true, true, null);
			break;
		case 4:
			list = payNormalBusiness.loadBankInterfacePayAgentBill(state, strExportDate,
					payConfigure.getAccreditPKCode(), null, ids, true, false, null);
			break;
		case 5:
			list = payNormalBusiness.loadBankInterfacePayAgentBill(state, strExportDate,
					payConfigure.getDirectPKCode(), null, ids, true, false, null);
			break;
		}
		lowTable.setData(list);
	}

	/**
	 * 屏蔽明细中选中的单据，使其不参与导出
	 */
	private void shieldSelectedBills() {
		XMLData row = topTable.getCurrentRow();
		List selected = lowTable.getSelectedData();
		if (row == null || selected == null || selected.size() == 0) {
			PlatformTools.showWarningDialog("请选择要屏蔽的单据！");
			return;
		}
		int index = Integer.parseInt(row.get("index").toString());
		for (int i = 0; i < selected.size(); i++) {
			XMLData bill = (XMLData) selected.get(i);
			cacheSB[index].append(bill.get("id"));
			deleteIDNum[index]++;
			// 每500个ID为一组，组间以分号分隔
			if (deleteIDNum[index] % 500 == 0) {
				cacheSB[index].append(";");
			} else {
				cacheSB[index].append(",");
			}
		}
		row.put("shield_num", String.valueOf(deleteIDNum[index]));
		topTable.updateUI();
		showBills();
	}

	/**
	 * 已屏蔽的ID串，去掉末尾的分隔符
	 */
	private String getDeleteIDStr(int index) {
		StringBuffer sb = cacheSB[index];
		if (sb == null || sb.length() == 0) {
			return null;
		}
		return sb.substring(0, sb.length() - 1);
	}

	public boolean isDateFlag() {
		return dateFlag;
	}

	public String getStrExportDate() {
		return strExportDate;
	}

	public int[] getDeleteIDNum() {
		return deleteIDNum;
	}

	public StringBuffer[] getCacheSB() {
		return cacheSB;
	}

	/**
	 * <p>
	 * 获取数据操作的Table组件：0为单据种类，1为单据明细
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
	 * 六类单据，不分页
	 */
	public int loadRowsCount() {
		return 6;
	}

	public FPageRoller getPageRoller() {
		return panel.getPageRollerHigh();
	}
}
