/* Stand-in for the platform's CustomizationTreeCellRenderer (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer for PfTreeNode nodes: shows the node's text, and the "hit" icons for marked nodes
 * (parent or leaf) when such icons are set.
 */
public class CustomizationTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private Icon childHitIcon;

    private Icon parentHitIcon;

    public void setChildHitIcon(Icon icon) {
        this.childHitIcon = icon;
    }

    public void setParanHitIcon(Icon icon) {
        this.parentHitIcon = icon;
    }

    protected static PfTreeNode pfNode(Object value) {
        if (value instanceof DefaultMutableTreeNode
                && ((DefaultMutableTreeNode) value).getUserObject() instanceof PfTreeNode) {
            return (PfTreeNode) ((DefaultMutableTreeNode) value).getUserObject();
        }
        return null;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        PfTreeNode node = pfNode(value);
        if (node != null && node.getIsSelect()) {
            Icon hit = leaf ? childHitIcon : parentHitIcon;
            if (hit != null) {
                setIcon(hit);
            }
        }
        return this;
    }
}
