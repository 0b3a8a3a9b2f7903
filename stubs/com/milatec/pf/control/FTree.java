/* Stand-in for the platform's FTree (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.milatec.pf.util.XMLData;

/**
 * A tree of rows (element rows: chr_id, parent_id, chr_code, chr_name). Each node is a
 * DefaultMutableTreeNode whose user object is a PfTreeNode holding the row. With setIsCheck(true)
 * every node has a check mark, toggled by a click (for the node and everything below it).
 */
public class FTree extends JTree implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    private boolean isCheck = false;

    private boolean leafSetColor = false;

    public FTree() {
        this(new DefaultMutableTreeNode(new PfTreeNode("", null, null)));
    }

    public FTree(TreeNode root) {
        super(new DefaultTreeModel(root));
        setCellRenderer(new LeafColorRenderer());
        setShowsRootHandles(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (!isCheck) {
                    return;
                }
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path == null) {
                    return;
                }
                java.awt.Rectangle r = getPathBounds(path);
                // the mark toggles when the click hits the check box at the start of the row
                if (r != null && e.getX() > r.x + 20) {
                    return;
                }
                Object last = path.getLastPathComponent();
                PfTreeNode node = CustomizationTreeCellRenderer.pfNode(last);
                if (node != null) {
                    setMark((DefaultMutableTreeNode) last, !node.getIsSelect());
                    repaint();
                }
            }
        });
    }

    /** Leaf rows in blue when leafSetColor is on. */
    private class LeafColorRenderer extends CustomizationTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            if (leafSetColor && leaf && !sel) {
                setForeground(Color.BLUE);
            }
            return this;
        }
    }

    private static Object first(Map row, String[] keys) {
        for (int i = 0; i < keys.length; i++) {
            Object v = row.get(keys[i]);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The text a row is shown with: "code name". */
    static String showText(Map row) {
        Object code = first(row, new String[] { "chr_code", "code" });
        Object name = first(row, new String[] { "chr_name", "name", "descript" });
        if (code == null && name == null) {
            Iterator it = row.values().iterator();
            return it.hasNext() ? String.valueOf(it.next()) : "";
        }
        if (code == null) {
            return name.toString();
        }
        if (name == null) {
            return code.toString();
        }
        return code + " " + name;
    }

    /** Builds a node tree of the rows under a root node with the given text. */
    static DefaultMutableTreeNode buildTree(List rows, String rootName) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new PfTreeNode(rootName, null, null));
        if (rows == null) {
            return root;
        }
        Map byId = new HashMap();
        List nodes = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            Object o = rows.get(i);
            if (!(o instanceof Map)) {
                continue;
            }
            Map row = (Map) o;
            Object key = first(row, new String[] { "chr_id", "id", "chr_code", "code" });
            PfTreeNode pf = new PfTreeNode(showText(row), key == null ? null : key.toString(), row);
            DefaultMutableTreeNode n = new DefaultMutableTreeNode(pf);
            nodes.add(n);
            if (key != null) {
                byId.put(key.toString(), n);
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.get(i);
            Map row = (Map) ((PfTreeNode) n.getUserObject()).getCustomerObject();
            Object parent = row.get("parent_id");
            DefaultMutableTreeNode p = parent == null ? null : (DefaultMutableTreeNode) byId.get(parent.toString());
            if (p == null || p == n || n.isNodeDescendant(p)) {
                p = root;
            }
            p.add(n);
        }
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            ((PfTreeNode) n.getUserObject()).setIsLeaf(n.isLeaf());
        }
        return root;
    }

    public void setData(List rows) {
        PfTreeNode old = getRootPfNode();
        setData(rows, old == null || old.getShowContent() == null ? "" : old.getShowContent());
    }

    /** Shows the rows as a tree under a root with the given text, first level expanded. */
    public void setData(List rows, String rootName) {
        DefaultMutableTreeNode root = buildTree(rows, rootName);
        setModel(new DefaultTreeModel(root));
        expandRow(0);
    }

    /** Empties the tree (the root stays). */
    public void removeData() {
        setData(null);
    }

    private PfTreeNode getRootPfNode() {
        Object r = getModel() == null ? null : getModel().getRoot();
        return CustomizationTreeCellRenderer.pfNode(r);
    }

    public DefaultMutableTreeNode getRoot() {
        Object r = getModel().getRoot();
        return r instanceof DefaultMutableTreeNode ? (DefaultMutableTreeNode) r : null;
    }

    /** The PfTreeNode of the selected node, or null. */
    public PfTreeNode getSelectedPfTreeNode() {
        return CustomizationTreeCellRenderer.pfNode(getLastSelectedPathComponent());
    }

    /** The row of the selected node, or null (nothing or the root selected). */
    public XMLData getSelectedData() {
        PfTreeNode node = getSelectedPfTreeNode();
        if (node == null || node.getCustomerObject() == null) {
            return null;
        }
        Object row = node.getCustomerObject();
        if (row instanceof XMLData) {
            return (XMLData) row;
        }
        return row instanceof Map ? new XMLData((Map) row) : null;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
        CustomizationTreeCellRenderer r = isCheck ? new CheckBoxTreeCellRenderer() : new LeafColorRenderer();
        setCellRenderer(r);
        repaint();
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    private void setMark(DefaultMutableTreeNode node, boolean mark) {
        for (Enumeration e = node.breadthFirstEnumeration(); e.hasMoreElements();) {
            PfTreeNode pf = CustomizationTreeCellRenderer.pfNode(e.nextElement());
            if (pf != null) {
                pf.setIsSelect(mark);
            }
        }
    }

    /** The rows of all marked nodes (in tree order). */
    public List getAllSelectedDatas() {
        List list = new ArrayList();
        DefaultMutableTreeNode root = getRoot();
        if (root == null) {
            return list;
        }
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();) {
            PfTreeNode pf = CustomizationTreeCellRenderer.pfNode(e.nextElement());
            if (pf != null && pf.getIsSelect() && pf.getCustomerObject() != null) {
                list.add(pf.getCustomerObject());
            }
        }
        return list;
    }

    public void markAll() {
        if (getRoot() != null) {
            setMark(getRoot(), true);
        }
        repaint();
    }

    public void unMarkAll() {
        clearAllSelectionMark();
    }

    public void clearAllSelectionMark() {
        if (getRoot() != null) {
            setMark(getRoot(), false);
        }
        repaint();
    }

    /** Marks the nodes whose row has the value in the field. */
    public void markSelectionBySpecFieldValue(String field, String value) {
        DefaultMutableTreeNode root = getRoot();
        if (root == null || value == null) {
            return;
        }
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();) {
            PfTreeNode pf = CustomizationTreeCellRenderer.pfNode(e.nextElement());
            if (pf == null) {
                continue;
            }
            Object row = pf.getCustomerObject();
            Object v = row instanceof Map ? ((Map) row).get(field) : null;
            if (value.equals(v == null ? pf.getValue() : v.toString())) {
                pf.setIsSelect(true);
            }
        }
        repaint();
    }

    /** Expands the node and everything below it. */
    public void expendedNode(DefaultMutableTreeNode node) {
        if (node == null) {
            return;
        }
        for (Enumeration e = node.breadthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (!n.isLeaf()) {
                expandPath(new TreePath(n.getPath()));
            }
        }
    }

    public void setLeafSetColor(boolean leafSetColor) {
        this.leafSetColor = leafSetColor;
        repaint();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Control getParentControl() {
        return parentControl;
    }

    public void setParentControl(Control parentControl) {
        this.parentControl = parentControl;
    }
}
