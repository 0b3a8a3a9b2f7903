package com.milatec.pay.common.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer of the selection tree (TreeQueryPanelForPBDialog): leaf and closed-parent
 * icons as set, and own icons for a selected ("hit") leaf and a selected parent. A null hit icon
 * keeps the normal icon of the node.
 */
public class MyRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	private Icon childHitIcon;

	private Icon paranHitIcon;

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);
		if (sel) {
			Icon hit = leaf ? childHitIcon : paranHitIcon;
			if (hit != null) {
				setIcon(hit);
			}
		}
		return this;
	}

	public void setChildHitIcon(Icon childHitIcon) {
		this.childHitIcon = childHitIcon;
	}

	public void setParanHitIcon(Icon paranHitIcon) {
		this.paranHitIcon = paranHitIcon;
	}
}
