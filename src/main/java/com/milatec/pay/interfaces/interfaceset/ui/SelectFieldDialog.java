/*
 * Shows the fields of a named table in a three-column picker table, loaded through the export-set
 * manager. When the dialog is linked to a ChooseFiledPanel, it hides fields the panel already
 * holds, matching them by field name. Pressing the confirm button calls setFileds, which adds the
 * selected rows to the panel's list, numbers any entries that have no export order, hands the list
 * back and closes the dialog. Each constructor must run init before loading data, because init
 * creates the table.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SelectFieldDialog extends JDialog {
	private JPanel topPanel;
	private JPanel centerPanel;
	private JPanel bottomPanel;
	private FTable table;
	private ChooseFiledPanel cPanel;
	/**
	 * Field initializers run before the constructor bodies, so manager is already set when they
	 * call loadAllFieldList.
	 */
	private IGeneralExportSetManager manager = BusinessFactory
			.getGeneralExportSetManager();

	public SelectFieldDialog() {
		init();
	}

	/**
	 * Shows every field of the table; with no linked panel, the confirm button only closes the
	 * dialog.
	 */
	public SelectFieldDialog(String tablename) {
		init();
		List list = manager.loadAllFieldList(tablename);
		table.setData(list);
	}

	public SelectFieldDialog(String tablename, ChooseFiledPanel cPanel,
			JFrame frame) {
		super(frame);
		this.cPanel = cPanel;
		init();
		List list = manager.loadAllFieldList(tablename);
		// Fields already in the panel's list are dropped, so the same field cannot be picked
		// twice.
		table.setData(deleteUselessFields(list, cPanel.getFileds()));
	}

	/**
	 * Returns the same list instance when useless is null or empty, otherwise a new list without
	 * any entry whose field name appears in useless; for example, names A, B, C minus B give A, C.
	 */
	private List deleteUselessFields(List list, List useless) {
		if (useless == null || useless.size() == 0)
			return list;
		// A set of names makes each membership check constant time instead of a scan of useless.
		Set set = new HashSet();
		for (int i = 0; i < useless.size(); i++) {
			FieldInfo fieldInfo = (FieldInfo) useless.get(i);
			String fieldname = fieldInfo.getFieldName();
			set.add(fieldname);
		}
		List remainList = new ArrayList();
		for (int m = 0; m < list.size(); m++) {
			String name = ((FieldInfo) list.get(m)).getFieldName();
			if (set.contains(name))
				continue;
			remainList.add(list.get(m));
		}
		return remainList;
	}

	/**
	 * Builds the three panels first, then places them in the north, center and south regions of a
	 * BorderLayout.
	 */
	public void init() {
		setSize(540, 480);
		setLocation(50, 50);
		initTopPanel();
		initCenterPanel();
		initBottomPanel();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(topPanel, BorderLayout.NORTH);
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
	}

	public void initTopPanel() {
		topPanel = new JPanel();
	}

	public void initCenterPanel() {
		centerPanel = new JPanel();
		centerPanel.setPreferredSize(new Dimension(500, 450));
		// Column titles read field name, Chinese field name and data type, at widths of 150, 100
		// and 80 pixels.
		table = new FTable(true);
		table.setPreferredSize(new Dimension(500, 400));
		FBaseTableColumn fieldName = new FBaseTableColumn();
		fieldName.setId("column_name");
		fieldName.setTitle("字段名称");
		fieldName.setWidth(150);
		table.addColumn(fieldName);
		FBaseTableColumn cFieldName = new FBaseTableColumn();
		cFieldName.setId("field_name");
		cFieldName.setTitle("字段中文名");
		cFieldName.setWidth(100);
		table.addColumn(cFieldName);
		FBaseTableColumn dataType = new FBaseTableColumn();
		dataType.setId("data_type");
		dataType.setTitle("数据类型");
		dataType.setWidth(80);
		table.addColumn(dataType);
		centerPanel.add(table);
	}

	/**
	 * A single confirm button sits in grid cell (0,0), filling its cell horizontally with 5-pixel
	 * insets on every side.
	 */
	public void initBottomPanel() {
		bottomPanel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		bottomPanel.setLayout(gridbag);
		FButton sure = new FButton();
		sure.setTitle("确定");
		bottomPanel.add(sure);

		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0.0;
		double weighty = 0.0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.HORIZONTAL;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		int gridx = 0;
		int gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);
		// Setting the constraints after add still takes effect, because GridBagLayout reads them
		// when it lays the panel out.
		gridbag.setConstraints(sure, con);
		sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setFileds();
			}
		});
	}

	/**
	 * Appends the selected rows to the list returned by cPanel.getFileds(), changing that list in
	 * place. Each added row gets its field name as its export name. Without a linked panel the
	 * dialog only closes.
	 */
	public void setFileds() {
		if (cPanel == null) {
			dispose();
			return;
		}
		// Every selected row is cast to FieldInfo, so the table rows must be FieldInfo objects.
		List list = table.getSelectedData();
		List exist = cPanel.getFileds();
		for (int i = 0; i < list.size(); i++) {
			FieldInfo f = (FieldInfo) list.get(i);
			f.setExportFieldName(f.getFieldName());
			exist.add(list.get(i));
		}
		// Entries with a null or empty export order get their 1-based position; for example, two
		// existing entries plus two new ones give the new ones "3" and "4".
		for (int m = 0; m < exist.size(); m++) {
			FieldInfo f = (FieldInfo) exist.get(m);
			String order = f.getExportOrder();
			if (order == null || order.equals(""))
				f.setExportOrder(Integer.toString(m + 1));
		}
		cPanel.setFields(exist);
		dispose();
	}
}
