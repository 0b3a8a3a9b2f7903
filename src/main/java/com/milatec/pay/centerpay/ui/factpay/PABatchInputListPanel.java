package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 说明：用款申请批量录入的表体面板
 * The body of PABatchInputDialog. The upper table lists the quotas (plan quotas for centerpay, budget
 * quotas otherwise) that match the dialog's header conditions; "增加" turns the selected quotas into
 * input rows of the lower, editable table, which carry the quota's sum_id and elements and take the
 * amount, payee account and summary. getDetailDataList hands the rows back to the dialog with the
 * header values, the payee account and the summary filled in.
 */
public class PABatchInputListPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// 所属对话框
	private PABatchInputDialog dialog;

	// 额度列表
	private FListPanel tablePanel;

	// 录入列表
	private FListPanel inputListPanel;

	private FButton queryButton;

	private FButton addButton;

	private FButton deleteButton;

	// 支付类型：centerpay为计划额度，其他为指标额度
	private String paytype;

	// 单位编码，额度查询条件
	private String deptCode;

	private IPayNormalBusiness payNormalBusiness = BusinessFactory
			.getPayNormalBusiness();

	public PABatchInputListPanel(PABatchInputDialog dialog, String listInputViewCode,
			List iniDataList, String paytype, String budgetviewcode, List budgetList) {
		this.dialog = dialog;
		this.paytype = paytype;
		init(listInputViewCode, budgetviewcode);
		// 修改时录入列表为要修改的申请，新增时按传入的额度生成录入行
		if (iniDataList != null && iniDataList.size() > 0) {
			setInputListData(iniDataList);
		} else if (budgetList != null && budgetList.size() > 0) {
			doAddAction(budgetList);
		}
		if (budgetList != null) {
			tablePanel.setData(new ArrayList(budgetList));
		}
	}

	private void init(String listInputViewCode, String budgetviewcode) {
		tablePanel = new FListPanel();
		inputListPanel = new FListPanel();
		try {
			tablePanel.create(budgetviewcode);
			inputListPanel.create(listInputViewCode);
		} catch (ControlException e) {
			LogClient.error(e.getMessage());
			throw new ViewException(e.getMessage(), e);
		}
		inputListPanel.setEditable(true);

		queryButton = new FButton();
		queryButton.setTitle("查询额度");
		queryButton.setPreferredSize(new Dimension(80, 22));
		queryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				queryBudget();
			}
		});
		addButton = new FButton();
		addButton.setTitle("增加");
		addButton.setPreferredSize(new Dimension(60, 22));
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List selected = tablePanel.getSelectedData();
				if (selected == null || selected.size() == 0) {
					PlatformTools.showWarningDialog("请选择要录入的额度！");
					return;
				}
				doAddAction(selected);
			}
		});
		deleteButton = new FButton();
		deleteButton.setTitle("删除");
		deleteButton.setPreferredSize(new Dimension(60, 22));
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				inputListPanel.stopEditing();
				inputListPanel.deleteSelectedRows();
			}
		});

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.setBorder(BorderFactory.createTitledBorder("额度"));
		JPanel topButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topButtons.add(queryButton);
		topButtons.add(addButton);
		topPanel.add(topButtons, BorderLayout.NORTH);
		topPanel.add(tablePanel, BorderLayout.CENTER);

		JPanel lowPanel = new JPanel(new BorderLayout());
		lowPanel.setBorder(BorderFactory.createTitledBorder("用款申请明细"));
		JPanel lowButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lowButtons.add(deleteButton);
		lowPanel.add(lowButtons, BorderLayout.NORTH);
		lowPanel.add(inputListPanel, BorderLayout.CENTER);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPanel, lowPanel);
		split.setResizeWeight(0.4);
		split.setOneTouchExpandable(true);
		setLayout(new BorderLayout());
		add(split, BorderLayout.CENTER);
	}

	/**
	 * 按头表条件（和单位）查询额度
	 */
	private void queryBudget() {
		DisplayPanel panel = dialog.getPanel();
		WhereObject where = panel.getBlanceWhere(dialog.getTotalpanel(), null, panel.getUser()
				.getBilltype_code());
		if (deptCode != null) {
			ConditionObj obj = (ConditionObj) where.getObject();
			if (obj == null) {
				obj = new ConditionObj();
			}
			obj.add("and", "en_code", "=", deptCode);
			where.setObject(obj);
		}
		tablePanel.setData(loadBudget(where));
	}

	/**
	 * 额度：centerpay 为计划额度，其他为指标额度；返回行数据
	 */
	private List loadBudget(WhereObject where) {
		DisplayPanel panel = dialog.getPanel();
		List list;
		if ("centerpay".equals(paytype)) {
			list = payNormalBusiness.loadAllPlanBound(panel.getUser(), where, null);
		} else {
			list = payNormalBusiness.loadAllBudgetBound(panel.getUser(), where, null);
		}
		List rows = new ArrayList();
		for (int i = 0; list != null && i < list.size(); i++) {
			Object o = list.get(i);
			if (o instanceof FCtrlRecordDTO) {
				rows.add(((FCtrlRecordDTO) o).toXMLData());
			} else {
				rows.add(o);
			}
		}
		return rows;
	}

	/**
	 * 按额度生成录入行：带上额度的要素和 sum_id，金额待录入
	 */
	public void doAddAction(List budgetList) {
		inputListPanel.stopEditing();
		for (int i = 0; i < budgetList.size(); i++) {
			XMLData budget = (XMLData) budgetList.get(i);
			XMLData row = new XMLData();
			row.putAll(budget);
			row.remove("id");
			row.put("pay_money", null);
			inputListPanel.addRow(row);
		}
	}

	/**
	 * 重新查询额度，刷新可用金额
	 */
	public void refreshBanlance() {
		// 保存后录入区已清空，按头表条件重新查询，显示保存后的可用金额
		queryBudget();
	}

	/**
	 * 录入的明细：每行补上头表的值、收款账户和摘要
	 */
	public List getDetailDataList() {
		inputListPanel.stopEditing();
		List rows = inputListPanel.getData();
		if (rows == null) {
			return null;
		}
		XMLData total = dialog.getTotalData();
		List result = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			XMLData row = (XMLData) rows.get(i);
			if (total != null) {
				Iterator it = total.keySet().iterator();
				while (it.hasNext()) {
					Object key = it.next();
					if (row.get(key) == null && total.get(key) != null) {
						row.put(key, total.get(key));
					}
				}
			}
			XMLData account = dialog.getPayeeDataByID("PAYEE_ACCOUNT", row);
			if (account != null) {
				row.put("payee_account_id", account.get("chr_id"));
				row.put("payee_account_no", account.get("account_no"));
				row.put("payee_account_name", account.get("payee_name") != null ? account
						.get("payee_name") : account.get("chr_name"));
				row.put("payee_account_bank", account.get("bank_name"));
			}
			XMLData summary = dialog.getPayeeDataByID("PAY_SUMMARY", row);
			if (summary != null) {
				row.put("pay_summary_id", summary.get("chr_id"));
				row.put("pay_summary_code", summary.get("chr_code"));
				row.put("pay_summary_name", summary.get("chr_name"));
			}
			result.add(row);
		}
		return result;
	}

	/**
	 * 设置单位编码，之后的额度查询只取该单位的额度
	 */
	public void setDeptData(String code) {
		this.deptCode = code;
	}

	public void setInputListData(List list) {
		inputListPanel.setData(list == null ? null : new ArrayList(list));
	}

	public FListPanel getInputListPanel() {
		return inputListPanel;
	}

	public FListPanel getTablePanel() {
		return tablePanel;
	}
}
