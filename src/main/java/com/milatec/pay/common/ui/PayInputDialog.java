/*
 * Abstract base dialog for entering or modifying a payment application. It stacks, in a
 * GridBagLayout, an element-input panel, an account and summary row, an optional status-label row,
 * an amount field and a button row. The shared `panel` object must be set before initDialog runs,
 * because building the element card and the account inputs reads its user, UI id and args. After
 * initDialog, uniqueOperation sizes, titles and shows the dialog using the height and controls
 * that initDialog produced. On close, the dialog tells `panel` whether to refresh everything or
 * only the current row.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.factory.AccountListenerFactory;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FInputPanel;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <p>
 * Title: 录入界面基类
 * </p>
 *
 * <p>
 * Description:all the dialogs for inputing and modifing budgets
 * </p>
 */

public abstract class PayInputDialog
    extends FDialog {

  protected PayeeAccountAssistInput accountInput;
  protected PayeeSummaryAssistInput summaryInput;
  /**
   * Host screen shared with the dialog. It must be non-null before initTreePanel, accountPanel,
   * uniqueOperation or accountListener run.
   */
  public DisplayPanel panel; //管理界面对象
  protected FDecimalField money = null; // 金额输入控件
  protected JCheckBox inputCheckBox; // 连续录入复选框
  protected FButton saveBtn; // 保存按钮
  protected FButton quitBtn; // 退出按钮
  protected FButton clearBtn; // 清空按钮
  protected FLabel planLabel; // 管理进度标签
  protected FLabel sumLabel; // 合计进度标签
  protected FLabel bsiLabel; // 平衡提示标签
  protected FLabel readyLabel; // 可用预算标签
  /**
   * In wizard mode, its XML form is merged into the host's current row when the dialog closes.
   */
  public FCtrlRecordDTO currentBudget = null; // 预算记录的数据实体
  protected java.util.List dtoList = new ArrayList(); // 用来装载编辑中的新预算数据
  protected java.util.List oldDtoList = new ArrayList(); // 用来装载编辑中的旧预算数据
  /**
   * Pixel height of the element panel, computed by setTreePanel and added to the base height of
   * 240 in uniqueOperation.
   */
  protected int treePanelHeight; // 要素面板的高度
  protected JPanel treePanel; //要素面板
  protected FInputPanel treeCard = null; //要素录入card
  /**
   * When false, initDialog skips the status-label row at grid row 3.
   */
  protected boolean needLabelPanel = true;
  protected int basicHeight;
  protected int basicWidth;
  private IPayConfigure config;
  protected IPayAccountListener
      iPayAccountListener;
  /* 标记Dialog进行何种操作（0-增加，1-修改，2-向导）*/
  public int functionCode = 0;
  /**
   * These three constants are the values compared against functionCode throughout the dialog.
   */
  protected static final int
      INSERTDATA = 0; //用户手动添加
  protected static final int
      MODIFYDATA = 1; // 修改
  protected static final int
      INSERTBYBUDGET = 2; //向导

  public PayInputDialog() {
  }

  /**
   * PayInputDialog
   *
   * @param owner Frame
   */
  public PayInputDialog(Frame owner) {
    // This constructor makes the dialog modal by default.
    super(owner, true);
  }

  /**
   * PayInputDialog
   *
   * @param owner Frame
   * @param modal boolean
   */
  public PayInputDialog(Frame owner, boolean modal) {
    super(owner, modal);
  }

  /**
   * PayInputDialog
   *
   * @param owner Frame
   * @param title String
   */
  public PayInputDialog(Frame owner, String title) {
    super(owner, title);
  }

  /**
   * PayInputDialog
   *
   * @param owner Frame
   * @param title String
   * @param modal boolean
   */
  public PayInputDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
  }

  /**
   * PayInputDialog
   *
   * @param owner Frame
   * @param title String
   * @param modal boolean
   * @param gc GraphicsConfiguration
   */
  public PayInputDialog(Frame owner, String title, boolean modal,
                        GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
  }

  /**
   * PayInputDialog
   *
   * @param owner Dialog
   */
  public PayInputDialog(Dialog owner) {
    super(owner);
  }

  /**
   * PayInputDialog
   *
   * @param owner Dialog
   * @param modal boolean
   */
  public PayInputDialog(Dialog owner, boolean modal) {
    super(owner, modal);
  }

  /**
   * PayInputDialog
   *
   * @param owner Dialog
   * @param title String
   */
  public PayInputDialog(Dialog owner, String title) {
    super(owner, title);
  }

  /**
   * PayInputDialog
   *
   * @param owner Dialog
   * @param title String
   * @param modal boolean
   */
  public PayInputDialog(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
  }

  /**
   * PayInputDialog
   *
   * @param owner Dialog
   * @param title String
   * @param modal boolean
   * @param gc GraphicsConfiguration
   */
  public PayInputDialog(Dialog owner, String title, boolean modal,
                        GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
  }

  /**
   * 金额面板
   */
  protected JPanel moneyPanel() {
    JPanel moneyPanel = new JPanel();
    moneyPanel.setBorder(BorderFactory.createTitledBorder(null, "金额：",
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

    moneyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    // A new field is created on each call, and the clear button's listener resets whichever
    // instance was built last.
    money = new FDecimalField();
    money.setTitle("申请金额：");
    money.setIsMoney(true);
    money.setProportion(0.25f);
    money.setPreferredSize(new Dimension(240, 20));
    JLabel lab = new JLabel("元");
    moneyPanel.add(money);
    moneyPanel.add(lab);

    moneyPanel.setPreferredSize(new Dimension(-49,
                                              40));
    return moneyPanel;
  }

  /**
   * 账户及摘要面板
   */
  protected JPanel accountPanel() {
    JPanel accountPanel = new JPanel();
    accountPanel.setBorder(BorderFactory.createTitledBorder(null, "账户及摘要：",
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

    accountPanel.setLayout(new GridBagLayout());
    GridBagConstraints gcb = new GridBagConstraints();
    gcb.anchor = GridBagConstraints.NORTH;
    // Reads the user from `panel`, so `panel` must already be assigned.
    accountInput =
        new PayeeAccountAssistInput(panel.getUser());
    gcb.gridx = 0;
    gcb.gridy = 0;

    accountPanel.add(accountInput, gcb);

    summaryInput = new PayeeSummaryAssistInput(panel.getUser());
    gcb.fill = GridBagConstraints.NONE;
    gcb.gridx = 1;
    summaryInput.setTitle("摘要：");
    accountPanel.add(summaryInput, gcb);

    accountPanel.setPreferredSize(
        new Dimension(-49, 100));
    return accountPanel;
  }

  /**
   * 初始化要素面板，仅在增加时创建要素录入控件
   */
  protected void initTreePanel() {
    treePanel = new JPanel();
    treePanel.setBorder(BorderFactory.createTitledBorder(null, "要素：",
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    try {
      treeCard = new FInputPanel();
      // Only insert mode fills the card and computes the height. In modify and wizard modes,
      // treeCard stays an empty FInputPanel that is never added to treePanel, and treePanelHeight
      // keeps its prior value.
      if (functionCode == INSERTDATA) {
        String billType = panel.getUser().getBilltype_code();
        // A blank or missing bill type builds the card from the UI id alone; otherwise the bill
        // type code is passed as well.
        if (billType == null || billType.trim().equals("")) {
          treeCard.create(panel.getCurrentUiID("001", 1));
        }
        else {
          treeCard.create( (
              panel.getCurrentUiID("001", 1)),
                          panel.getUser().getBilltype_code());
        }
        setTreePanel();
      }
    }
    catch (ControlException e) {
      // The error is only printed, and the dialog carries on with whatever treeCard holds.
      e.printStackTrace();
    }
  }

  /**
   * 按可见控件数计算要素面板高度（一行两列），并把要素录入card放入面板
   */
  protected void setTreePanel() {
    // Each visible sub-control adds one to the current value of treePanelHeight, which is 0 on a
    // fresh dialog.
    if (treeCard.getSubControls() != null
        && treeCard.getSubControls().size() >= 0) {
      java.util.List clrList = treeCard.getSubControls();
      for (int i = 0; i < clrList.size(); i++) {
        Component obj = (Component) clrList.get(i);
        if (obj.isVisible()) {
          treePanelHeight++;
        }
      }
    }
    else {
      treePanelHeight = 0;
    }

    // An odd count is rounded up to fill a two-column row. For example, 5 visible controls become
    // 6, which gives 3 rows, then 75 px, then 95 px once the 20 px border is added.
    if ( (treePanelHeight % 2) == 1) {
      treePanelHeight++;
    }

    treePanelHeight = treePanelHeight / 2; //一行两列
    treePanelHeight = treePanelHeight * 25; //一列的高度
    treePanelHeight = treePanelHeight + 20; //边框的高度
    treePanel.setLayout(new BorderLayout());
    treePanel.add(treeCard, BorderLayout.CENTER);
    treePanel.setPreferredSize(new Dimension(-49,
                                             treePanelHeight));
  }

  /**
   * 根据要素编码在要素面板的内部组件中查找FTreeAssistInput.
   * @return 返回所需的FTreeAssistInput
   */
  protected FTreeAssistInput getTreeCom(String code) {
    // Returns the first FTreeAssistInput whose source matches code, ignoring case. It returns null
    // when the list is empty, when nothing matches, or when code is null, since
    // equalsIgnoreCase(null) is false.
    FTreeAssistInput ntem = null;
    java.util.List ctrlList = treeCard.getSubControls();
    if (ctrlList != null && ctrlList.size() > 0) {
      for (int i = 0; i < ctrlList.size(); i++) {
        Object object = ctrlList.get(i);

        if (object instanceof FTreeAssistInput) {
          ntem = (FTreeAssistInput) object;
          if (ntem.getSource() != null
              && ntem.getSource().equalsIgnoreCase(code)) {
            return ntem;
          }
        }
      }
    }
    else {
      return null;
    }
    return null;
  }

  /**
   * 将用户输入的计划金额转换为指定的格式。如果有小数点，那么保留两位，否则分角置00
   * @param text 金额字符串
   */
  protected String convertToMoneyFormat(String text) {
    // Examples: "12.345" gives "12.34" (digits are cut off, not rounded), "12.5" gives "12.50",
    // "12." gives "12.00", and "12" gives "12.00". A null text throws NullPointerException.
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '.') { //存在小数点
        if ( (text.length() - i) >= 3) {
          return text.substring(0, i + 3);
        }
        else if ( (text.length() - i) == 2) { //只有一位小数，形如0.0
          return text + "0";
        }
        else {
          return text + "00"; //小数点结尾，无小数部分
        }
      }
    }
    return text + ".00";
  }

  /**
   * 为按钮设置侦听器
   */
  protected void addListener() {
    // Needs btnPanel and initTreePanel to have run first, since it dereferences quitBtn, clearBtn
    // and, on click, treeCard and money.
    quitBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Disposing fires windowClosed, so the refresh handler added in uniqueOperation also runs
        // when the user quits.
        dispose();
      }
    });

    clearBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        java.util.List clrList = treeCard.getSubControls();
        // In modify mode the elements are kept. Otherwise every FTextField is cleared, but an
        // FTreeAssistInput is cleared only if it is editable.
        if (functionCode != MODIFYDATA) { //修改时不清除要素
          for (int i = 0; i < clrList.size(); i++) {
            Object obj = clrList.get(i);
            if (obj instanceof
                FTreeAssistInput) {
              if ( ( (FTreeAssistInput) obj).isEditable()) {
                ( (FTreeAssistInput) obj).setValue(""); //清空可编辑的要素
              }
            }
            else if (obj instanceof FTextField) { //清空文本控件
              ( (FTextField) obj).setValue("");
            }
          }
        }

        money.setValue(null); //将金额设为空

        if (accountInput != null) { //账户控件可能不存在
          accountInput.setData(new XMLData()); //清空账户控件
        }
      }
    });
  }

  /**
   * 显示状态信息的面板
   */
  protected JPanel labelPanel() {
    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new GridBagLayout());
    planLabel = new FLabel();
    sumLabel = new FLabel();
    readyLabel = new FLabel();
    bsiLabel = new FLabel();
    // The labels start empty, and their title colour is fixed to red here.
    planLabel.setTitleColor("#ff0000");
    sumLabel.setTitleColor("#ff0000");
    readyLabel.setTitleColor("#ff0000");
    bsiLabel.setTitleColor("#ff0000");
    GridBagConstraints con = new GridBagConstraints();
    planLabel.setText("");
    // Labels run left to right: sum progress, available budget, plan progress, balance hint. Each
    // gets 5 px side insets and 20 px of internal padding.
    con.gridx = 0; // 合计进度
    con.gridy = 0;
    con.weightx = 0.0;
    con.insets = new Insets(0, 5, 0, 5);
    con.ipadx = 20;
    labelPanel.add(sumLabel, con);
    con.gridx = 1; // 可用预算
    labelPanel.add(readyLabel, con);
    con.gridx = 2; // 管理进度
    labelPanel.add(planLabel, con);
    con.gridx = 3; // 平衡
    labelPanel.add(bsiLabel, con);
    labelPanel.setPreferredSize(new Dimension(-49, 20));
    return labelPanel;
  }

  /**
   * 按钮面板
   */
  protected JPanel btnPanel() {
    JPanel btnPanel = new JPanel();
    inputCheckBox = new JCheckBox();
    inputCheckBox.setText("连续录入");
    btnPanel.add(inputCheckBox);
    saveBtn = new FButton();
    saveBtn.setText("保存");
    saveBtn.setBorderVisible(true);
    btnPanel.add(saveBtn);
    clearBtn = new FButton();
    clearBtn.setText("清空 ");
    clearBtn.setBorderVisible(true);
    quitBtn = new FButton();
    quitBtn.setText("退出");
    quitBtn.setBorderVisible(true);
    btnPanel.add(quitBtn);
    // initDialog overrides this preferred height with 30.
    btnPanel.setPreferredSize(new Dimension(-49, 10));
    return btnPanel;
  }

  /**
   * 各功能部分的初始化都集中到这里
   */
  protected void initDialog() {
    // Grid rows: 0 holds the elements, 2 the account, 3 the labels, 4 the amount and 5 the
    // buttons. Only the amount row has vertical weight, so it absorbs any extra height.
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints frameCon = new GridBagConstraints();
    // 初始化要素面板
    initTreePanel();
    frameCon.fill = GridBagConstraints.BOTH;
    frameCon.gridx = 0;
    frameCon.gridy = 0;
    frameCon.weightx = 100.0;
    frameCon.weighty = 0.0;
    getContentPane().add(treePanel, frameCon);

    JPanel accountPanel = accountPanel();
    // An override of accountPanel that returns null leaves grid row 2 empty.
    if (null != accountPanel) {
      frameCon.gridx = 0;
      frameCon.gridy = 2;
      frameCon.fill = GridBagConstraints.HORIZONTAL;
      getContentPane().add(accountPanel, frameCon);
    }
    if (needLabelPanel) {
      frameCon.gridy = 3;
      getContentPane().add(labelPanel(), frameCon);
    }

    frameCon.fill = GridBagConstraints.BOTH;
    frameCon.gridy = 4;
    frameCon.weighty = 100.0;
    getContentPane().add(moneyPanel(), frameCon);
    // The weight is reset so the button row below does not stretch.
    frameCon.weighty = 0.0;

    JPanel btnPanel = btnPanel();
    btnPanel.setPreferredSize(new Dimension(-49,
                                            30));
    frameCon.gridy = 5;
    getContentPane().add(btnPanel, frameCon);
  }

  protected void setBasicSize(int width, int height) {
    basicHeight = height;
    basicWidth = width;
  }

  /**
   * 增加、修改、向导的界面的一些特殊设置
   */
  protected void uniqueOperation(int width, int height) {
    // The width and height arguments are not read here. For example, a treePanelHeight of 95 gives
    // a 570 x 335 dialog.
    this.setSize(570,
                 240 + treePanelHeight);

    Dimension dim = this.getToolkit().getScreenSize();
    // Centres the dialog on the screen using its size set just above.
    this.setLocation( (dim.width - this.getWidth()) / 2,
                     (dim.height - this.getHeight()) / 2);

    if (functionCode != MODIFYDATA) {
      this.setTitle("用款申请录入");
    }
    else {
      this.setTitle("用款申请修改");
    }
    this.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        // Without a pending refresh, isRefreshAll stays false. Otherwise, a full refresh is chosen
        // unless the dialog is in wizard mode and has both a current row and currentBudget, in
        // which case only that row is updated by merging the budget data into it.
        boolean isRefreshAll = false;
        if (panel.getNeedRefresh()) {
          XMLData data = null;

          if (panel.getOperationTable()[1] != null) {
            data = panel.getOperationTable()[1].getCurrentRow();
          }

          try {
            if (data == null || functionCode != INSERTBYBUDGET || currentBudget == null) {
              isRefreshAll = true;
            }
            else {
              data.putAll(currentBudget.toXMLData());
            }
          }
          catch (Exception ee) {
            // Any failure while converting or merging is rethrown as a BaseException from inside
            // the close handler.
            throw new BaseException("对话框指标转换XMLData错误。");
          }
          if (panel.getOperationTable()[1] != null) {
            panel.getOperationTable()[1].validate();
            panel.getOperationTable()[1].updateUI();
          }
        }

        panel.setNeedRefreshAll(isRefreshAll);
        panel.onJumpCurrentPage();

      }
    });

    // Account panels built by subclasses that omit accountInput get no listener.
    if (accountInput != null) {
      accountListener(treeCard, accountInput);
    }

    // Clearing the flag before showing means the close handler only sees refresh requests made
    // while this dialog was open.
    panel.setNeedRefresh(false);

    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
    this.setVisible(true);
    this.setModal(true);

  }

  /**
   * 功能：添加账户侦听器
   * @param treeCard FInputPanel
   * @param accountInput PayeeAccountAssistInput
   */
  public void accountListener(FInputPanel treeCard,
                              PayeeAccountAssistInput accountInput) {
    // The listener model falls back to "model1" when the host's "model" arg is null or empty. The
    // factory builds a listener for that model from the element card and the account input, and
    // the listener is then attached to the account input.
    String model = "model1";
    if (null != panel.getArg("model") && !"".equals(panel.getArg("model"))) {
      model = panel.getArg("model");
    }
    iPayAccountListener =
        AccountListenerFactory.Factory(treeCard, accountInput, model);
    accountInput.setIPayAccountListener(iPayAccountListener);
  }
}
