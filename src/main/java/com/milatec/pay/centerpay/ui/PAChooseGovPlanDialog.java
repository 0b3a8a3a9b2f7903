package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.control.FButton;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * 说明：政府采购额度选择对话框
 * Lists the procurement contract quotas that PAGovInputDialog found for its plan; the chosen one
 * (OK button or double click) is handed back through PAGovInputDialog.setGovPlan.
 */
public class PAChooseGovPlanDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	// 显示的列：字段名
	static final String[] FIELDS = { "gpbarn_code", "gpbarn_name", "gpplan_code",
			"gpplan_name", "prov_name", "avi_money", "canuse_money" };

	// 显示的列：标题
	static final String[] TITLES = { "采购合同号", "采购合同名称", "采购计划号", "采购计划名称",
			"供应商", "合同明细总金额", "可申请合同明细金额" };

	private PAGovInputDialog dialog;

	private List govList;

	private JTable table;

	private FButton sure;

	private FButton cancel;

	public PAChooseGovPlanDialog(JFrame parent, PAGovInputDialog dialog, List govList) {
		super(parent, "选择政府采购额度", true);
		this.dialog = dialog;
		this.govList = govList;
		init();
		setSize(new Dimension(700, 350));
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	private void init() {
		table = new JTable(new XMLDataTableModel(govList, FIELDS, TITLES));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
					choose();
				}
			}
		});
		// 只有一条时默认选中
		if (govList != null && govList.size() == 1) {
			table.setRowSelectionInterval(0, 0);
		}

		JPanel buttonPanel = new JPanel(new FlowLayout());
		sure = new FButton();
		sure.setTitle("确定");
		sure.setPreferredSize(new Dimension(80, 25));
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				choose();
			}
		});
		cancel = new FButton();
		cancel.setTitle("取消");
		cancel.setPreferredSize(new Dimension(80, 25));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(sure);
		buttonPanel.add(cancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * 将选中的额度交回录入对话框
	 */
	private void choose() {
		int row = table.getSelectedRow();
		if (row < 0) {
			PlatformTools.showWarningDialog("请选择一条政府采购额度！");
			return;
		}
		dialog.setGovPlan((XMLData) govList.get(row));
		dispose();
	}

	/**
	 * Read-only table model over a list of XMLData rows, one column a field.
	 */
	static class XMLDataTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		private final List rows;

		private final String[] fields;

		private final String[] titles;

		XMLDataTableModel(List rows, String[] fields, String[] titles) {
			this.rows = rows;
			this.fields = fields;
			this.titles = titles;
		}

		public int getRowCount() {
			return rows == null ? 0 : rows.size();
		}

		public int getColumnCount() {
			return fields.length;
		}

		public String getColumnName(int column) {
			return titles[column];
		}

		public Object getValueAt(int row, int column) {
			Object value = ((XMLData) rows.get(row)).get(fields[column]);
			return value == null ? "" : value;
		}
	}
}
