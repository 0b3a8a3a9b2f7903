package com.milatec.pay.common.ui;

import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * 批量录入设置: before a batch input, shows the pay kinds of the chosen rule with the share
 * (percent of the usable money) each gets, as the rule sets them; the user may change the
 * shares for this batch. On confirm, flag is true and getActualPencentList() gives the kinds
 * with a share above zero, as XMLData rows with code, name and pencent.
 */
public class BatchInputSetupDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** true when the user confirmed the setup */
	public boolean flag = false;

	/** copies of the rule's rows (code, name, pencent) */
	private List rows = new ArrayList();

	private JTable table;

	public BatchInputSetupDialog(Frame owner, BatchInputConfigure configure) {
		super(owner, "批量录入设置", true);
		List pencentList = configure.getPencentage();
		for (int i = 0; pencentList != null && i < pencentList.size(); i++) {
			XMLData source = (XMLData) pencentList.get(i);
			XMLData row = new XMLData();
			row.put("code", source.getSubObject("code"));
			row.put("name", source.getSubObject("name"));
			row.put("pencent", source.getSubObject("pencent"));
			rows.add(row);
		}
		init(configure);
	}

	private void init(BatchInputConfigure configure) {
		getContentPane().setLayout(new BorderLayout());
		String ruleName = configure.getName();
		getContentPane().add(
				new JLabel("规则：" + (ruleName == null ? "" : ruleName)
						+ "    各支付方式所占百分比："), BorderLayout.NORTH);
		table = new JTable(new PencentModel());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton okButton = new JButton("确定");
		JButton cancelButton = new JButton("取消");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (table.isEditing()) {
					table.getCellEditor().stopCellEditing();
				}
				flag = true;
				setVisible(false);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flag = false;
				setVisible(false);
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(420, 300);
		setLocationRelativeTo(getOwner());
	}

	/**
	 * The pay kinds whose share is above zero: XMLData rows with code, name and pencent.
	 */
	public List getActualPencentList() {
		List list = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			XMLData row = (XMLData) rows.get(i);
			Object pencent = row.getSubObject("pencent");
			if (pencent == null || pencent.toString().trim().equals("")) {
				continue;
			}
			if (new BigDecimal(pencent.toString().trim()).signum() > 0) {
				list.add(row);
			}
		}
		return list;
	}

	/** pay kind, code and editable share */
	private class PencentModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		private final String[] titles = { "支付方式", "编码", "百分比(%)" };

		private final String[] keys = { "name", "code", "pencent" };

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return titles.length;
		}

		public String getColumnName(int column) {
			return titles[column];
		}

		public Object getValueAt(int row, int column) {
			return ((XMLData) rows.get(row)).getSubObject(keys[column]);
		}

		public boolean isCellEditable(int row, int column) {
			return column == 2;
		}

		public void setValueAt(Object value, int row, int column) {
			String text = value == null ? "" : value.toString().trim();
			if (!text.equals("")) {
				BigDecimal share;
				try {
					share = new BigDecimal(text);
				} catch (NumberFormatException e) {
					PlatformTools.showFailDialog("百分比必须是数字！");
					return;
				}
				if (share.signum() < 0 || share.compareTo(new BigDecimal(100)) > 0) {
					PlatformTools.showFailDialog("百分比必须在0到100之间！");
					return;
				}
			}
			((XMLData) rows.get(row)).put("pencent", text);
			fireTableCellUpdated(row, column);
		}
	}
}
