/*
 * Builds a Swing module panel for editing named sets of default values, each stored through
 * DefaultSetConfigure under a business name. The left tree lists the saved names; selecting one
 * reloads config1 and rebuilds the right panel. The right panel holds a COA combo box, the name
 * field, a table of defaults built from the "_code" keys of the current map, and account and
 * summary assist inputs. The toolbar adds or deletes a business, opens SelectDialog to add
 * elements, removes checked elements and saves. The dif flag decides which map edits go into:
 * defaultData for the loaded business, newDefaultData for a new one. initize must run before any
 * UI exists, because it loads the COA data the panels read.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.DefaultSetConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class OperationDefaultConfigurePanel extends FModulePanel {
  private static final long serialVersionUID = -2515579448293446113L;

  // 方案配置区 左边区域 右边区域
  private JPanel rightPanel;

  private JPanel leftPanel;

  private JTree operationTree;

  private FSplitPane splitPanel;

  // 按钮区域
  private JPanel btnPanel;

  private FButton addOper;

  private FButton removeOper;

  private FButton addEle;

  private FButton removeEle;

  private FButton saveBtn;

  /**
   * COA service taken in initize; getControlDataMap, getDefaultDataMap and setCoaDetail all query
   * it by coa_id.
   */
  private ICoa coa;

  /**
   * Rows of every COA in service order; the combo box is built from this order, and its selected
   * index is passed straight back to coaList.get.
   */
  private List coaList;

  /**
   * Element rows of the COA chosen in the combo box (index 1 at start); SelectDialog shows them in
   * its table.
   */
  private List addDataList;

  /**
   * Defaults of the loaded business, keyed as triples such as "x_code", "x_id", "x_name"; table
   * rows are derived only from the "_code" keys.
   */
  XMLData defaultData;

  FTable defaultTable;

  // 业务名称文本框
  private FTextField nameField;

  // 当前修改的方案的名称。
  private String name;

  /**
   * Collects defaults only while dif is true, i.e. after "add business"; save writes it when the
   * name is not yet stored.
   */
  XMLData newDefaultData = new XMLData();

  /**
   * One element list per COA from index 1 on, used by getShowData1 to look up an element name for
   * each code key.
   */
  List coaDetail;

  static Map ele_map = new HashMap();

  /**
   * Element rows of the COA at index 1; initData only reads it when addDataList is null.
   */
  private List uniqueList;

  private List tableList;

  /**
   * Created by SelectDialog.init each time the dialog opens, so it always refers to the most
   * recent dialog's table.
   */
  FTable ctrlTable;

  IDictionary dic = ServiceFactory.getDictionary();

  /**
   * Configuration of the business being edited; refreshDialog replaces it with one built from the
   * current name.
   */
  private DefaultSetConfigure config1 = new DefaultSetConfigure();

  private PayeeAccountAssistInput accountInput;

  private PayeeSummaryAssistInput summaryInput;

  /**
   * true after "add business", false after a tree selection; every listener that edits or removes
   * defaults checks it to pick newDefaultData or defaultData.
   */
  boolean dif = false;

  /**
   * Order matters: coaList must be loaded before setCoaDetail and the two list loaders read it,
   * and initData must fill defaultData and name before initDialog builds the right panel from
   * them. The fixed index 1 reads the second COA row.
   */
  public void initize() {
    coa = ServiceFactory.getICoa();
    // get all coa list
    try {
      // A null filter is passed; any failure is rethrown as BaseException, so the panel is not
      // built.
      XMLData allDat = coa.getCoalist(null);
      coaList = (List) allDat.getSubObject("row");
    } catch (Exception ex2) {
      throw new BaseException(ex2);
    }
    setCoaDetail();
    // 获取初始的系统条件列表uniquelist
    getControlDataMap(1);
    // 获取默认条件列表addDataList
    getDefaultDataMap(1);
    // 初始化
    initData();
    initDialog();
  }

  /**
   * Each get*Panel call creates a fresh JPanel and fills it through the matching set*Panel method.
   */
  public void initDialog() {
    splitPanel = new FSplitPane();
    splitPanel.setLeftComponent(getLeftPanel());
    splitPanel.setRightComponent(getRightPanel());
    setLayout(new BorderLayout());
    add(getBtnPanel(), BorderLayout.NORTH);
    add(splitPanel, BorderLayout.CENTER);
  }

  /**
   * The "row" entry may be a single XMLData or a List; anything that is not a List is wrapped in a
   * new one-element list.
   */
  private void getControlDataMap(int index) {
    // 取指定coa的要素列表
    XMLData tpdt = (XMLData) coaList.get(index);
    XMLData allData = coa.getCoabyID(tpdt.getSubObject("coa_id").toString());

    try {
      if (allData.getSubObject("row") instanceof List) {
        uniqueList = (List) allData.getSubObject("row");
      } else {
        uniqueList = new ArrayList();
        uniqueList.add(allData.getSubObject("row"));
      }

      if (uniqueList == null) {
        uniqueList = new ArrayList();
      }

    } catch (Exception e) {
      throw new BaseException(e);
    }

  }

  /**
   * Tests the other way round from getControlDataMap: a single XMLData is wrapped, anything else
   * is cast to List, so a missing row yields null and then an empty list.
   */
  private void getDefaultDataMap(int index) {
    // 取指定coa的要素列表
    XMLData tpdt = (XMLData) coaList.get(index);
    XMLData allData = coa.getCoabyID(tpdt.getSubObject("coa_id").toString());

    try {
      if (allData.getSubObject("row") instanceof XMLData) {
        addDataList = new ArrayList();
        addDataList.add(allData.getSubObject("row"));
      } else {
        addDataList = (List) allData.getSubObject("row");
      }

      if (addDataList == null) {
        addDataList = new ArrayList();
      }

    } catch (Exception e) {
      throw new BaseException(e);
    }

  }

  /**
   * Rebuilds defaultData from config1: every entry of the default set is merged with putAll, so a
   * key in a later entry overwrites the same key from an earlier one. name is then taken from
   * config1, so it is null for a configuration built without a name.
   */
  public void initData() {
    defaultData = new XMLData();
    tableList = new ArrayList();
    defaultData = new XMLData();

    if (addDataList == null) {
      addDataList = new ArrayList();
      tableList.addAll(uniqueList);
      addDataList.addAll(tableList);
    }

    if (config1.getDefaultSet() != null && config1.getDefaultSet().size() > 0) {
      // 初始化的defaultData应该是已经从方案里面取得一个defaultSet，然后以后的读写都应基于它
      for (int i = 0; i < config1.getDefaultSet().size(); i++) {
        defaultData.putAll((Map) config1.getDefaultSet().get(i));
      }
    }

    name = config1.getRuleName();
  }

  /**
   * Reloads config1 by name, then swaps in a freshly built right panel; this recreates nameField,
   * defaultTable and both assist inputs, so references to the old ones stop mattering.
   */
  public void refreshDialog() {
    config1 = new DefaultSetConfigure(name);
    initData();
    splitPanel.setRightComponent(getRightPanel());
    nameField.setValue(name);
    validate();
  }

  /**
   * Returns early before setLeftPanel has built the tree; otherwise clears the root and refills it
   * from the saved names, then calls updateUI so the tree repaints the new children.
   */
  public void refreshTree() {
    if (operationTree == null) {
      return;
    }

    TreeModel model = operationTree.getModel();
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

    if (root != null) {
      root.removeAllChildren();
    }

    DefaultSetConfigure co = new DefaultSetConfigure();
    List list = co.getDefaultNames();

    for (int i = 0; i < list.size(); i++) {
      XMLData data = (XMLData) list.get(i);
      DefaultMutableTreeNode node = new DefaultMutableTreeNode();
      // Stores the name as a String, whereas setLeftPanel stores the raw object; the selection
      // listener calls toString either way.
      node.setUserObject(data.getSubObject("name").toString());
      root.add(node);
    }

    operationTree.updateUI();
  }

  // region getRightPanel 右面可变画面的布局和获取。
  public JPanel getRightPanel() {
    // A new panel on every call, so the field always points at the panel last put into the split
    // pane.
    rightPanel = new JPanel();
    setRightPanel(rightPanel);
    return rightPanel;
  }

  // endregion

  // region getLeftPanel 左面树布局和获取。
  public JPanel getLeftPanel() {
    leftPanel = new JPanel();
    setLeftPanel(leftPanel);
    return leftPanel;
  }

  // endregion

  // region getBtnPanel 按钮面板的布局和获取。
  public JPanel getBtnPanel() {
    btnPanel = new JPanel();
    setBtnPanel(btnPanel);
    return btnPanel;
  }

  // endregion

  // region setRightPanel 右面可变画面的动态获取
  public void setRightPanel(JPanel panel) {

    String refModel = "";

    // Builds the combo model "index#name" joined by "+", with 1-based indexes: COAs named A and B
    // give "1#A+2#B+", and the trailing "+" is then cut off to "1#A+2#B".
    for (int i = 0; i < coaList.size(); i++) {
      XMLData data = (XMLData) coaList.get(i);
      refModel = refModel + (i + 1) + "#"
          + data.getSubObject("coa_name").toString() + "+";
    }

    // 去掉末尾的"+"
    refModel = refModel.substring(0, refModel.length() - 1);
    final FComboBox box = new FComboBox();
    box.setRefModel(refModel);
    box.setTitle("默认COA：");
    box.setPreferredSize(new Dimension(300, 30));

    // 业务定义名称
    nameField = new FTextField();
    nameField.setTitle("业务名称：");
    nameField.setProportion(0.3F);
    nameField.setPreferredSize(new Dimension(200, 30));

    // 如果是修改，需要读值
    if (name != null) {
      // Editing an existing business locks the name so the save goes under the same name.
      nameField.setValue(name);
      nameField.setEditable(false);
    }

    // Keeps name in step with what is typed, so save and refreshDialog see the current text.
    nameField.addValueChangeListener(new ValueChangeListener() {
      public void valueChanged(ValueChangeEvent event) {
        name = nameField.getValue().toString();
      }

    });

    // Changing the COA reloads addDataList for that index and reruns initData, which also rebuilds
    // defaultData from config1.
    box.addValueChangeListener(new ValueChangeListener() {
      public void valueChanged(ValueChangeEvent event) {
        getDefaultDataMap(box.getSelectedIndex());
        initData();
      }
    });

    // 账号的选择的辅助录入 PayeeAccount
    CurrentUser user = new CurrentUser();
    // Both assist inputs are created for the same user, whose id comes from the client context.
    user.setUserId((String) Global.clientContext
        .getAttribute("user_id"));
    accountInput = new PayeeAccountAssistInput(user);

    // 摘要选择的辅助录入 PayeeSummary
    summaryInput = new PayeeSummaryAssistInput(user);

    JPanel topPanel = new JPanel();
    topPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    JPanel lowPanel = new JPanel();
    lowPanel.setLayout(new GridBagLayout());
    // Adds the values picked in the two assist inputs as "non-element" defaults.
    final FButton button = new FButton(null, "非要素默认值");

    gbc.insets = new Insets(2, 5, 2, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    topPanel.add(box, gbc);
    gbc.gridx = 1;
    topPanel.add(nameField, gbc);

    // gbc still has gridy 0 and the insets and anchor set above; the lower row starts at column 1,
    // so column 0 stays empty.
    gbc.gridx = 1;
    lowPanel.add(accountInput, gbc);
    gbc.gridx = 2;
    lowPanel.add(summaryInput, gbc);
    gbc.gridx = 3;
    lowPanel.add(button, gbc);

    // For each assist input with text, writes a code/id/name triple into the map chosen by dif and
    // rebuilds the table from all "_code" keys of that map. In the dif branch values are stored as
    // strings; in the other branch account values are stored as getSubObject returns them.
    button.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent event) {

        // 添加非要素默认值
        // 账号
        if (!accountInput.getText().equals("")) {
          XMLData data = accountInput.getData();

          if (dif) {
            newDefaultData.put("pay_account_code", data.getSubObject(
                "chr_code").toString());
            newDefaultData.put("pay_account_id", data.getSubObject("chr_id")
                .toString());
            newDefaultData.put("pay_account_name", data.getSubObject(
                "chr_name").toString());

            if (newDefaultData != null) {
              // Row value comes from the matching "_name" key: "pay_account_code" drops its
              // 5-character "_code" suffix and reads "pay_account_name".
              Iterator it = newDefaultData.keySet().iterator();
              List list = new ArrayList();

              while (it.hasNext()) {
                String key = it.next().toString();
                XMLData rowmap = new XMLData();

                if (key.endsWith("_code")) {
                  rowmap.put("name", key);
                  rowmap.put("value", newDefaultData.get(key
                      .substring(0, key.length() - 5)
                      + "_name"));
                  list.add(rowmap);
                }
              }


              // getShowData1 strips the suffix again and tags both account and summary rows as
              // "非要素", since they have no element code.
              defaultTable.setData(getShowData1(list, coaDetail));
            }
          } else {
            defaultData.put("pay_account_code", data.getSubObject("chr_code"));
            defaultData.put("pay_account_id", data.getSubObject("chr_id"));
            defaultData.put("pay_account_name", data.getSubObject("chr_name"));

            if (defaultData != null) {
              Iterator it = defaultData.keySet().iterator();
              List list = new ArrayList();

              while (it.hasNext()) {
                String key = it.next().toString();
                XMLData rowmap = new XMLData();

                if (key.endsWith("_code")) {
                  rowmap.put("name", key);
                  rowmap.put("value", defaultData.get(key
                      .substring(0, key.length() - 5)
                      + "_name"));
                  list.add(rowmap);
                }
              }

              defaultTable.setData(getShowData1(list, coaDetail));
            }
          }

        }

        // 辅助摘要
        if (!summaryInput.getText().equals("")) {
          // The summary input is read through getValue with plain get calls, unlike the account
          // input's getData and getSubObject.
          XMLData data = summaryInput.getValue();

          if (dif) {
            newDefaultData.put("pay_summary_id",
                data.get("chr_id").toString());
            newDefaultData.put("pay_summary_name", data.get(
                "chr_name").toString());
            newDefaultData.put("pay_summary_code", data.get(
                "chr_code").toString());

            if (newDefaultData != null) {
              Iterator it = newDefaultData.keySet().iterator();
              List list = new ArrayList();

              while (it.hasNext()) {
                String key = it.next().toString();
                XMLData rowmap = new XMLData();

                if (key.endsWith("_code")) {
                  rowmap.put("name", key);
                  rowmap.put("value", newDefaultData.get(key
                      .substring(0, key.length() - 5)
                      + "_name"));
                  list.add(rowmap);
                }
              }

              defaultTable.setData(getShowData1(list, coaDetail));
            }
          } else {
            defaultData.put("pay_summary_id",
                data.get("chr_id").toString());
            defaultData.put("pay_summary_name", data.get(
                "chr_name").toString());
            defaultData.put("pay_summary_code", data.get(
                "chr_code").toString());

            if (defaultData != null) {
              Iterator it = defaultData.keySet().iterator();
              List list = new ArrayList();

              while (it.hasNext()) {
                String key = it.next().toString();
                XMLData rowmap = new XMLData();

                if (key.endsWith("_code")) {
                  rowmap.put("name", key);
                  rowmap.put("value", defaultData.get(key
                      .substring(0, key.length() - 5)
                      + "_name"));
                  list.add(rowmap);
                }
              }

              defaultTable.setData(getShowData1(list, coaDetail));
            }
          }
        }
      }
    });

    // The remove-element listener reads the rows the user has checked through getSelectedData.
    defaultTable = new FTable();
    defaultTable.setIsCheck(true);

    // Column ids match the keys getShowData1 emits: name, value and ele_name.
    FBaseTableColumn column1 = new FBaseTableColumn();
    column1.setId("name");
    column1.setTitle("简称");
    column1.setWidth(100);

    FBaseTableColumn column2 = new FBaseTableColumn();
    column2.setId("value");
    column2.setTitle("名称");
    column2.setWidth(150);

    FBaseTableColumn column3 = new FBaseTableColumn();
    column3.setId("ele_name");
    column3.setTitle("要素名称");

    defaultTable.addColumn(column1);
    defaultTable.addColumn(column2);
    defaultTable.addColumn(column3);

    // The first fill shows only defaultData as loaded by initData; newDefaultData is shown only
    // after edits made while dif is true.
    if (defaultData != null) {
      List defaultList = new ArrayList();

      Iterator it = defaultData.keySet().iterator();

      while (it.hasNext()) {
        String key = it.next().toString();
        Map rowMap = new XMLData();
        if (key.endsWith("_code")) {
          rowMap.put("name", key);
          rowMap.put("value", defaultData.get(key.substring(0,
              key.length() - 5)
              + "_name"));
          defaultList.add(rowMap);
        }
      }
      defaultTable.setData(getShowData1(defaultList, coaDetail));
    }

    panel.setLayout(new BorderLayout());
    panel.add(topPanel, BorderLayout.NORTH);
    panel.add(defaultTable, BorderLayout.CENTER);
    panel.add(lowPanel, BorderLayout.SOUTH);
  }

  public void setCoaDetail() {
    // Starts at index 1, so the first COA never contributes element names. A COA whose "row" is a
    // single XMLData rather than a List is skipped, and a lookup failure is printed without
    // stopping the loop.
    coaDetail = new ArrayList();

    // 从下标1开始，第0个coa不取
    for (int i = 1; i < coaList.size(); i++) {
      XMLData data = (XMLData) coaList.get(i);

      XMLData alldata = coa.getCoabyID(data.getSubObject("coa_id")
          .toString());

      try {
        if (alldata != null && alldata.getSubObject("row") != null && alldata.getSubObject("row") instanceof List) {
          List every = (List) alldata.getSubObject("row");

          if (every != null && every.size() > 0) {
            coaDetail.add(every);
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    }
  }

  /**
   * Each input row whose name ends in "_code" becomes one output row with the suffix removed, the
   * same value and an element name; other rows are dropped. The element name is found by scanning
   * every COA list in order and taking the first element whose lower-cased ele_code equals the
   * stripped name, e.g. "abc_code" matches ele_code "ABC". With no match the row has no ele_name.
   */
  final List getShowData1(List formerData, List coaDetail) {
    List resultList = new ArrayList();

    // 利用formerData，填充ele_name
    for (int i = 0; i < formerData.size(); i++) {
      XMLData data = (XMLData) formerData.get(i);

      String nameStr = data.getSubObject("name").toString();

      // 只处理以_code结尾的键
      if (nameStr.endsWith("_code")) {
        XMLData newData = new XMLData();
        newData.put("name", nameStr.substring(0, nameStr.length() - 5));
        newData.put("value", data.getSubObject("value"));

        // 账号和摘要没有ele_code,进行特殊处理
        if (nameStr.equals("pay_summary_code")
            || nameStr.equals("pay_account_code")) {
          newData.put("ele_name", "非要素");
        } else {
          // 在各coa的要素中查找与名称对应的ele_code
          for (int j = 0; j < coaDetail.size(); j++) {
            List list = (List) coaDetail.get(j);

            boolean check = false;

            for (int k = 0; k < list.size(); k++) {
              XMLData data1 = (XMLData) list.get(k);

              // Only ele_code is lower-cased, so a stored key containing capitals never matches.
              if (nameStr.substring(0, nameStr.length() - 5).equals
                  (data1.get("ele_code").toString().toLowerCase())) {
                // The stored element name is lower-cased as well.
                newData.put("ele_name", data1.get("ele_name").toString().toLowerCase());
                check = true;
                break;
              }
            }

            // Ends the scan over COA lists once one list has a match, so earlier COAs take
            // precedence.
            if (check) {
              break;
            }
          }
        }
        resultList.add(newData);
      }

    }

    return resultList;
  }

  // endregion

  // region setLeftPanel 左面树的动态设置和获取
  public void setLeftPanel(JPanel leftPanel) {
    // 获取数据
    DefaultSetConfigure co = new DefaultSetConfigure();

    // 创建树
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    // Names come from the stored configurations; the root itself has no user object.
    List list = co.getDefaultNames();

    for (int i = 0; i < list.size(); i++) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode();
      XMLData data = (XMLData) list.get(i);
      node.setUserObject(data.getSubObject("name"));
      root.add(node);
    }

    operationTree = new JTree(root);

    // 加监听
    operationTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent event) {
        // 得到名字
        TreePath path = event.getPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
            .getLastPathComponent();
        // The selected name drives refreshDialog, which loads that business's configuration.
        name = node.getUserObject().toString();
        // Edits after a selection go to defaultData, the map loaded for the selected business.
        dif = false;

        refreshDialog();
      }

    });

    leftPanel.setLayout(new BorderLayout());
    leftPanel.add(operationTree, BorderLayout.CENTER);
  }

  // endregion

  // region setBtnPanel 按钮面板的动态设置。
  public void setBtnPanel(JPanel panel) {
    // Buttons are laid out left to right in columns 0 to 4 and passed in that order;
    // setButtonListener relies on the array positions.
    addOper = new FButton(null, "添加业务");
    addOper.setBorderVisible(true);

    removeOper = new FButton(null, "删除业务");
    removeOper.setBorderVisible(true);

    addEle = new FButton(null, "添加要素");
    addEle.setBorderVisible(true);

    removeEle = new FButton(null, "删除要素");
    removeEle.setBorderVisible(true);

    saveBtn = new FButton(null, "  保存  ");
    saveBtn.setBorderVisible(true);

    panel.setLayout(new GridBagLayout());
    final java.awt.GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new java.awt.Insets(2, 5, 2, 5);

    gbc.gridx = 0;
    gbc.gridy = 0;
    panel.add(addOper, gbc);
    gbc.gridx = 1;
    panel.add(removeOper, gbc);
    gbc.gridx = 2;
    panel.add(addEle, gbc);
    gbc.gridx = 3;
    panel.add(removeEle, gbc);

    gbc.gridx = 4;
    panel.add(saveBtn, gbc);

    // The array order is the contract: 0 add business, 1 delete business, 2 add element, 3 remove
    // element, 4 save.
    FButton[] buttons = {addOper, removeOper, addEle, removeEle, saveBtn};
    setButtonListener(buttons);
  }

  // endregion

  // region setButtonListener 按钮的监听的动态设置。
  public void setButtonListener(FButton[] buttons) {
    // 添加业务
    buttons[0].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {

        // Starts a blank business: clears the name, the config id, both maps and the table, and
        // sets dif so later edits and the save use newDefaultData.
        nameField.setValue("");
        config1.setId("");
        nameField.setEditable(true);
        defaultData = new XMLData();
        newDefaultData = new XMLData();
        defaultTable.setData(new ArrayList());
        dif = true;
      }
    });

    // 删除业务
    buttons[1].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {

        // Deletion uses the tree selection, not the name field.
        TreePath path = operationTree.getSelectionPath();

        if (path != null && path.getLastPathComponent() != null) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
              .getLastPathComponent();
          String name = node.getUserObject().toString();

          // 弹出对话框
          MessageBox box = new MessageBox("确定删除" + name + "吗?", 2, 3);
          box.setVisible(true);
          // Only a result of 1 from the message box goes on to delete.
          if (1 == box.getResult()) {
            // 执行删除
            config1.deleteRuleByName(name);
            nameField.setValue("");
            PlatformTools.showSuccessDialog("成功删除！");
            // 刷新树
            refreshTree();
          }
        } else {
          PlatformTools.showWarningDialog("请选择要删除的业务！");
        }

      }
    });

    // 添加要素，弹出要素选择对话框
    buttons[2].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {

        // The dialog makes itself visible in init, so no reference to it is kept here.
        new SelectDialog(OperationDefaultConfigurePanel.this, Global.mainFrame);

      }
    });

    // 删除要素，从defaultData中移除选中的要素并刷新表格
    buttons[3].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // 得到删除的列表
        List delList = defaultTable.getSelectedData();

        List defaultList = new ArrayList();
        // This local shadows the field and points at the map dif selects, so removals change that
        // map in place.
        XMLData defaultData = dif ? newDefaultData : OperationDefaultConfigurePanel.this.defaultData;

        if (delList != null && delList.size() > 0) {
          for (int i = 0; i < delList.size(); i++) {
            XMLData del = (XMLData) delList.get(i);

            // The name column holds the key without "_code" (e.g. "pay_account"), so each suffix
            // is appended again to remove the whole triple.
            String name = del.get("name").toString();

            defaultData.remove(name + "_code");
            defaultData.remove(name + "_id");
            defaultData.remove(name + "_name");

            // "bap" and "bac" entries also carry a "_bank_id" key that must go with them.
            if (name.equals("bap") || name.equals("bac")) {
              defaultData.remove(name + "_bank_id");
            }
          }

          if (defaultData != null) {
            Iterator it = defaultData.keySet().iterator();

            while (it.hasNext()) {
              String key = it.next().toString();
              XMLData rowmap = new XMLData();

              if (key.endsWith("_code")) {
                rowmap.put("name", key);
                rowmap.put("value", defaultData.get(key.substring(0,
                    key.length() - 5)
                    + "_name"));
                defaultList.add(rowmap);
              }
            }
            defaultTable.setData(getShowData1(defaultList, coaDetail));

          }
        } else {
          PlatformTools.showWarningDialog("请选择要删除的要素！");
        }
      }

    });

    // 保存按钮
    buttons[4].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // An empty name is rejected. A name of digits only is rejected too: "123" fails the
        // pattern check, "a123" passes.
        if (!nameField.getValue().equals("")) {
          boolean pandan = false;
          name = nameField.getValue().toString();

          if (name.matches("[0-9]+")) {
            PlatformTools.showWarningDialog("业务名称不能全为数字！");
            return;
          }

          // pandan becomes true when the typed name matches an already stored business name.
          List list = new ArrayList();
          list = config1.getDefaultNames();

          if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
              XMLData data = (XMLData) list.get(i);
              String originName = data.getSubObject("name").toString();

              if (name.equals(originName)) {
                pandan = true;
                break;
              }
            }
          }

          if (pandan) {
            // Right after "add business" defaultData is empty, so with dif set a name that is
            // already stored is reported as a duplicate instead of being saved.
            if (defaultData == null || defaultData.size() == 0) {

              // 新增时，业务名称存在，提示
              if (dif) {
                PlatformTools.showWarningDialog("业务名已存在！");
                return;
              }

              List saveList = new ArrayList();
              saveList.add(defaultData);

              // The set is stored as a one-element list; initData later merges each list entry
              // back into defaultData.
              config1.setDefaultSet(saveList);

              config1.saveConfigure(name, "default_set");

              PlatformTools.showSuccessDialog("保存成功！");

              //刷新树
              refreshTree();

            } else {
              List saveList = new ArrayList();
              saveList.add(defaultData);
              config1.setDefaultSet(saveList);
              config1.saveConfigure(name, "default_set");
              PlatformTools.showSuccessDialog("保存成功！");

              //刷新树
              refreshTree();

            }
          } else {
            // A name not yet stored saves newDefaultData, which holds values only if they were
            // entered while dif was true.
            List saveList = new ArrayList();
            saveList.add(newDefaultData);
            config1.setDefaultSet(saveList);
            config1.saveConfigure(name, "default_set");
            PlatformTools.showSuccessDialog("保存成功！");

            //刷新树
            refreshTree();

          }
        } else {
          PlatformTools.showWarningDialog("新增业务名不能为空！");
        }
      }
    });
  }

  // endregion

  // region SelectDialog
  static class SelectDialog extends FDialog {
    private static final long serialVersionUID = 3396943883179523788L;
    private FButton btnAdd;
    private FButton btnRemove;

    final OperationDefaultConfigurePanel owner;
    final OperationDefaultConfigurePanel panel; // the name the select dialog's listeners read

    SelectDialog(OperationDefaultConfigurePanel owner, JFrame frame) {
      super(frame, false);
      this.owner = owner;
      this.panel = owner;
      setTitle("要素选择");
      init();
    }


    public void init() {
      // Replaces the owner's ctrlTable, so the owner field points at this dialog's table while it
      // is open.
      owner.ctrlTable = new FTable();
      // 要素列表的列
      FBaseTableColumn column1 = new FBaseTableColumn();
      column1.setId("ele_name");
      column1.setTitle("名称");
      column1.setWidth(130);
      owner.ctrlTable.addColumn(column1);

      FTree tree = new FTree();
      tree.setData(null);
      // The table lists the element rows of the COA currently selected in the owner's combo box.
      owner.ctrlTable.setData(owner.addDataList);

      JSplitPane pane = new JSplitPane();
      JScrollPane pan = new JScrollPane(tree);
      pane.setRightComponent(pan);
      pane.setLeftComponent(owner.ctrlTable);

      setSize(470, 470);

      JPanel mainPanel = new JPanel();

      btnAdd = new FButton();
      btnRemove = new FButton();

      btnAdd.setTitle("  确定  ");
      btnRemove.setTitle("  取消  ");

      JPanel btnPanel = new JPanel();
      btnPanel.add(btnAdd);
      btnPanel.add(btnRemove);

      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(pane, BorderLayout.CENTER);
      mainPanel.add(btnPanel, BorderLayout.SOUTH);
      getContentPane().add(mainPanel);


      // 居中显示
      Dimension dim = this.getToolkit().getScreenSize();
      // Centers on screen: a 1920x1080 screen with the 470x470 dialog gives position (725, 305).
      setLocation((dim.width - this.getWidth()) / 2,
          (dim.height - this.getHeight()) / 2);

      setVisible(true);
      // Set after setVisible because the proportional form works from the pane's current size,
      // which is still zero before the dialog is shown.
      pane.setDividerLocation(0.385);

      // The dialog is non-modal, so setVisible returns at once and these listeners are attached
      // while it is already on screen.
      owner.ctrlTable.addListSelectionListener(new OperationDefaultConfigurePanelElementSelectionListener(this, tree));

      // 确认加入
      btnAdd.addActionListener(new OperationDefaultConfigurePanelConfirmListener(this, tree));

      // 取消加入
      btnRemove.addActionListener(new OperationDefaultConfigurePanelCancelListener(this));

    }
  }

  // endregion
}
