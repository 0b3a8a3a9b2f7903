package com.milatec.pay.common.ui.treetable;

import javax.swing.tree.TreeModel;

/**
 * TreeTableModel is the model used by a JTreeTable. It extends TreeModel
 * to add methods for getting inforamtion about the set of columns each
 * node in the TreeTableModel may have, as well as methods for retriving
 * the value for a particular column, and setting the value of a column
 * for a particular node.
 */
public interface TreeTableModel extends TreeModel {

	/**
	 * Returns the number ofs availible column.
	 */
	public int getColumnCount();

	/**
	 * Returns the name for column number column.
	 */
	public String getColumnName(int column);

	/**
	 * Returns the type for column number column.
	 */
	public Class getColumnClass(int column);

	/**
	 * Returns the value to be displayed for node node,
	 * at Column number column.
	 */
	public Object getValueAt(Object node, int column);

	/**
	 * Indicates whether the the value for node in column column
	 * is editable.
	 */
	public boolean isCellEditable(Object node, int column);

	/**
	 * Sets the value for node node,
	 * at column number column.
	 */
	public void setValueAt(Object aValue, Object node, int column);
}
