/*
 * Shows a modal dialog in which the user picks one node, or ticks several, from a tree built out
 * of the records of a TreeAssistRefModel. Each constructor runs the same fixed sequence: jbInit
 * builds the widgets and the root node, pack sizes the dialog, initData hangs the model's records
 * under that root, and reflash_tree pre-locates the caller's text. Find, F3, Enter, Space and
 * mouse handlers all act on the shared selectTree. The confirm, cancel and close paths leave the
 * result in returnValue for the caller to read with getReturnValue after the modal dialog returns.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.CheckBoxTreeCellRenderer;
import com.milatec.pf.control.CustomizationTreeCellRenderer;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.control.TreeAssistRefModel;
import com.milatec.pf.control.TreeIcon;
import com.milatec.pf.control.dto.FAssistObjectDTO;
import com.milatec.pf.dictionary.control.DefaultTreeAssistRefModel;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Modal tree picker that works in either tick-box mode or single-selection mode, and includes text
 * search over the node labels.
 */
public class TreeQueryPanelForPBDialog extends JDialog{

	private static final long serialVersionUID = -6916724806657457101L;

	private JPanel panel1 = new JPanel();

	private JButton btCancel = new JButton();

	private JButton findButton = new JButton("查找");

	private JButton findNextButton = new JButton("下一个");

	/**
	 * Chooses tick-box mode, which uses CheckBoxTreeCellRenderer, Space and click toggling, and
	 * collects every marked node, over single-selection mode, which uses the plain renderer and
	 * collects only the last selected node.
	 */
	private boolean isCheck = false;

	private JScrollPane jScrollPane1 = new JScrollPane();

	FTree selectTree = null;

	/**
	 * Holds the result for getReturnValue. It is a fresh vector of PfTreeNode after OK, and null
	 * after Cancel or a window close, so null signals that nothing was confirmed.
	 */
	private Vector returnValue = new Vector();

	/**
	 * Root created in jbInit; initData attaches records here, and getAllSelectedDatas walks from
	 * here.
	 */
	private DefaultMutableTreeNode root = null;

	JButton btOK = new JButton();

	private JPanel jPanel1 = new JPanel();

	private JLabel jLabel1 = new JLabel();

	private JLabel jLabel2 = new JLabel();

	private JTextField findText = new JTextField();

	/**
	 * Remembers the last node the user selected, so renewSelectState can still toggle it after the
	 * tree selection has been cleared.
	 */
	private Object lastPathComponent; // 上次选中的节点

	private TreeAssistRefModel model = null;

	private PfTreeNode rootNode = null;

	private boolean isOnlyLeafCanBeSelected = false;

	/** 是否通过子树的选中情况来确定父节点的选中状态，默认为否 */
	private boolean getParentByChild = false;
	
	// 生效BankTxt的控件
	private FTextField bankTxt;

	/** 对节点的颜色进行修改 */
	private boolean isLeafSetColor = false;

	public TreeQueryPanelForPBDialog() {
	}

	/**
	 * All four constructors must call jbInit before initData, because initData attaches nodes to
	 * the root that jbInit creates. Any exception is only printed, so the dialog may come back
	 * half built.
	 */
	public TreeQueryPanelForPBDialog(Frame parent, String title, TreeAssistRefModel model, String isFindText, boolean isCheck, boolean isOnlyLeafCanBeSelected) {
		super(parent, title, true);

		this.isCheck = isCheck;
		this.model = model;
		this.isOnlyLeafCanBeSelected = isOnlyLeafCanBeSelected;
		try {
			jbInit();
			pack();
			this.initData();
			reflash_tree(isFindText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	public TreeQueryPanelForPBDialog(JDialog parent, String title, TreeAssistRefModel model, String isFindText, boolean isCheck, boolean isOnlyLeaf) {
		super(parent, title, true);
		this.isCheck = isCheck;
		this.model = model;
		try {
			jbInit();
			pack();
			this.initData();
			reflash_tree(isFindText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}		

	public TreeQueryPanelForPBDialog(JDialog parent, String title, TreeAssistRefModel model, String isFindText,
			boolean isCheck, boolean isOnlyLeaf, boolean isLeafSetColor) {
		super(parent, title, true);
		this.isCheck = isCheck;
		this.model = model;
		this.isLeafSetColor = isLeafSetColor;
		try {
			jbInit();
			pack();
			this.initData();
			reflash_tree(isFindText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	public TreeQueryPanelForPBDialog(Frame parent, String title, TreeAssistRefModel model, String isFindText,
			boolean isCheck, boolean isOnlyLeafCanBeSelected, boolean isLeafSetColor, FTextField bankTxt) {
		super(parent, title, true);
		this.isLeafSetColor = isLeafSetColor;
		this.isCheck = isCheck;
		this.model = model;
		this.bankTxt = bankTxt;
		this.isOnlyLeafCanBeSelected = isOnlyLeafCanBeSelected;
		try {
			jbInit();
			pack();
			this.initData();
			reflash_tree(isFindText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	/**
	 * Read this after the modal dialog has returned; null means the dialog was cancelled or
	 * closed.
	 */
	public Vector getReturnValue() {
		return returnValue;
	}

	public void setFindText(String sFind) {
		findText.setText(sFind);
	}

	/**
	 * Uses absolute layout throughout, so every control has fixed bounds and the dialog is not
	 * resizable.
	 */
	private void jbInit() throws Exception {
		panel1.setLayout(null);
		btCancel.addActionListener(new selectTreeFrm_btCancel_actionAdapter(this));
		panel1.setBounds(new Rectangle(10, 50, 796, 320));
		getContentPane().setLayout(null);
		jScrollPane1.setBounds(new Rectangle(5, 5, 364, 268));
		// The root's PfTreeNode carries the label 全部 and a null value; getSelectValue uses that
		// label to leave the root out of ticked results.
		rootNode = new PfTreeNode();
		rootNode.setShowContent("全部");
		rootNode.setValue(null);
		root = new DefaultMutableTreeNode(rootNode);
		selectTree = new FTree(root);
		selectTree.setLeafSetColor(this.isLeafSetColor);
		// The renderer and the mouse listener are chosen once, here, so setting isCheck later
		// would not change how the tree behaves.
		if (isCheck) {
			CheckBoxTreeCellRenderer renderer = new CheckBoxTreeCellRenderer();
			selectTree.setCellRenderer(renderer);
			selectTree.addMouseListener(new CheckTreeMouseListener(this));
		} else {
			CustomizationTreeCellRenderer renderer = new CustomizationTreeCellRenderer();
			selectTree.setCellRenderer(renderer);
			selectTree.addMouseListener(new LeafDoubleClickListener(this));
		}
		btOK.addActionListener(new selectTreeFrm_btOK_actionAdapter(this));
		btOK.setText("确定");
		btOK.setBounds(new Rectangle(211, 288, 70, 24));
		btCancel.setText("取消");
		btCancel.setBounds(new Rectangle(296, 288, 70, 24));
		jPanel1.setBounds(new Rectangle(10, 15, 368, 48));
		jPanel1.setLayout(null);
		jLabel1.setText("搜索范围:");
		jLabel1.setBounds(new Rectangle(1, 7, 70, 16));
		jLabel2.setBounds(new Rectangle(1, 2, 72, 21));

		jLabel2.setText("快速定位:");
		findText.setToolTipText("按F3定位下一条");
		findText.setBounds(new Rectangle(63, 2, 165, 20));
		// Zero margins let the Chinese button captions fit inside the 60-pixel-wide buttons.
		findButton.setBounds(240, 0, 60, 23);
		findButton.setMargin(new Insets(0, 0, 0, 0));
		findNextButton.setBounds(305, 0, 60, 23);
		findNextButton.setMargin(new Insets(0, 0, 0, 0));
		getContentPane().add(panel1, null);
		panel1.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(selectTree, null);
		panel1.add(btOK, null);
		panel1.add(btCancel, null);
		jPanel1.add(findText, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(findButton, null);
		jPanel1.add(findNextButton, null);
		getContentPane().add(jPanel1, null);
		findButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Type 0 searches from the top of the tree and reports when nothing matches.
				String findValue = findText.getText().trim();
				findTextQuick(findValue, 0, null, true);
			}

		});
		findNextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Type 2 searches forward from the current selection; when nothing is selected,
				// the button does nothing.
				TreePath path = selectTree.getSelectionPath();
				if (path != null) {
					DefaultMutableTreeNode nodetree = (DefaultMutableTreeNode) path.getLastPathComponent();
					findTextQuick(findText.getText().trim(), 2, nodetree, true);
				}

			}

		});
		findText.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					String findValue = findText.getText().trim();
					findTextQuick(findValue, 0, null, true);
				}
				if (e.getKeyCode() == KeyEvent.VK_F3) {
					TreePath path = selectTree.getSelectionPath();
					if (path != null) {
						DefaultMutableTreeNode nodetree = (DefaultMutableTreeNode) path.getLastPathComponent();
						findTextQuick(findText.getText().trim(), 2, nodetree, true);
					}
				}

			}

			public void keyReleased(KeyEvent e) {

			}

			public void keyTyped(KeyEvent e) {

			}

		});

		selectTree.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_F3) {
					TreePath path = selectTree.getSelectionPath();
					if (path != null) {
						DefaultMutableTreeNode nodetree = (DefaultMutableTreeNode) path.getLastPathComponent();
						findTextQuick(findText.getText().trim(), 2, nodetree, true);
					}
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// doClick runs btOK's action listeners. The loop then sends a synthetic click
					// to every mouse listener on btOK, so that listeners attached through getBtOK
					// also fire.
					btOK.doClick();
					for (int i = 0; i < btOK.getMouseListeners().length; i++) {
						btOK.getMouseListeners()[i].mouseClicked(new MouseEvent(btOK, MouseEvent.MOUSE_CLICKED, System
								.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 0, 0, 1, false, MouseEvent.BUTTON1));
					}
				}
				// Space toggles the tick state of the selected node, the same as a mouse click in
				// tick-box mode.
				if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					renewSelectState();
				}

			}

			public void keyReleased(KeyEvent e) {

			}

			public void keyTyped(KeyEvent e) {

			}

		});
		this.addWindowListener(new WindowCloseListener(this));
		this.setResizable(false);
	}

	public void setGetParentByChild(boolean getParentByChild) {
		this.getParentByChild = getParentByChild;
	}

	public DefaultMutableTreeNode getRoot() {
		return root;
	}

	public PfTreeNode getRootNode() {
		return rootNode;
	}

	public TreeAssistRefModel getModel() {
		return model;
	}

	/**
	 * Rebuilds the tree from an XMLData record list and installs a new DefaultTreeModel. The new
	 * root is a local variable, so the root and rootNode fields, and therefore getRoot and
	 * getAllSelectedDatas, keep referring to the tree built in jbInit. The model must be a
	 * DefaultTreeAssistRefModel, or the cast below fails.
	 */
	public void setData(XMLData xmlData, String rootName) {
		PfTreeNode rootNode = new PfTreeNode();
		rootNode.setShowContent(rootName);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootNode);

		List data = xmlData.getRecordList();
		((DefaultTreeAssistRefModel)model).setData(data);
		String pkField = model.getPkField();
		String[] nameField = model.getNameField();

		// The primary-key field serves both as each node's value and as the key that parent
		// references are resolved against.
		String currentLevelField = model.getPkField();
		String parentLevelField = model.getParentLevelField();

		Map map = new HashMap();
		for (int i = 0; i < data.size(); i++) {
			String strShow = "";
			// Joins the name fields with single spaces; substring then removes the trailing space.
			// For example, fields "01" and "Cash" give "01 Cash ". This step needs at least one
			// name field.
			for (int j = 0; j < nameField.length; j++) {
				strShow += (String) ((Map) data.get(i)).get(nameField[j]);
				strShow += " ";
			}
			strShow = strShow.substring(0, strShow.length() - 1);
			PfTreeNode pfNode = new PfTreeNode();
			pfNode.setShowContent(strShow);
			pfNode.setValue((String) ((Map) data.get(i)).get(pkField));
			DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(pfNode);
			String currentLevelCode = (String) ((Map) data.get(i)).get(currentLevelField);
			// On a duplicate key, the later record's node replaces the earlier one in the map.
			map.put(currentLevelCode, thisNode);
		}

		// A second pass is required so that a child can find its parent even when the parent's
		// record comes later in the list.
		for (int i = 0; i < data.size(); i++) {
			String currentLevelCode = (String) ((Map) data.get(i)).get(currentLevelField);
			String parentLevelCode = (String) ((Map) data.get(i)).get(parentLevelField);
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) map.get(currentLevelCode);
			DefaultMutableTreeNode parentNode = null;
			// A blank or unknown parent key puts the node directly under the root, so no record is
			// lost from the tree.
			if (parentLevelCode == null || parentLevelCode.length() < 1) {
				parentNode = root;
			} else {
				parentNode = (DefaultMutableTreeNode) map.get(parentLevelCode);
				if (parentNode == null) {
					parentNode = root;
				}
			}
			parentNode.add(currentNode);
		}
		selectTree.setModel(new DefaultTreeModel(root));
	}

	/**
	 * Empties the existing result vector, then nulls it, so that any caller still holding the old
	 * vector also sees it empty.
	 */
	void btCancel_actionPerformed(ActionEvent e) {
		if (returnValue != null) {
			returnValue.removeAllElements();
		}
		returnValue = null;
		selectTree.clearSelection();
		this.dispose();
	}

	/**
	 * When bankTxt is set, selectTree.getSelectedData() must be set too.
	 */
	void btOK_actionPerformed(ActionEvent e) {
		// Clears the previous result before getSelectValue builds a new vector.
		if (returnValue != null) {
			returnValue.removeAllElements();
		}
		returnValue = getSelectValue();
		if (bankTxt != null) {
			bankTxt.setValue(this.selectTree.getSelectedData().get("chr_name"));
		}
		this.dispose();
		this.dispose();
	}
	

	/**
	 * Runs on windowClosing. It gives the same null result as Cancel, but does not call dispose
	 * itself.
	 */
	void this_closed() {
		if (returnValue != null) {
			returnValue.removeAllElements();
		}
		returnValue = null;
		selectTree.clearSelection();
	}

	/**
	 * Flips the tick state of the selected node, or of the last one remembered. This requires that
	 * some node has been selected at least once, because otherwise currentNode is null.
	 */
	final void renewSelectState() {
		if (selectTree.getLastSelectedPathComponent() != null) {
			lastPathComponent = selectTree.getLastSelectedPathComponent();
		}

		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) lastPathComponent;
		PfTreeNode currentPfNode = (PfTreeNode) currentNode.getUserObject();

		// is_select is the state before the toggle. A node that is not a leaf sets itself and its
		// whole subtree to the opposite of this value, regardless of how each child was marked
		// before. For example, a ticked parent with one unticked child leaves every node in that
		// subtree unticked.
		boolean is_select = currentPfNode.getIsSelect();
		if (!currentPfNode.getIsLeaf()) {
			for (Enumeration df = currentNode.breadthFirstEnumeration(); df.hasMoreElements();) {
				((PfTreeNode) ((DefaultMutableTreeNode) df.nextElement()).getUserObject()).setIsSelect(!is_select);
			}

		} else {
			currentPfNode.setIsSelect(!is_select);
		}

		//如果是通过子树来确定父亲是否被选择的，需要向上重新设置父亲的选择情况
		if (getParentByChild) {
			DefaultMutableTreeNode parentNode = currentNode;
			while (true) {
				parentNode = (DefaultMutableTreeNode) parentNode.getParent();
				if (parentNode == null) {
					break;
				}
				int selected_child = 0;

				//如果被取消选中，则不用考虑其子树的数据
				if (!is_select) {
					selected_child = 0;
				} else {
					selected_child = 0;
					for (int i = 0; i < parentNode.getChildCount(); i++) {
						if (((PfTreeNode) ((DefaultMutableTreeNode) parentNode.getChildAt(i)).getUserObject())
								.getIsSelect()) {
							selected_child++;
						}
					}
				}

				//如果本节点有子节点或其他兄弟节点仍然是选中状态，则父亲不需要更改状态
				if (selected_child > 0) {
					break;
				}

				((PfTreeNode) parentNode.getUserObject()).setIsSelect(!is_select);
			}
		}

		selectTree.repaint();
	}
	
	/**
	 * 初始化数据
	 */
	public void initData() {
		model.excuteQuery();
		List data = model.getData();
		if (data == null) {
			return;
		}
		Map map = new HashMap();
		for (int i = 0; i < data.size(); i++) {
			String strShow = ((FAssistObjectDTO) data.get(i)).getChr_code() + " "
					+ ((FAssistObjectDTO) data.get(i)).getChr_name();
			PfTreeNode pfNode = new PfTreeNode();
			pfNode.setShowContent(strShow);
			pfNode.setValue(((FAssistObjectDTO) data.get(i)).getChr_id());
			pfNode.setCustomerObject(data.get(i));
			DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(pfNode);
			String currentLevelCode = ((FAssistObjectDTO) data.get(i)).getChr_id();
			map.put(currentLevelCode, thisNode);
		}

		for (int i = 0; i < data.size(); i++) {
			String currentLevelCode = ((FAssistObjectDTO) data.get(i)).getChr_id();
			String parentLevelCode = ((FAssistObjectDTO) data.get(i)).getParent_id();
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) map.get(currentLevelCode);
			DefaultMutableTreeNode parentNode = null;

			// A parent id that is blank or not found puts the node directly under the root.
			if (parentLevelCode != null && parentLevelCode.length() >= 1) {
				parentNode = (DefaultMutableTreeNode) map.get(parentLevelCode);
				if (parentNode == null) {
					parentNode = root;
				}
			} else {
				parentNode = root;
			}

			parentNode.add(currentNode);
		}

		// The whole tree is expanded only when there are fewer than 100 records; larger trees
		// start collapsed.
		if (data != null && data.size() < 100) {
			selectTree.expendedNode(root);
		}

	}
	

	/**
	 * 刷新树
	 */
	public void reflash_tree(String text) {

		selectTree.expandRow(0);
		if (text != null && !text.equals("")) {
			findTextQuick(text, 0, null, false);
			if (isCheck) {
				Object[] valArr = model.getValueByName(text);
				for (int i = 0; valArr != null && i < valArr.length; i++) {
					selectTree.markSelectionBySpecFieldValue(model.getPkField(), (String) valArr[i]);
				}
			}

		} else {
			selectTree.clearAllSelectionMark();
		}
	}

	/**
	 * 快速定位
	 */
	public void findTextQuick(String value, int type, DefaultMutableTreeNode thisNode, boolean isShowMessageAllowed) // 快速定位树节点
	{
		boolean isfind = false;
		Vector dyV = getAllNodes();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode();
		DefaultMutableTreeNode nodethis = new DefaultMutableTreeNode();
		int n = -1;
		if (type != 1) {
			for (int z = 0; z < dyV.size(); z++) {
				if (type == 2 && thisNode != null) {
					node = (DefaultMutableTreeNode) dyV.get(z);
					// n records the position of thisNode, and the check that z is greater than n
					// stops thisNode itself from counting as a match. For example, in the order
					// [root, A, A1, B] with thisNode A, the first candidate is A1.
					if (node.equals(thisNode)) {
						n = z;
					}
					if (((PfTreeNode) node.getUserObject()).getShowContent().indexOf(value) >= 0
							&& (z > n && n > -1)) {
						isfind = true;
						break;
					}
				}
				if (type == 0) {
					node = (DefaultMutableTreeNode) dyV.get(z);
					if (((PfTreeNode) node.getUserObject()).getShowContent().indexOf(value) >= 0) {
						isfind = true;
						break;
					}
				}
			}

		} else {
			for (int z = dyV.size() - 1; z >= 0; z--) {
				if (thisNode != null) {
					node = (DefaultMutableTreeNode) dyV.get(z);
					if (node.equals(thisNode)) {
						n = z;
					}
					if (((PfTreeNode) node.getUserObject()).getShowContent().indexOf(value) >= 0 && n > -1) {
						if (z < n) {
							isfind = true;
							break;
						}
					}
				}
			}
		}
		// When nothing matches, node still holds the last node examined, so the expansion pass
		// below still opens that node's branch.
		nodethis = node;
		Vector partentNodes = new Vector();
		int rows = selectTree.getRowCount();

		for (int i = 0; i < rows; i++) {
			TreePath path = selectTree.getPathForRow(i);
			DefaultMutableTreeNode nodetree = (DefaultMutableTreeNode) path.getLastPathComponent();
			// Climbs from the target node until it reaches this row's node, recording each parent
			// on the way. If the climb runs past the root, node becomes null, and every remaining
			// row is skipped.
			while (node != null && !node.equals(nodetree)) {
				DefaultMutableTreeNode nodetrees = (DefaultMutableTreeNode) node.getParent();
				node = nodetrees;
				partentNodes.add(nodetrees);
			}
			if (node == null) {
				continue;
			} else {
				selectTree.expandRow(i);
				// Expands the recorded ancestors from the top down. The row count is read again on
				// each pass, because each expansion adds rows and shifts the row indexes.
				for (int k = partentNodes.size() - 1; k >= 0; k--) {
					int rowcount = selectTree.getRowCount();
					for (int j = 0; j < rowcount; j++) {
						TreePath pathtemp = selectTree.getPathForRow(j);
						DefaultMutableTreeNode nodetreetemp = (DefaultMutableTreeNode) pathtemp.getLastPathComponent();
						if (nodetreetemp.equals(partentNodes.get(k))) {
							selectTree.expandRow(j);
							selectTree.repaint();
							break;
						}
					}
				}
				break;
			}
		}

		// The row count is read again because the expansions above changed it.
		rows = selectTree.getRowCount();
		if (isfind == true) {
			for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
				TreePath path = selectTree.getPathForRow(rowIndex);
				node = (DefaultMutableTreeNode) path.getLastPathComponent();
				if (node.equals(nodethis)) {
					selectTree.setSelectionRow(rowIndex);
					selectTree.expandRow(rowIndex);
					selectTree.requestFocus(true);
					selectTree.scrollRowToVisible(rowIndex);
					break;
				}
			}
		}

		if (!isfind && isShowMessageAllowed) {
			if (type == 0) {
				JOptionPane.showMessageDialog(this, "未找到任何匹配数据!");
				selectTree.clearSelection();
				selectTree.clearAllSelectionMark();
				selectTree.setSelectionRow(0);
			} else {
				int yesno = JOptionPane.showConfirmDialog(this, "查找完毕! 是否返回顶部查找？", "查找下一个",
						javax.swing.JOptionPane.YES_NO_OPTION);
				if (yesno == javax.swing.JOptionPane.YES_OPTION) {
					// After a Yes answer, the search starts again from the root. The check against
					// dyV.get(0) stops the repeat once the search has already started from the
					// root, which prevents endless recursion.
					if (thisNode != null && !thisNode.equals(dyV.get(0))) {
						findTextQuick(value, type, (DefaultMutableTreeNode) dyV.get(0), true);
					}
				}
			}
		}
	}

	/**
	 * Returns every node of the current model in pre-order, with the root first; for example, root
	 * with children A (which has A1) and B gives [root, A, A1, B].
	 */
	public Vector getAllNodes() {
		Vector v = new Vector();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) selectTree.getModel().getRoot();
		v.add(rootNode);
		getAllNodes(rootNode, v);
		return v;
	}

	public void getAllNodes(DefaultMutableTreeNode rootNode, Vector v) {
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			DefaultMutableTreeNode tempNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			v.add(tempNode);
			getAllNodes(tempNode, v);
		}
	}

	/**
	 * Replaces the given tree's renderer with icons loaded through Resource; the "images/" prefix
	 * is added only to the child-hit icon path.
	 */
	public void setTreeIcon(JTree tree, TreeIcon icon) {
		MyRenderer renderer = new MyRenderer();
		String iconStr = icon.getChildHitIcon();
		iconStr = "images/" + iconStr;
		if (iconStr.equals("")) {
			renderer.setChildHitIcon(null);
		} else {
			ImageIcon imageicon = Resource.getImage(iconStr);
			renderer.setChildHitIcon(imageicon);
		}

		iconStr = icon.getParentHitIcon();
		ImageIcon imageicon = Resource.getImage(iconStr);
		renderer.setParanHitIcon(imageicon);

		iconStr = icon.getChildIcon();
		if (iconStr.equals("")) {
			renderer.setLeafIcon(null);
		} else {
			imageicon = Resource.getImage(iconStr);
			renderer.setLeafIcon(imageicon);
		}

		iconStr = icon.getParentIcon();
		if (iconStr.equals("")) {
			renderer.setClosedIcon(null);
		} else {
			imageicon = Resource.getImage(iconStr);
			renderer.setClosedIcon(imageicon);
		}

		iconStr = icon.getRootIcon();
		imageicon = Resource.getImage(iconStr);
		tree.setCellRenderer(renderer);
	}

	/**
	 * In tick-box mode, walks the current model depth-first and collects each ticked node, leaving
	 * out any node labelled like rootNode or 全部, and keeping only leaves when
	 * isOnlyLeafCanBeSelected is set. In single mode, returns at most the last selected node,
	 * excluding the root, and only a childless node when the leaf-only flag is set.
	 */
	public Vector getSelectValue() {
		Vector selectV = new Vector();
		if (isCheck) {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) selectTree.getModel().getRoot();
			for (Enumeration df = root.depthFirstEnumeration(); df.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) df.nextElement();
				PfTreeNode pfNode = (PfTreeNode) node.getUserObject();
				if (pfNode.getIsSelect() && !pfNode.getShowContent().equals(rootNode.getShowContent())
						&& !pfNode.getShowContent().equals("全部")) {
					if (isOnlyLeafCanBeSelected) {
						if (node.isLeaf()) {
							selectV.add(pfNode);
						}
					} else {
						selectV.add(pfNode);
					}
				}
			}

		} else {
			if (selectTree.getSelectionCount() > 0) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectTree.getLastSelectedPathComponent();
				if (!node.isRoot()) {
					if (isOnlyLeafCanBeSelected) {
						if (node.getChildCount() == 0) {
							selectV.add((PfTreeNode) node.getUserObject());
						}
					} else {
						selectV.add((PfTreeNode) node.getUserObject());
					}
				}
			}

		}
		return selectV;
	}

	/**
	 * 获得用户选中对的节点对应的用户对象，
	 * @return XMLData
	 */
	public XMLData getSelectedData() {
		XMLData selectedData = null;
		PfTreeNode selectedPfTreeNode = getSelectedPfTreeNode();
		if (selectedPfTreeNode != null) {
			selectedData = (XMLData) selectedPfTreeNode.getCustomerObject();
			this.selectTree.clearSelection();
		}
		return selectedData;
	}

	/**
	 * 获得用户选中对的节点
	 * @return PfTreeNode
	 */
	public PfTreeNode getSelectedPfTreeNode() {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectTree.getLastSelectedPathComponent();
		if (selectedNode != null && (selectedNode.getUserObject() instanceof PfTreeNode)) {
			return (PfTreeNode) selectedNode.getUserObject();
		} else {
			return null;
		}
	}

	/**
	 * 获取所有选中数据
	 */
	public List getAllSelectedDatas() {
		List list = new ArrayList();
		if (root == null) {
			return null;
		}
		Enumeration df = root.breadthFirstEnumeration();
		while (df.hasMoreElements()) {
			PfTreeNode node = (PfTreeNode) ((DefaultMutableTreeNode) df.nextElement()).getUserObject();
			if (node.getIsSelect()) {
				Object obj = node.getCustomerObject();
				if (obj != null) {
					list.add((XMLData) obj);
				}
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		return list;
	}

	public void clearAllSelection() {
		selectTree.clearAllSelectionMark();
	}

	public boolean isOnlyLeafCanBeSelected() {
		return isOnlyLeafCanBeSelected;
	}

	public void setOnlyLeafCanBeSelected(boolean ioOnlyLeafCanBeSelected) {
		this.isOnlyLeafCanBeSelected = ioOnlyLeafCanBeSelected;
	}

	public JButton getBtOK() {
		return btOK;
	}

	/**
	 * Only swaps the field; the button already laid out in the panel, and its listeners, stay as
	 * they are.
	 */
	public void setBtOK(JButton btOK) {
		this.btOK = btOK;
	}

	public JButton getBtCancel() {
		return btCancel;
	}

	public void setBtCancel(JButton btCancel) {
		this.btCancel = btCancel;
	}

	public FTree getTree() {
		return selectTree;
	}

	/**
	 * Only the reference changes: find, selection and result code then use the new tree, while the
	 * scroll pane still shows the old one.
	 */
	public void setTree(FTree tree) {
		this.selectTree = tree;
	}

	public boolean isLeafSetColor() {
		return isLeafSetColor;
	}

	/**
	 * The flag is passed to the tree only in jbInit, so a change here does not reach an existing
	 * tree.
	 */
	public void setLeafSetColor(boolean newIsLeafSetColor) {
		this.isLeafSetColor = newIsLeafSetColor;
	}


	private static class CheckTreeMouseListener extends MouseAdapter {
		private final TreeQueryPanelForPBDialog dialog;

		CheckTreeMouseListener(TreeQueryPanelForPBDialog dialog)
		{
			this.dialog = dialog;
		}

		public void mouseClicked(MouseEvent event)
		{
			// A click outside any row gives -1 and is ignored; a click on a row toggles the
			// currently selected node.
			int row = this.dialog.selectTree.getRowForLocation(event.getX(), event.getY());
			if (row != -1)
				this.dialog.renewSelectState();
		}
	}

	private static class LeafDoubleClickListener extends MouseAdapter {
		private final TreeQueryPanelForPBDialog dialog;

		LeafDoubleClickListener(TreeQueryPanelForPBDialog dialog)
		{
			this.dialog = dialog;
		}

		public void mousePressed(MouseEvent event)
		{
			JTree tree = (JTree)event.getSource();
			MouseEvent clickEvent;
			// Acts on the second press of a double click, and uses the tree's current selection
			// rather than the node under the pointer.
			if (event.getClickCount() == 2)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

				// double-clicking a leaf confirms the selection
				if ((node != null) && (node.isLeaf()))
				{
					// Triggers btOK the same way Enter does in the tree: first its action
					// listeners, then its mouse listeners through a synthetic click.
					this.dialog.btOK.doClick();
					for (int i = 0; i < this.dialog.btOK.getMouseListeners().length; i++) {
						clickEvent = new MouseEvent(this.dialog.btOK, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 0, 0, 1, 
							false, MouseEvent.BUTTON1);

						this.dialog.btOK.getMouseListeners()[i].mouseClicked(clickEvent);
					}
				}
			}
		}
	}

	private static class WindowCloseListener extends WindowAdapter {
		private final TreeQueryPanelForPBDialog dialog;

		WindowCloseListener(TreeQueryPanelForPBDialog dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Turns the window-close box into a cancel, so getReturnValue returns null.
		 */
		public void windowClosing(WindowEvent event)
		{
			this.dialog.this_closed();
		}
	}
}
