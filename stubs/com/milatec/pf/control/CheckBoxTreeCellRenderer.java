/* Stand-in for the platform's CheckBoxTreeCellRenderer (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;

/**
 * Tree renderer for PfTreeNode nodes with a check box showing each node's mark.
 */
public class CheckBoxTreeCellRenderer extends CustomizationTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private JPanel panel = new JPanel(new BorderLayout());

    private JCheckBox box = new JCheckBox();

    public CheckBoxTreeCellRenderer() {
        super();
        panel.setOpaque(false);
        box.setOpaque(false);
        panel.add(box, BorderLayout.WEST);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        Component label = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        PfTreeNode node = pfNode(value);
        box.setSelected(node != null && node.getIsSelect());
        panel.remove(label);
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }
}
