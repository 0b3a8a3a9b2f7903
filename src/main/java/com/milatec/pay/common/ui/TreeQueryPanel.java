/*
 * Shows a navigation tree with a quick-locate field above it. GetTree loads the tree on a
 * background thread from dictionary element values cached in UICache.en_list, keyed by element
 * code, user, role and year. Enter searches from the start of a depth-first node list and F3
 * searches onward from the selected node. findTextQuick expands the ancestors of a match, selects
 * it and scrolls to it. Every selection change in the tree calls onFirst on the owning
 * DisplayPanel.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.dictionary.interfaces.IDictionary;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeQueryPanel extends JPanel {
	private static final long serialVersionUID = 1042084351318097441L;

	private JTextField textField;
	private JLabel label;
	protected FTree navigateTree = new FTree();

	private JPanel treePanel = new JPanel();
	private JPanel queryPanel = new JPanel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private DisplayPanel panel;

	private Object param[];

	/**
	 * The public one-argument form loads the default "en" element with the root caption "预算单位".
	 */
	public TreeQueryPanel(DisplayPanel panel) {
		this(panel, true);
	}

	private TreeQueryPanel(DisplayPanel panel, boolean load) {

		this.setLayout(new BorderLayout());
		treePanel.setLayout(new BorderLayout());
		treePanel.setPreferredSize(new Dimension(170, 0));
		

		navigateTree.setIsCheck(false);
		navigateTree.setId("EN");

		queryPanel.setPreferredSize(new Dimension(0, 20));
		treePanel.add(queryPanel, BorderLayout.NORTH);
		jScrollPane1.getViewport().add(navigateTree, null);		
		
		// The null layout means the label and the field are placed only by the setBounds calls in
		// getLabel and getTextField.
		queryPanel.setLayout(null);
		queryPanel.add(getLabel());
		queryPanel.add(getTextField());

		this.panel = panel;
		
		treePanel.add(jScrollPane1, BorderLayout.CENTER);

		this.add(treePanel);
		
		// Starts loading on a background thread before the listeners below are attached; the
		// two-argument constructor loads only after param is set.
		if (load) {
			refresh();
		}

		// 回车从头查找，F3 从当前选中节点往下查找
		this.getTextField().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					String find_value = TreeQueryPanel.this.getTextField()
							.getText().trim();
					findTextQuick(find_value, 0, null);
				}
				if (e.getKeyCode() == KeyEvent.VK_F3) {
					// F3 does nothing when no node is selected.
					TreePath path = navigateTree.getSelectionPath();
					if (path == null) {
						return;
					}
					DefaultMutableTreeNode nodetree = (DefaultMutableTreeNode) path
							.getLastPathComponent();
					findTextQuick(
							TreeQueryPanel.this.getTextField().getText().trim(),
							2, nodetree);
				}
			}

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}
		});

		navigateTree.addTreeSelectionListener(new TreeSelectionListener() {

			// Selections made by findTextQuick also pass through here, so each match that gets
			// selected calls onFirst.
			public void valueChanged(TreeSelectionEvent e) {

				TreeQueryPanel.this.panel.onFirst();

			}
		});
	}
	
	/**
	 * param[0] must be a String element code; it serves as the tree id and as the cache-key
	 * prefix, and param[1] is the root caption. Loading starts only after param is stored.
	 */
	public TreeQueryPanel(DisplayPanel panel, Object param[]) {
		this(panel, false);
		this.param = param;
		this.navigateTree.setId((String)param[0]);
		refresh();
		
	}

	/**
	 * 快速查询，在树中定位方法。type 0为从头开始搜索；1为往上定位；2为往下定位；
	 */
	public void findTextQuick(String value, int type,
			DefaultMutableTreeNode thisNode) {
		boolean isfind = false;

		DefaultMutableTreeNode root = (DefaultMutableTreeNode) navigateTree
				.getModel().getRoot();
		// Depth-first order here is post-order: children come before their parent and the root
		// comes last, so dyV.get(0) is the deepest leftmost node. Matching is a substring test on
		// getShowContent, so an empty value matches every node.
		Enumeration df = root.depthFirstEnumeration();
		Vector dyV = new Vector();

		while (df.hasMoreElements()) {
			dyV.add(df.nextElement());
		}
		DefaultMutableTreeNode node = new DefaultMutableTreeNode();
		DefaultMutableTreeNode nodethis = new DefaultMutableTreeNode();
		int n = -1;
		if (type != 1) {
			for (int z = 0; z < dyV.size(); z++) {
				// For type 2, n becomes the index of thisNode, and a match counts only at a later
				// index, so the starting node itself is skipped.
				if (type == 2) {
					if (thisNode != null) {
						node = (DefaultMutableTreeNode) dyV.get(z);
						if (node.equals(thisNode)) {
							n = z;
						}

						if (((PfTreeNode) node.getUserObject()).getShowContent()
								.indexOf(value) >= 0) {
							if (z > n && n > -1) {
								isfind = true;
								break;
							}
						}
					}
				}

				if (type == 0) {
					node = (DefaultMutableTreeNode) dyV.get(z);
					if (((PfTreeNode) node.getUserObject()).getShowContent()
							.indexOf(value) >= 0) {
						isfind = true;
						break;
					}
				}

			}
		}

		else {
			// Type 1 scans backward, and a match counts only once thisNode has been passed.
			for (int z = dyV.size() - 1; z >= 0; z--) {
				if (thisNode != null) {
					node = (DefaultMutableTreeNode) dyV.get(z);
					if (node.equals(thisNode)) {
						n = z;
					}

					if (((PfTreeNode) node.getUserObject()).getShowContent()
							.indexOf(value) >= 0) {
						if (z < n && n > -1) {
							isfind = true;
							break;
						}
					}
				}
			}
		}

		// nodethis is the matching node when the search succeeds; otherwise it is the last node
		// examined.
		nodethis = node;

		Vector partentNodes = new Vector();

		int rows = navigateTree.getRowCount();
		for (int i = 0; i < rows; i++) {
			TreePath path = navigateTree.getPathForRow(i);
			DefaultMutableTreeNode nodetree = (DefaultMutableTreeNode) path
					.getLastPathComponent();

			// This climbs from the target node through its parents to the node shown in the
			// visible row, recording each parent. For a path R>A>B>X the list is [B, A, R], and
			// expanding from the end (R, A, B) makes X visible. The row lookup is repeated for
			// each ancestor because each expansion shifts the row numbers.
			while (node != null && (!node.equals(nodetree))) {
				DefaultMutableTreeNode nodetrees = (DefaultMutableTreeNode) node
						.getParent();
				node = nodetrees;
				partentNodes.add(nodetrees);
			}
			if (node == null)
				continue;
			else {
				navigateTree.expandRow(i);
				for (int k = partentNodes.size() - 1; k >= 0; k--) {
					int rowcount = navigateTree.getRowCount();
					for (int j = 0; j < rowcount; j++) {
						TreePath pathtemp = navigateTree.getPathForRow(j);
						DefaultMutableTreeNode nodetreetemp = (DefaultMutableTreeNode) pathtemp
								.getLastPathComponent();
						if (nodetreetemp.equals(partentNodes.get(k))) {
							navigateTree.expandRow(j);
							navigateTree.repaint();
							break;
						}
					}
				}
				break;
			}
		}

		// Rows are counted again because the expansions above added rows.
		rows = navigateTree.getRowCount();
		if (isfind) {
			for (int i = 0; i < rows; i++) {
				TreePath path = navigateTree.getPathForRow(i);
				node = (DefaultMutableTreeNode) path.getLastPathComponent();
				if (node.equals(nodethis)) {
					navigateTree.setSelectionRow(i);
					navigateTree.expandRow(i);
					navigateTree.requestFocus(true);

					Rectangle rect = navigateTree.getPathBounds(navigateTree
							.getPathForRow(i));

					Rectangle treeRect = navigateTree.getBounds();
					Rectangle scrollRect = jScrollPane1.getBounds();

					navigateTree.repaint();
					// The view scrolls only when the match is below row 13, putting its top 20
					// pixels below the viewport edge; a node at y=360 moves the view to y=340.
					if (i > 13) {
						jScrollPane1.getViewport().setViewPosition(
								new Point(0, rect.y - 20));
						jScrollPane1.repaint();
					}
					break;
				}
			}
		}

		if (!isfind) {
			// A failed search retries once from the first post-order node with the same type,
			// which wraps the search around. The retry stops there because its thisNode then
			// equals dyV.get(0); type 0 passes a null node and never retries.
			if (thisNode != null && !thisNode.equals(dyV.get(0))) {

				findTextQuick(value, type, (DefaultMutableTreeNode) dyV.get(0));

			}
		}

	}

	public void refresh() {

		new GetTree(this).start();

	}
	
	/**
	 * Loads tree data off the event thread and fills the panel's tree once the data is in the
	 * cache.
	 */
	public static class GetTree extends Thread {

		private final TreeQueryPanel treeQueryPanel;

		public GetTree(TreeQueryPanel treeQueryPanel){
			this.treeQueryPanel = treeQueryPanel;
		}
		
		@SuppressWarnings("unchecked")
		public void run() {
			List en_list = null;
			treeQueryPanel.navigateTree.setData(null);
			// The returned component is handed back to replaceTableAsDone in the finally block, so
			// that step also runs if the dictionary call throws.
			Component c = PlatformTools.replaceTableAsDoing(treeQueryPanel.navigateTree);

			String role_id = treeQueryPanel.panel.getUser().getRoleId();
			String user_id = treeQueryPanel.panel.getUser().getUserId();
			String set_year = treeQueryPanel.panel.getUser().getSetYear() + "";

			try {
				if (treeQueryPanel.param == null) {
					// The default key is "en_list|user|role|year" and is reloaded when it is
					// missing or maps to null. A param key is reloaded only when it is missing.
					// Each reload waits one second before calling the dictionary.
					if (!UICache.en_list.containsKey("en_list|" + user_id + "|"
							+ role_id + "|" + set_year)
							|| UICache.en_list.get("en_list|" + user_id + "|"
							+ role_id + "|" + set_year) == null) {
						IDictionary dic = ServiceFactory.getDictionary();
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						en_list = dic.findEleValues("en", null, null, true, null,
								null, "order by chr_code");
						UICache.en_list.put("en_list|" + user_id + "|" + role_id
								+ "|" + set_year, en_list);
					}
				} else {

					if (!(UICache.en_list.containsKey(treeQueryPanel.param[0] + "|"
							+ user_id + "|" + role_id + "|" + set_year))) {
						IDictionary dic = ServiceFactory.getDictionary();
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						en_list = dic.findEleValues(
								(String) treeQueryPanel.param[0], null, null, true, null, null,
								"order by chr_code");
						UICache.en_list.put((String) treeQueryPanel.param[0] + "|" + user_id + "|"
								+ role_id + "|" + set_year, en_list);
					}
				}
			} finally {
				PlatformTools.replaceTableAsDone(c, treeQueryPanel.navigateTree);
			}

			// This step is reached only when no exception escaped the block above. The tree is
			// filled from the cache under the same key, so data already cached by another panel is
			// used without a dictionary call.
			if (treeQueryPanel.param == null) {
				treeQueryPanel.navigateTree.setData((List) UICache.en_list.get("en_list|"
						+ user_id + "|" + role_id + "|" + set_year), "预算单位");
			} else {
				treeQueryPanel.navigateTree.setData((List) UICache.en_list.get((String) treeQueryPanel.param[0]
						+ "|" + user_id + "|" + role_id + "|" + set_year),
						(String) treeQueryPanel.param[1]);
			}

		}
	}

	/**
	 * Created on first use; the constructor calls this when it builds the query row.
	 */
	protected JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("快速定位：");
			label.setBounds(2, 0, 61, 20);
		}
		return label;
	}

	/**
	 * 设置查询框
	 * 
	 * @return javax.swing.JTextField
	 */
	protected JTextField getTextField() {
		if (textField == null) {
			textField = new JTextField();
			textField.setBounds(57, 2, 81, 17);
		}
		return textField;
	}

	public FTree getNavigateTree() {
		return navigateTree;
	}

	/**
	 * Only the field changes; the new tree is not put in the scroll pane and does not get the key
	 * or selection listeners.
	 */
	public void setNavigateTree(FTree navigateTree) {
		this.navigateTree = navigateTree;
	}

}
