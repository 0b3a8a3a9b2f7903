/*
 * Shows the payment-parameter configuration records as a tree and reports the selected record to
 * PAConfigureManagerPanel so the panel can show it in its table. initTreeData loads the whole list
 * through the business object and builds the tree in two passes. The first pass makes a node for
 * each record, keyed by id in treeMap. The second pass attaches each node to its parent_id node,
 * or to one of two fixed group nodes chosen by belong. A right-click popup reuses the button
 * panel's listeners for add, modify, delete and refresh, and adds expand and collapse actions.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.centerpay.ibs.IPayDefaultConfigureBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * 支付参数配置树结构Panel
 *
 */
public class PayConfigureManagerTreePanel extends JPanel {

    private static final long serialVersionUID = 4929531588843849027L;

    private FTree tree;

    private PAConfigureManagerPanel configurePanel;

    private IPayDefaultConfigureBusiness business = BusinessFactory.getPayConfigureBusiness();

    /**
     * Nothing shown here sets this to false, so every refreshTree call starts from an empty list
     * and map.
     */
    private boolean needRefresh = true;

    private List xmlList = new ArrayList();

    /**
     * Maps each record id to its tree node. initTreeData fills it and uses it to find each
     * record's parent node.
     */
    private Map treeMap = new HashMap();

    JPopupMenu popMenu;

    private FButton[] buttons;

    public PayConfigureManagerTreePanel() {
    }

    /**
     * The constructor ends with refreshTree, so the list is loaded once inside initTree and then
     * again here.
     */
    public PayConfigureManagerTreePanel(PAConfigureManagerPanel panel) {
        configurePanel = panel;
        init();
        refreshTree();
    }

    /**
     * Clearing treeMap first forces initTreeData to build fresh nodes instead of reusing the ones
     * from the previous load.
     */
    public void refreshTree() {
        if (needRefresh) {
            xmlList = new ArrayList();
            treeMap.clear();
        }
        initTreeData();
    }

    private void init() {
        setLayout(new BorderLayout());

        initTree();

        addListener();

        JScrollPane scrollPanel = new JScrollPane(tree);
        add(scrollPanel, BorderLayout.CENTER);
    }

    private void addListener() {
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                try {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    TreePath path = e.getPath();
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
                            .getLastPathComponent();
                    // Only record nodes carry a PfTreeNode. The fixed root and group nodes hold
                    // plain strings, so selecting them leaves the table unchanged.
                    if (node != null && node.getUserObject() != null
                            && node.getUserObject() instanceof PfTreeNode) {
                        PfTreeNode treeNode = (PfTreeNode) node.getUserObject();
                        XMLData data = (XMLData) treeNode.getCustomerObject();
                        configurePanel.refreshTable(data);
                    }
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A new popup is built on each right-click, so its enabled items match the
                // selection at that moment.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    createPopMenu();
                    popMenu.show(PayConfigureManagerTreePanel.this, e.getX(), e
                            .getY());
                }
            }
        });
    }

    //手动弹出右击菜单为多配置菜单
    final void createPopMenu() {
        popMenu = new JPopupMenu();
        JMenuItem addItem;
        JMenuItem modifyItem;
        JMenuItem delItem;
        JMenuItem refreshItem;
        JMenuItem openItem;
        JMenuItem closeItem;

        // Takes the toolbar buttons from the configuration panel. Indexes 0 to 3 are add, modify,
        // delete and refresh, and each button's first listener is reused so that a menu item
        // behaves the same as its button.
        buttons = configurePanel.getBtnList();

        addItem = new JMenuItem("\u65b0 \u589e");
        addItem.addActionListener(buttons[0].getActionListeners()[0]);
        modifyItem = new JMenuItem("\u4fee \u6539");
        modifyItem.addActionListener(buttons[1].getActionListeners()[0]);
        delItem = new JMenuItem("\u5220 \u9664");
        delItem.addActionListener(buttons[2].getActionListeners()[0]);
        refreshItem = new JMenuItem("\u5237 \u65b0");
        refreshItem.addActionListener(buttons[3].getActionListeners()[0]);
        openItem = new JMenuItem("\u5c55 \u5f00");
        openItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Expand acts only when the selected path is not already expanded.
                if (tree.isExpanded(tree.getSelectionPath())) {
                    return;
                } else {
                    tree.expandPath(tree.getSelectionPath());
                }
            }
        });
        closeItem = new JMenuItem("\u6298 \u53e0");
        closeItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tree.isExpanded(tree.getSelectionPath())) {
                    tree.collapsePath(tree.getSelectionPath());
                }
            }
        });

        popMenu.add(addItem);
        popMenu.addSeparator();
        popMenu.add(modifyItem);
        popMenu.addSeparator();
        popMenu.add(delItem);
        popMenu.addSeparator();
        popMenu.add(refreshItem);
        popMenu.addSeparator();
        popMenu.add(openItem);
        // Leaf records get neither expand nor collapse. For other selections only the action that
        // changes the current expanded state is enabled.
        if (tree.getSelectedData() != null
                && tree.getSelectedData().get("is_leaf").equals("1")) {
            openItem.setEnabled(false);
            closeItem.setEnabled(false);
        } else if (tree.isExpanded(tree.getSelectionPath())) {
            openItem.setEnabled(false);
        } else {
            closeItem.setEnabled(false);
        }
        popMenu.addSeparator();
        popMenu.add(closeItem);
        popMenu.addSeparator();

        buttons = configurePanel.getBtnList();
    }

    private void initTree() {
        // The root holds a fixed label. initTreeData hangs the two group nodes beneath it.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        root.setUserObject("\u9ed8\u8ba4\u503c\u89c4\u5219\u8bbe\u7f6e");
        tree = new FTree(root);

        initTreeData();
    }

    private void initTreeData() {

        try {
            TreeModel model = tree.getModel();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) model
                    .getRoot();
            DefaultMutableTreeNode payRoot = new DefaultMutableTreeNode();
            payRoot.setUserObject("\u652f\u4ed8\u9ed8\u8ba4\u503c\u89c4\u5219\u7ba1\u7406");

            DefaultMutableTreeNode planRoot = new DefaultMutableTreeNode();
            planRoot.setUserObject("\u8ba1\u5212\u9ed8\u8ba4\u503c\u89c4\u5219\u7ba1\u7406");

            if (root == null) {
                return;
            }
            // Each load rebuilds the root's children, with the plan group added first and the pay
            // group second.
            root.removeAllChildren();
            root.add(planRoot);
            root.add(payRoot);

            // With an empty or null list, only the two group nodes remain, and the finally block
            // still redraws the tree.
            xmlList = business.loadPayConfigureList();
            if (xmlList == null || xmlList.size() == 0) {
                return;
            }
            // Pass one makes a node for each record's id. A record whose id repeats an earlier one
            // replaces that entry in the map.
            if (this.treeMap.size() == 0) {
                for (int i = 0; i < xmlList.size(); i++) {
                    XMLData data = (XMLData) xmlList.get(i);
                    PfTreeNode node = new PfTreeNode();
                    node.setCustomerObject(data);
                    node.setValue(data.get("id") + "");
                    node.setShowContent(data.get("key") + " "
                            + data.get("descript"));
                    DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(
                            node);
                    treeMap.put(data.get("id"), treeNode);

                }
            }

            // Pass two needs every node to exist first, because a child can come before its parent
            // in the list.
            for (int i = 0; i < xmlList.size(); i++) {
                XMLData data = (XMLData) xmlList.get(i);
                DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) treeMap
                        .get(data.get("id"));
                DefaultMutableTreeNode parentNode = null;
                // A record without a parent_id goes under the pay group when belong is "1" and
                // under the plan group otherwise. For example, belong "0" places it under
                // planRoot.
                if (data.get("parent_id") == null) {
                    String belong = (String) data.get("belong");
                    parentNode = (belong.equals("1")) ? payRoot : planRoot;
                } else {
                    parentNode = (DefaultMutableTreeNode) treeMap.get(data
                            .get("parent_id"));
                }
                parentNode.add(currentNode);
            }
            // With fewer than 100 records the whole tree is expanded. Larger lists stay collapsed.
            if (xmlList.size() < 100) {
                tree.expendedNode(root);
            }
        } finally {
            // Runs even after an early return, so the view always reflects the rebuilt children.
            tree.updateUI();
        }
    }

    public FTree getTree() {
        return tree;
    }
}
