/*
 * Check-box editor for tree nodes. It shows the node's user object text with selectClass's
 * selected state, and on commit writes the box state back into selectClass and returns it.
 */
package com.milatec.pay.common.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

class MyCellEditor extends DefaultCellEditor {
	
	private static final long serialVersionUID = 997706745032213364L;

	/**
	 * This field is never assigned here, so it must be set before either method runs.
	 */
	protected SelectOptionClass selectClass;

	
	public MyCellEditor() {

		super(new JCheckBox());

	}

	

	/**
	 * The value must be a DefaultMutableTreeNode; the one shared check box is reused for every
	 * edit.
	 */
	public Component getTreeCellEditorComponent(JTree tree, Object value,

			boolean selected, boolean expanded, boolean leaf, int row) {

		JCheckBox editor = null;

		DefaultMutableTreeNode myNode = (DefaultMutableTreeNode) value;

		editor = (JCheckBox) super.getComponent();

		editor.setText(myNode.getUserObject().toString());

		editor.setSelected(selectClass.getIsSelect());

		editor.setBackground(new Color(255, 255, 255));

		return editor;

	}

	

	public Object getCellEditorValue() {

		JCheckBox editor = (JCheckBox) super.getComponent();

		selectClass.setIsSelect(editor.isSelected());

		return selectClass;

	}

}
