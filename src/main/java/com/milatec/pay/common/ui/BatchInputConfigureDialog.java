/*
 * Edits a named batch input rule. A tree on the left lists the saved rule names; the right side
 * has tabs for filter conditions (one checkable value tree per element), default values (a
 * name/value table), and the direct pay ratio with the rule name. The constructor loads the
 * element rows and each element's value list, then initData copies the current BatchInputConfigure
 * into working fields that the panels are built from. The nested SelectDialog adds elements or
 * default values through shared fields, and the confirm button writes all three tabs back into the
 * rule and saves it.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.conf.BatchInputConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.PfTreeNode;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class BatchInputConfigureDialog extends FDialog
{
  private static final long serialVersionUID = 9077095772079634766L;
  private ICoa coa;
  /**
   * Element table of whichever SelectDialog was opened last; each SelectDialog replaces it.
   */
  FTable ctrlTable;
  private JPanel defaultPanel;
  private FTabbedPane rightPanel;
  private FTabbedPane innerPanel;
  private FTextField nameField;
  private FDecimalField directField;
  private FSplitPane pane;
  private JPanel basePanel;
  /**
   * Working default values, keyed by element code in lower case plus "_code", and mirrored row by
   * row in defaultTable.
   */
  XMLData defaultData;
  FTable defaultTable;
  /**
   * Element rows (ele_code, ele_name) loaded once by the constructor; each initData copies them
   * again.
   */
  private List uniqueList;
  /**
   * All elements, offered by the default-value picker.
   */
  private List addDataList;
  /**
   * Elements already shown as filter tabs, in tab order; the remove button relies on its last
   * entry matching the last tab.
   */
  List panelList;
  /**
   * Elements not yet shown as filter tabs, offered by the filter picker; a row moves between this
   * list and panelList as its tab is added or removed.
   */
  List tableList;
  private double directPecentage;
  private BatchInputConfigure configure = new BatchInputConfigure();

  /**
   * Maps an element code to its dictionary value list; this list is the data of every element
   * tree.
   */
  HashMap dataMap;
  /**
   * Name the rule is saved under, kept in step with nameField by its listener.
   */
  private String ruleName;

  public BatchInputConfigureDialog()
  {
    this.coa = ServiceFactory.getICoa();
    XMLData allData = null;
    try {
      // The rows under this fixed id list the elements. Any failure is rethrown as BaseException,
      // so the dialog is not built without them.
      allData = this.coa.getCoabyID("{75A5533F-DD48-4BC2-8FA7-09E0BDFDB481}");
      this.uniqueList = (List)allData.getSubObject("row");
    } catch (Exception e) {
      throw new com.milatec.pay.common.exception.BaseException(e.getMessage(), e);
    }
    this.dataMap = new HashMap();

    // One dictionary lookup per element; a repeated ele_code keeps the later list.
    int i = 0; for (int n = this.uniqueList.size(); i != n; i++)
    {
      XMLData data = (XMLData)this.uniqueList.get(i);
      String code = data.getSubObject("ele_code").toString();
      IDictionary dic = ServiceFactory.getDictionary();
      List list = dic.findEleValues(code, null, null, true, null, null, null);

      this.dataMap.put(code, list);
    }

    // initData must run first, because the panels built by initDialog read tableList, defaultData,
    // directPecentage and ruleName.
    initData();
    initDialog();
  }

  private void initDialog() {
    this.pane = new FSplitPane();
    this.pane.setRightComponent(getRightPanel());
    FTree tree = newTree();

    this.pane.setLeftComponent(tree);
    this.basePanel = new JPanel();
    this.basePanel.setLayout(new BorderLayout());
    this.basePanel.add(this.pane, "Center");
    this.basePanel.add(getBtnPanel(), "South");

    getContentPane().add(this.basePanel);

    Dimension dim = getToolkit().getScreenSize();
    setLocation((dim.width - getWidth()) / 4, (dim.height - getHeight()) / 4);
    setSize(400, 450);
    setVisible(true);
  }

  private void refreshDialog(String name, FTree tree)
  {
    // Replaces the whole configuration with the one stored under the selected rule name, then
    // rebuilds the right side from it. The tree shows names; the rule is loaded by its code.
    String code = name;
    // A name with no matching rule is used as the code itself; if several rules share the name,
    // the last match wins.
    List rules = BatchInputConfigure.getRuleNames();
    for (int i = 0; i < rules.size(); i++) {
      if (name.equals(((XMLData)rules.get(i)).getSubObject("name"))) {
        code = ((XMLData)rules.get(i)).getSubObject("code").toString();
      }
    }
    this.configure = null;
    this.configure = new BatchInputConfigure(code);

    initData();
    // The old basePanel is dropped and a new one is built, while the same tree instance is moved
    // into the new split pane rather than rebuilt.
    getContentPane().remove(this.basePanel);

    this.pane = new FSplitPane();
    this.pane.setRightComponent(getRightPanel());

    this.pane.setLeftComponent(tree);
    this.basePanel = new JPanel();
    this.basePanel.setLayout(new BorderLayout());
    this.basePanel.add(this.pane, "Center");
    this.basePanel.add(getBtnPanel(), "South");

    getContentPane().add(this.basePanel);
    // getRightPanel made a new nameField filled from the loaded rule; this line shows the selected
    // tree name in it instead.
    this.nameField.setValue(name);
    // Lays out the replaced content pane.
    validate();
  }

  private void initData() {
    this.tableList = new ArrayList();
    this.addDataList = new ArrayList();
    this.panelList = new ArrayList();
    this.defaultData = new XMLData();

    // Both lists start as full copies of the element list; setCtrlPanel then moves the rule's
    // filtered elements from tableList to panelList.
    this.tableList.addAll(this.uniqueList);
    this.addDataList.addAll(this.tableList);

    // All default maps of the rule are merged into one; a key in a later map overwrites the same
    // key from an earlier map.
    if ((this.configure.getDefaultSet() != null) && (this.configure.getDefaultSet().size() > 0)) {
      for (int i = 0; i < this.configure.getDefaultSet().size(); i++) {
        this.defaultData.putAll((Map)this.configure.getDefaultSet().get(i));
      }
    }

    // The direct pay ratio is the share of the rule's entry for the direct pay kind, 0 without one.
    this.directPecentage = 0;
    String directCode = BusinessFactory.getPayConfigure().getDirectPKCode();
    // If several entries carry the direct pay code, the last one sets the ratio; an entry with
    // pencent "30" gives 30.0.
    for (int i = 0; i < this.configure.getPencentage().size(); i++) {
      XMLData pencent = (XMLData)this.configure.getPencentage().get(i);
      if (directCode.equals(pencent.get("code"))) {
        this.directPecentage = Double.parseDouble(pencent.get("pencent").toString());
      }
    }

    this.ruleName = this.configure.getRuleName();
  }

  private FPanel getRightPanel()
  {
    FPanel panelBase = new FPanel();
    this.rightPanel = new FTabbedPane();

    JPanel ctrlPanel = new JPanel();
    this.defaultPanel = new JPanel();
    JPanel ratePanel = new JPanel();

    // setCtrlPanel moves rows out of tableList; setRatePanel creates the nameField that
    // refreshDialog fills in afterwards.
    setCtrlPanel(ctrlPanel);
    setDefaultPanel(this.defaultPanel);
    setRatePanel(ratePanel);

    // Tab order: filter conditions, default values, pay-method ratio.
    this.rightPanel.add("过滤条件", ctrlPanel);
    this.rightPanel.add("默认数值", this.defaultPanel);
    this.rightPanel.add("支付方式比率", ratePanel);
    panelBase.add(this.rightPanel);

    return panelBase;
  }

  private void setRatePanel(JPanel ctrlPanel) {
    // With a null layout, each control is placed only by the setBounds calls below.
    ctrlPanel.setLayout(null);
    this.directField = new FDecimalField();
    FLabel label = new FLabel();

    // The field accepts 0 to 100 and is read as a percentage, marked by the "%" label beside it.
    this.directField.setMaxValue(100L);
    this.directField.setMinValue(0L);
    this.directField.setTitle("直接支付所占比率：");
    this.directField.setProportion(0.7F);

    label.setTitle("%");
    this.nameField = new FTextField();
    this.nameField.setTitle("规则名称：");
    this.nameField.setProportion(0.4F);

    if (this.ruleName != null)
    {
      this.nameField.setValue(this.ruleName);
    }
    // Copies every edit into ruleName, so the confirm button saves under the name as typed.
    this.nameField.addValueChangeListener(new ValueChangeListener()
    {
      public void valueChanged(ValueChangeEvent ev)
      {
        BatchInputConfigureDialog.this.ruleName = BatchInputConfigureDialog.this.nameField.getValue().toString();
      }
    });
    ctrlPanel.add(this.directField);
    ctrlPanel.add(label);
    ctrlPanel.add(this.nameField);

    this.directField.setBounds(40, 20, 155, 25);
    label.setBounds(200, 20, 35, 25);
    this.nameField.setBounds(40, 60, 155, 25);

    // directPecentage is read from the rule in initData, 0.0 for a rule without a direct pay share.
    this.directField.setValue("" + this.directPecentage);
  }

  private void setDefaultPanel(JPanel ctrlPanel) {
    ctrlPanel.setLayout(new BorderLayout());

    this.defaultTable = new FTable();
    // Check boxes let several rows be picked for deletion at once.
    this.defaultTable.setIsCheck(true);

    FBaseTableColumn nameColumn = new FBaseTableColumn();

    nameColumn.setId("name");
    nameColumn.setTitle("名称");
    nameColumn.setWidth(100);
    this.defaultTable.addColumn(nameColumn);

    FBaseTableColumn valueColumn = new FBaseTableColumn();
    valueColumn.setId("value");
    valueColumn.setTitle("数值");
    valueColumn.setWidth(100);
    this.defaultTable.addColumn(valueColumn);

    List defaultList = new ArrayList();

    // One row per default key: key "pk_code" with value v becomes the row name "pk_code", value v.
    if (this.defaultData != null) {
      Iterator iter = this.defaultData.keySet().iterator();

      while (iter.hasNext()) {
        String strKey = iter.next().toString();
        Map rowMap = new XMLData();
        rowMap.put("name", strKey);
        rowMap.put("value", this.defaultData.get(strKey));
        defaultList.add(rowMap);
      }

      this.defaultTable.setData(defaultList);
    }

    FButton insertBtn = new FButton();
    FButton deleteBtn = new FButton();
    insertBtn.setTitle("添加数据");
    deleteBtn.setTitle("删除数据");
    JPanel btnPanel = new JPanel();
    btnPanel.add(insertBtn);
    btnPanel.add(deleteBtn);

    ctrlPanel.add(this.defaultTable, "Center");
    ctrlPanel.add(btnPanel, "South");

    insertBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The two-argument SelectDialog picks an element and a value, and writes them into
        // defaultData and defaultTable.
        new BatchInputConfigureDialog.SelectDialog(BatchInputConfigureDialog.this, BatchInputConfigureDialog.this);
      }
    });
    deleteBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Removes the checked rows' names from defaultData, then rebuilds the whole table from
        // what remains; with no rows checked, nothing changes.
        List dataList = BatchInputConfigureDialog.this.defaultTable.getSelectedData();
        List defaultList = new ArrayList();

        if ((dataList != null) && (dataList.size() > 0)) {
          for (int i = 0; i < dataList.size(); i++) {
            XMLData dataSel = (XMLData)dataList.get(i);

            BatchInputConfigureDialog.this.defaultData.remove(dataSel.get("name"));
          }

          if (BatchInputConfigureDialog.this.defaultData != null) {
            Iterator iter = BatchInputConfigureDialog.this.defaultData.keySet().iterator();

            while (iter.hasNext()) {
              String strKey = iter.next().toString();
              Map rowMap = new XMLData();
              rowMap.put("name", strKey);
              rowMap.put("value", BatchInputConfigureDialog.this.defaultData.get(strKey));
              defaultList.add(rowMap);
            }
          }

          BatchInputConfigureDialog.this.defaultTable.setData(defaultList);
        }
      }
    });
  }

  FTree newTree()
  {
    List list = BatchInputConfigure.getRuleNames();
    // The root holds no rule; each child's user object is a rule name taken from getRuleNames.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();

    for (int i = 0; i < list.size(); i++) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode();
      XMLData data = (XMLData)list.get(i);

      node.setUserObject(data.getSubObject("name"));
      root.add(node);
    }

    final FTree reTree = new FTree(root);
    reTree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent eve)
      {
        // Selecting a rule reloads the dialog from it, passing this tree so refreshDialog can
        // reuse it.
        TreePath path = eve.getPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

        BatchInputConfigureDialog.this.refreshDialog(node.getUserObject().toString(), reTree);
      }
    });
    return reTree;
  }

  private void setCtrlPanel(JPanel ctrlPanel) {
    this.innerPanel = new FTabbedPane();
    FButton btnAdd = new FButton();
    FButton btnRemove = new FButton();
    btnAdd.setTitle("添加");
    btnRemove.setTitle("删除");
    JPanel btnPanel = new JPanel();
    btnPanel.add(btnAdd);
    btnPanel.add(btnRemove);
    btnPanel.setMinimumSize(new Dimension(getWidth(), 50));

    ctrlPanel.setLayout(new BorderLayout());
    ctrlPanel.add(this.innerPanel, "Center");
    ctrlPanel.add(btnPanel, "South");

    XMLData controlData;
    // Only the first control map of the rule is shown; with none, no filter tabs are built.
    if ((this.configure.getControl() != null) && (this.configure.getControl().size() > 0)) {
      controlData = (XMLData)this.configure.getControl().get(0);
    }
    else
    {
      controlData = new XMLData();
    }

    // Each key is an element code, and its value maps entries (fh0, fh1, … as saved by the confirm
    // button) to the chosen tree data.
    Iterator iter = controlData.keySet().iterator();

    while (iter.hasNext()) {
      String strKey = iter.next().toString();
      FTree tree = new FTree();
      tree.setId(strKey);
      List list = (List)this.dataMap.get(strKey);
      tree.setData(list);
      tree.setIsCheck(true);
      JScrollPane scroll = new JScrollPane(tree);

      // Finds the element's row among those not yet tabbed; a code with no row there gets no tab.
      // Moving the row to panelList keeps the tabs and panelList in the same order.
      for (int i = 0; i < this.tableList.size(); i++) {
        XMLData data1 = (XMLData)this.tableList.get(i);

        if (data1.getSubObject("ele_code").toString().equals(strKey)) {
          this.innerPanel.add(data1.get("ele_name").toString(), scroll);
          // Removing by index is sound here because the loop breaks right after.
          this.tableList.remove(i);
          this.panelList.add(data1);

          XMLData ctrlData = (XMLData)controlData.get(strKey);
          Iterator iterInner = ctrlData.keySet().iterator();
          while (iterInner.hasNext()) {
            String str = iterInner.next().toString();
            XMLData nowData = (XMLData)ctrlData.get(str);
            // Each stored entry's chr_code is looked up in the tree so its node can be marked.
            String chrCode = nowData.getSubObject("chr_code").toString();

            DefaultMutableTreeNode root = tree.getRoot();
            findThenMark(root, chrCode);
          }

          break;
        }
      }

    }

    btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The three-argument SelectDialog offers tableList, and each picked element becomes a new
        // checkable tab in innerPanel.
        new BatchInputConfigureDialog.SelectDialog(BatchInputConfigureDialog.this, BatchInputConfigureDialog.this, BatchInputConfigureDialog.this.innerPanel);
      }
    });
    btnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Removes the last tab and returns the last panelList row to tableList. This pairs them
        // only because tabs and panelList grow and shrink at the end together.
        if (BatchInputConfigureDialog.this.innerPanel.getComponentCount() > 0) {
          JScrollPane pane = 
            (JScrollPane)BatchInputConfigureDialog.this.innerPanel.getComponentAt(BatchInputConfigureDialog.this.innerPanel.getComponentCount() - 1);
          BatchInputConfigureDialog.this.innerPanel.remove(pane);
          BatchInputConfigureDialog.this.tableList.add(BatchInputConfigureDialog.this.panelList.get(BatchInputConfigureDialog.this.panelList.size() - 1));
          BatchInputConfigureDialog.this.panelList.remove(BatchInputConfigureDialog.this.panelList.size() - 1);
        }
      }
    });
  }

  // Marks the first subtree whose node carries the given chr_code.
  private boolean findThenMark(DefaultMutableTreeNode root, String chrCode)
  {
    // A node with no user object is not matched, but its children are still searched; otherwise
    // the user object is read as a PfTreeNode carrying XMLData.
    PfTreeNode node = null;
    XMLData nodeData = null;
    if (root.getUserObject() != null) {
      node = (PfTreeNode)root.getUserObject();
      nodeData = (XMLData)node.getCustomerObject();
    }
    if ((nodeData != null) && (nodeData.getSubObject("chr_code").toString().equals(chrCode))) {
      // The matched node is wrapped in a new FTree and marked with markAll. The depth-first search
      // stops at the first match and returns true.
      FTree subTree = new FTree(root);
      subTree.markAll();
      return true;
    }if (root.getChildCount() > 0) {
      for (int i = 0; i < root.getChildCount(); i++) {
        if (findThenMark((DefaultMutableTreeNode)root.getChildAt(i), chrCode)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  private JPanel getBtnPanel()
  {
    JPanel panel = new JPanel();

    FButton saveBtn = new FButton();
    saveBtn.setText("确定");
    saveBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The merged defaultData becomes the rule's only default map.
        List list = new ArrayList();

        list.add(BatchInputConfigureDialog.this.defaultData);
        BatchInputConfigureDialog.this.configure.setDefaultSet(list);

        List control = new ArrayList();
        XMLData controlData = new XMLData();

        // Each filter tab is a JScrollPane whose viewport holds the element's FTree, as built by
        // setCtrlPanel and SelectDialog.
        for (int i = 0; i < BatchInputConfigureDialog.this.innerPanel.getComponentCount(); i++)
        {
          JScrollPane pane = (JScrollPane)BatchInputConfigureDialog.this.innerPanel.getComponentAt(i);
          JViewport viewPort = (JViewport)pane.getComponents()[0];
          FTree tree = (FTree)viewPort.getComponent(0);

          List treeDataList = tree.getAllSelectedDatas();
          // More than one checked item in any tree stops the save with a warning and keeps the
          // dialog open; by then the default set is already written into configure.
          if (treeDataList.size() > 1) {
            PlatformTools.showWarningDialog("过滤条件对于单个要素不支持多选！请确认每个要素树只具有唯一勾选最低级节点！");
            return;
          }

          XMLData treeDataAsXml = new XMLData();
          for (int ip = 0; ip < treeDataList.size(); ip++)
          {
            // Checked items are stored under fh0, fh1, …, and setCtrlPanel reads their chr_code to
            // restore the marks. With nothing checked, the element is saved with an empty map.
            treeDataAsXml.put("fh" + ip, treeDataList.get(ip));
          }

          controlData.put(tree.getId(), treeDataAsXml);
        }

        control.add(controlData);
        BatchInputConfigureDialog.this.configure.setControl(control);

        // The direct pay ratio goes into the rule's entry for the direct pay kind, added when the
        // rule has none; the other kinds keep theirs.
        String directCode = BusinessFactory.getPayConfigure().getDirectPKCode();
        List pencents = BatchInputConfigureDialog.this.configure.getPencentage();
        XMLData direct = null;
        for (int i = 0; i < pencents.size(); i++) {
          if (directCode.equals(((XMLData)pencents.get(i)).get("code"))) {
            direct = (XMLData)pencents.get(i);
          }
        }
        if (direct == null) {
          // A new entry is named after the pay kind of that code, as the configure panel's are.
          direct = new XMLData();
          direct.put("code", directCode);
          List kinds = ServiceFactory.getDictionary().findEleValues("PK", null, null, true, null, null, null);
          for (int i = 0; kinds != null && i < kinds.size(); i++) {
            if (directCode.equals(((XMLData)kinds.get(i)).getSubObject("chr_code"))) {
              direct.put("name", ((XMLData)kinds.get(i)).getSubObject("chr_name"));
            }
          }
          pencents.add(direct);
        }
        // A cleared field is a share of 0.
        Object ratio = BatchInputConfigureDialog.this.directField.getValue();
        direct.put("pencent", ratio == null ? "0" : ratio.toString());

        // An unset or empty rule name saves nothing and keeps the dialog open with a failure
        // message.
        if ((BatchInputConfigureDialog.this.ruleName != null) && (!BatchInputConfigureDialog.this.ruleName.equals(""))) {
          BatchInputConfigureDialog.this.configure.saveConfigure(BatchInputConfigureDialog.this.ruleName, "rule_set");

          BatchInputConfigureDialog.this.dispose();
        }
        else {
          PlatformTools.showFailDialog("请先设置好规则名称！");
        }
      }
    });
    panel.add(saveBtn);

    FButton quitBtn = new FButton();
    quitBtn.setText("取消");
    quitBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        BatchInputConfigureDialog.this.dispose();
      }
    });
    panel.add(quitBtn);

    return panel;
  }

  /**
   * Applies the same test as findThenMark to this node and searches its children with
   * findThenMark, so the result matches. SelectDialog uses it to mark a stored default value.
   */
  final boolean searchTree(String chrCode, DefaultMutableTreeNode root)
  {
    PfTreeNode node = null;
    XMLData nodeData = null;
    if (root.getUserObject() != null) {
      node = (PfTreeNode)root.getUserObject();
      nodeData = (XMLData)node.getCustomerObject();
    }
    if ((nodeData != null) && (nodeData.getSubObject("chr_code").toString().equals(chrCode))) {
      FTree subTree = new FTree(root);
      subTree.markAll();
      return true;
    }
    if (root.getChildCount() > 0) {
      for (int i = 0; i < root.getChildCount(); i++) {
        if (findThenMark((DefaultMutableTreeNode)root.getChildAt(i), chrCode)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Picker dialog with two modes, chosen by constructor: default value or filter elements. Both
   * modes write into the owner's shared fields and replace owner.ctrlTable.
   */
  static class SelectDialog extends FDialog
  {
    private static final long serialVersionUID = 3751975526265128185L;
    private FButton btnAdd;
    private FButton btnRemove;
    final BatchInputConfigureDialog owner;

    // Picks an element and a tree value to add as a default value.
    SelectDialog(final BatchInputConfigureDialog owner, FDialog dia)
    {
      super(dia);
      this.owner = owner;
      // Replaces the owner's ctrlTable, so the listener below reads this dialog's table.
      owner.ctrlTable = new FTable();
      FBaseTableColumn nameColumn = new FBaseTableColumn();
      nameColumn.setId("ele_name");
      nameColumn.setTitle("名称");
      nameColumn.setWidth(100);
      owner.ctrlTable.addColumn(nameColumn);
      final FTree tree = new FTree();
      // Lists every element, including those already used as filter tabs.
      owner.ctrlTable.setData(owner.addDataList);
      JSplitPane pane = new JSplitPane();
      JScrollPane pan = new JScrollPane(tree);
      pane.setRightComponent(pan);
      pane.setLeftComponent(owner.ctrlTable);
      setSize(370, 370);
      JPanel mainPanel = new JPanel();
      setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
      this.btnAdd = new FButton();
      this.btnRemove = new FButton();
      this.btnAdd.setTitle("确定");
      this.btnRemove.setTitle("取消");
      JPanel btnPanel = new JPanel();
      btnPanel.add(this.btnAdd);
      btnPanel.add(this.btnRemove);
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(pane, "Center");
      mainPanel.add(btnPanel, "South");
      getContentPane().add(mainPanel);
      Dimension dim = getToolkit().getScreenSize();
      setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
      setVisible(true);
      // The divider is set after setVisible, once the split pane has a size for the proportion to
      // apply to.
      pane.setDividerLocation(0.385);

      // The tree first shows whichever dataMap key HashMap iteration yields first, so the element
      // it opens with is not fixed; dataMap needs at least one entry here.
      Iterator itern = owner.dataMap.keySet().iterator();
      String strkey = itern.next().toString();
      List list = (List)owner.dataMap.get(strkey);
      tree.setData(list);
      tree.setId(strkey);

      // If a default is already stored for that element (key in lower case plus "_code"), its node
      // is checked and marked in the tree.
      Iterator iter = owner.defaultData.keySet().iterator();
      while (iter.hasNext()) {
        String strKey = iter.next().toString();
        if (strKey.equals(strkey.toLowerCase() + "_code")) {
          tree.setIsCheck(true);
          owner.searchTree(owner.defaultData.getSubObject(strKey).toString(), tree.getRoot());
        }
      }

      owner.ctrlTable.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Switching element reloads the tree with that element's values and id; the id decides
          // which key AddDefaultValueListener writes.
          List selected = owner.ctrlTable.getSelectedData();
          if ((selected == null) || (selected.size() == 0)) {
            return;
          }
          XMLData row = (XMLData)selected.get(0);
          String code = row.getSubObject("ele_code").toString();
          tree.setData((List)owner.dataMap.get(code));
          tree.setId(code);
        }
      });
      this.btnAdd.addActionListener(new AddDefaultValueListener(this, tree, owner));
      this.btnRemove.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
        }
      });
    }

    // Picks elements to add as filter tabs to the given pane.
    SelectDialog(final BatchInputConfigureDialog owner, FDialog dia, final FTabbedPane pan)
    {
      // initDia must run first, because it creates owner.ctrlTable and the buttons used below.
      this.owner = owner;
      initDia();
      try {
        // Only elements not yet shown as tabs are offered.
        owner.ctrlTable.setData(owner.tableList);
      } catch (Exception e) {
        throw new BaseException(e.getMessage(), e);
      }
      this.btnAdd.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Each selected row becomes a checkable tab in pan and moves from tableList to
          // panelList, keeping panelList in tab order; with nothing selected, the dialog just
          // closes.
          List selected = owner.ctrlTable.getSelectedData();
          if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
              XMLData row = (XMLData)selected.get(i);
              String code = row.getSubObject("ele_code").toString();
              FTree tree = new FTree();
              tree.setId(code);
              tree.setData((List)owner.dataMap.get(code));
              tree.setIsCheck(true);
              pan.add(row.get("ele_name").toString(), new JScrollPane(tree));
              owner.tableList.remove(row);
              owner.panelList.add(row);
            }
          }
          dispose();
        }
      });
      this.btnRemove.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
        }
      });
    }

    public JPanel getPanelForm()
    {
      // This is the owner's current base panel, which refreshDialog replaces on each rule change.
      return this.owner.basePanel;
    }

    private void initDia()
    {
      setSize(350, 370);
      JPanel mainPanel = new JPanel();
      setDefaultCloseOperation(FDialog.DISPOSE_ON_CLOSE);
      this.owner.ctrlTable = new FTable();
      this.btnAdd = new FButton();
      this.btnRemove = new FButton();
      this.btnAdd.setTitle("确定");
      this.btnRemove.setTitle("取消");
      FBaseTableColumn nameColumn = new FBaseTableColumn();
      nameColumn.setId("ele_name");
      nameColumn.setTitle("名称");
      nameColumn.setWidth(100);
      this.owner.ctrlTable.addColumn(nameColumn);
      // With a null layout, the table and buttons sit at fixed bounds inside the 350 by 370
      // dialog.
      mainPanel.setLayout(null);
      mainPanel.add(this.owner.ctrlTable);
      mainPanel.add(this.btnAdd);
      mainPanel.add(this.btnRemove);
      this.owner.ctrlTable.setBounds(0, 0, 390, 300);
      this.btnAdd.setBounds(30, 300, 85, 25);
      this.btnRemove.setBounds(170, 300, 85, 25);
      getContentPane().add(mainPanel);
      Dimension dim = getToolkit().getScreenSize();
      setLocation((dim.width - getWidth()) / 2, (dim.height - getHeight()) / 2);
      setVisible(true);
    }
  }
}
