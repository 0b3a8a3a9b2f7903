/*
 * Lays out a configuration screen with a tree on the left, a three-column key/value/description
 * table on the right and a button bar above. The tree and button panels are built with a reference
 * to this panel. getTree and getBtnList expose their parts back to callers. init, via initize,
 * must run before refresh, refreshTable or those getters, because the fields they use are only
 * created there.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class PAConfigureManagerPanel extends DisplayPanel
{
	private static final long serialVersionUID = 8942690221482283656L;
	private JPanel basePanel;
	private JPanel tablePanel;
	private FSplitPane splitPanel;
	private FTable table;
	private PayConfigureManagerTreePanel treePanel;
	private PayConfigureManagerBtnPanel btnPanel;

	public void initize()
	{
		this.basePanel = new JPanel();
		setLayout(new BorderLayout());
		add(this.basePanel, "Center");
		initPanel();
	}

	public void refresh() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The wait cursor covers the tree reload, and the table is then cleared rather than
		// reloaded.
		this.treePanel.refreshTree();

		this.table.setData(null);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	private void initPanel() {
		this.splitPanel = new FSplitPane();
		this.splitPanel.setRightComponent(getRightTablePanel());
		this.treePanel = new PayConfigureManagerTreePanel(this);
		this.splitPanel.setLeftComponent(this.treePanel);
		// Gives the tree 200 pixels of width.
		this.splitPanel.setDividerLocation(200);
		this.btnPanel = new PayConfigureManagerBtnPanel(this);

		this.basePanel.setLayout(new BorderLayout());
		this.basePanel.add(this.splitPanel, "Center");
		this.basePanel.add(this.btnPanel, "North");
	}

	private JPanel getRightTablePanel() {
		this.tablePanel = new JPanel();
		this.tablePanel.setLayout(new BorderLayout());
		this.table = new FTable();

		this.tablePanel.add(this.table, "Center");

		FBaseTableColumn column;
		// Column ids must match the keys of the XMLData rows passed to refreshTable: key, value
		// and descript.
		column = new FBaseTableColumn();
		column.setId("key");
		column.setTitle("名 称");
		column.setWidth(120);
		this.table.addColumn(column);
		column = new FBaseTableColumn();
		column.setId("value");
		column.setTitle("默认值");
		column.setWidth(120);
		this.table.addColumn(column);
		column = new FBaseTableColumn();
		column.setId("descript");
		column.setTitle("描述信息");
		column.setWidth(120);
		this.table.addColumn(column);

		return this.tablePanel;
	}

	public FTree getTree() {
		return this.treePanel.getTree();
	}

	public FButton[] getBtnList() {
		return this.btnPanel.getBtnList();
	}

	/**
	 * Replaces all table rows with the single given row.
	 */
	public void refreshTable(XMLData data) {
		List list = new ArrayList();
		list.add(data);
		this.table.setData(list);
	}

	public void init()
	{
		initize();
	}

	/**
	 * These DisplayPanel hooks return null or 0 here, so callers get no tables, sheet, panel, row
	 * count or page roller.
	 */
	public FTable[] getOperationTable()
	{
		return null;
	}

	public FramePanel getSheet()
	{
		return null;
	}

	public OperationPanel getPanel()
	{
		return null;
	}

	public int loadRowsCount()
	{
		return 0;
	}

	public FPageRoller getPageRoller()
	{
		return null;
	}
}
