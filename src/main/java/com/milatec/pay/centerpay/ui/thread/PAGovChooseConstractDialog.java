package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.control.FButton;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * 说明：政府采购合同查看对话框
 * Shows the procurement contracts (or contract quotas) that PAGovChooseContractAction and
 * PAGovContractByPayAction found for the selected plan or pay request.
 */
public class PAGovChooseConstractDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	// 显示的列：字段名
	private static final String[] FIELDS = { "gpbarn_code", "gpbarn_name", "gpplan_code",
			"gpplan_name", "prov_code", "prov_name", "avi_money", "canuse_money" };

	// 显示的列：标题
	private static final String[] TITLES = { "采购合同号", "采购合同名称", "采购计划号", "采购计划名称",
			"供应商编码", "供应商", "合同金额", "可用金额" };

	private DisplayPanel panel;

	private List contractList;

	private JTable table;

	public PAGovChooseConstractDialog(JFrame parent, DisplayPanel panel, List contractList) {
		super(parent, "政府采购合同", true);
		this.panel = panel;
		this.contractList = contractList;
		init();
		setSize(new Dimension(760, 350));
		Dimension dim = getToolkit().getScreenSize();
		setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	private void init() {
		table = new JTable(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				return contractList == null ? 0 : contractList.size();
			}

			public int getColumnCount() {
				return FIELDS.length;
			}

			public String getColumnName(int column) {
				return TITLES[column];
			}

			public Object getValueAt(int row, int column) {
				Object value = ((XMLData) contractList.get(row)).get(FIELDS[column]);
				return value == null ? "" : value;
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		FButton close = new FButton();
		close.setTitle("关闭");
		close.setPreferredSize(new Dimension(80, 25));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(close);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}
}
