package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * The export field list of one side (bill or detail) of an interface: the FieldInfo rows in
 * export order, with buttons to choose fields from the table (the listener given by
 * addChooseListener opens the choice), to add a constant/default field, to edit the selected
 * field (or double click it) and to remove it. Read-only unless enabled by configEnable.
 */
public class ChooseFiledPanel extends JPanel implements EnableInterface {

	private static final long serialVersionUID = 1L;

	private FTable table;

	/** the FieldInfo rows shown */
	private List fields = new ArrayList();

	private FButton chooseButton;

	private FButton addButton;

	private FButton modifyButton;

	private FButton deleteButton;

	private boolean enable = true;

	public ChooseFiledPanel() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		table = new FTable();
		addColumn("exportorder", "导出顺序", 60);
		addColumn("column_name", "字段名", 120);
		addColumn("field_name", "字段中文名", 120);
		addColumn("exportfieldname", "导出字段名", 120);
		addColumn("data_type", "数据类型", 80);
		addColumn("dataformat", "数据格式", 80);
		addColumn("defaultvalue", "缺省值", 100);
		this.add(table, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		chooseButton = new FButton();
		chooseButton.setTitle("选择字段");
		addButton = new FButton();
		addButton.setTitle("添加默认字段");
		modifyButton = new FButton();
		modifyButton.setTitle("修改");
		deleteButton = new FButton();
		deleteButton.setTitle("删除");
		buttonPanel.add(chooseButton);
		buttonPanel.add(addButton);
		buttonPanel.add(modifyButton);
		buttonPanel.add(deleteButton);
		this.add(buttonPanel, BorderLayout.NORTH);

		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new AddFieldDialog(Global.mainFrame, ChooseFiledPanel.this)
						.setVisible(true);
			}
		});
		modifyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modifyCurrent();
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteCurrent();
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && enable) {
					modifyCurrent();
				}
			}
		});
	}

	private void addColumn(String id, String title, int width) {
		FBaseTableColumn column = new FBaseTableColumn();
		column.setId(id);
		column.setTitle(title);
		column.setWidth(width);
		table.addColumn(column);
	}

	private void modifyCurrent() {
		FieldInfo current = getCurrentField();
		if (current == null) {
			PlatformTools.showWarningDialog("请先选择字段！");
			return;
		}
		new AddFieldDialog(Global.mainFrame, this, current).setVisible(true);
	}

	private void deleteCurrent() {
		FieldInfo current = getCurrentField();
		if (current == null) {
			PlatformTools.showWarningDialog("请先选择字段！");
			return;
		}
		fields.remove(current);
		showFields();
	}

	private FieldInfo getCurrentField() {
		int row = table.getCurrentRowIndex();
		if (row < 0 || row >= fields.size()) {
			return null;
		}
		return (FieldInfo) fields.get(table.convertViewRowIndexToModel(row));
	}

	/** shows the fields in export order */
	private void showFields() {
		Collections.sort(fields);
		table.setData(fields);
	}

	/**
	 * The listener of the "choose fields" button (it opens the field choice of the table).
	 */
	public void addChooseListener(ActionListener listener) {
		chooseButton.addActionListener(listener);
	}

	/**
	 * Shows the given FieldInfo list; it becomes the list getFileds() returns.
	 */
	public void setFields(List list) {
		fields = list == null ? new ArrayList() : list;
		showFields();
	}

	/**
	 * The FieldInfo list shown (the live list, not a copy).
	 */
	public List getFileds() {
		return fields;
	}

	/**
	 * Adds one field (from the add-field dialog).
	 */
	public void addRow(FieldInfo fieldInfo) {
		fields.add(fieldInfo);
		showFields();
	}

	/**
	 * Shows the list again after the given field was changed in place.
	 */
	public void updateTableUI(FieldInfo fieldInfo) {
		showFields();
	}

	public void configEnable(boolean bool) {
		enable = bool;
		chooseButton.setEnabled(bool);
		addButton.setEnabled(bool);
		modifyButton.setEnabled(bool);
		deleteButton.setEnabled(bool);
	}
}
