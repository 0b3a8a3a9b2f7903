package com.milatec.pay.common.ui.treetable;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table whose rows are the visible nodes of a TreeTableModel. The first column shows the tree:
 * each node indented by its depth, with an expand/collapse sign for a node that has children;
 * clicking the sign (or double-clicking the row) opens or closes the node. The other columns
 * show the node's values. A root without text is not shown itself; its children are the top
 * rows.
 */
public class JTreeTable extends JTable {

	private static final long serialVersionUID = 1L;

	private static final int INDENT = 16;

	private final TreeTableModel treeTableModel;

	/** the rows as shown: nodes of expanded parents, in tree order */
	private final List visibleRows = new ArrayList();

	private final List topRows = new ArrayList();

	public JTreeTable(TreeTableModel treeTableModel) {
		this.treeTableModel = treeTableModel;
		Object root = treeTableModel.getRoot();
		if (root != null) {
			String text = String.valueOf(root);
			if (text.trim().length() == 0 && !treeTableModel.isLeaf(root)) {
				Row hidden = new Row(root, -1);
				hidden.expanded = true;
				topRows.addAll(hidden.children());
			} else {
				topRows.add(new Row(root, 0));
			}
		}
		rebuild();
		setModel(new RowModel());
		if (getColumnModel().getColumnCount() > 0) {
			getColumnModel().getColumn(0).setCellRenderer(new TreeCellRenderer());
		}
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int col = columnAtPoint(e.getPoint());
				if (row < 0) {
					return;
				}
				Row r = (Row) visibleRows.get(row);
				boolean onSign = col == 0
						&& convertColumnIndexToModel(col) == 0
						&& e.getX() - getCellRect(row, col, false).x < (r.depth + 1)
								* INDENT;
				if (onSign || e.getClickCount() == 2) {
					toggle(row);
				}
			}
		});
	}

	/**
	 * Opens the node of the given row when it is closed and closes it when it is open.
	 */
	public void toggle(int row) {
		Row r = (Row) visibleRows.get(row);
		if (r.leaf) {
			return;
		}
		r.expanded = !r.expanded;
		rebuild();
		((AbstractTableModel) getModel()).fireTableDataChanged();
		getSelectionModel().setSelectionInterval(row, row);
	}

	/**
	 * The node shown in the given row.
	 */
	public Object getNodeForRow(int row) {
		return ((Row) visibleRows.get(row)).node;
	}

	private void rebuild() {
		visibleRows.clear();
		for (int i = 0; i < topRows.size(); i++) {
			addVisible((Row) topRows.get(i));
		}
	}

	private void addVisible(Row r) {
		visibleRows.add(r);
		if (r.expanded) {
			List children = r.children();
			for (int i = 0; i < children.size(); i++) {
				addVisible((Row) children.get(i));
			}
		}
	}

	/** one node with its depth; its children are fetched once, when first needed */
	private class Row {
		final Object node;

		final int depth;

		final boolean leaf;

		boolean expanded;

		private List children;

		Row(Object node, int depth) {
			this.node = node;
			this.depth = depth;
			this.leaf = treeTableModel.isLeaf(node);
		}

		List children() {
			if (children == null) {
				children = new ArrayList();
				for (int i = 0, n = treeTableModel.getChildCount(node); i < n; i++) {
					children.add(new Row(treeTableModel.getChild(node, i),
							depth + 1));
				}
			}
			return children;
		}
	}

	/** the table view of the visible rows */
	private class RowModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return visibleRows.size();
		}

		public int getColumnCount() {
			return treeTableModel.getColumnCount();
		}

		public String getColumnName(int column) {
			return treeTableModel.getColumnName(column);
		}

		public Object getValueAt(int row, int column) {
			return treeTableModel.getValueAt(getNodeForRow(row), column);
		}

		public boolean isCellEditable(int row, int column) {
			return column != 0
					&& treeTableModel.isCellEditable(getNodeForRow(row), column);
		}

		public void setValueAt(Object value, int row, int column) {
			treeTableModel.setValueAt(value, getNodeForRow(row), column);
			fireTableCellUpdated(row, column);
		}
	}

	/** the tree column: indentation, open/closed sign, value */
	private class TreeCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
			Row r = (Row) visibleRows.get(row);
			Icon sign = null;
			if (!r.leaf) {
				sign = UIManager.getIcon(r.expanded ? "Tree.expandedIcon"
						: "Tree.collapsedIcon");
			}
			setIcon(sign);
			int signWidth = sign == null ? 0 : sign.getIconWidth();
			setBorder(BorderFactory.createEmptyBorder(0, r.depth * INDENT
					+ (sign == null ? INDENT : Math.max(0, INDENT - signWidth)),
					0, 0));
			return this;
		}
	}
}
