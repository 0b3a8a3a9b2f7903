/*
 * Reconciliation view made of one voucher list with a navigation tree and a query panel. init()
 * builds the layout, gets the business service and creates the query panel and table from UI ids.
 * refresh() turns the query-panel and tree conditions into a where, keeps only rows with is_end =
 * 0, and loads them on a LoadPayEnVoucher thread. loadRowsCount() counts through the service using
 * the same query and tree conditions plus the current state. Double-clicking a row opens a detail
 * dialog.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Description: 对账中心界面</p>
 */
public class PAAccreditCheckPanel extends DisplayPanel {

  private static final long serialVersionUID = -7872674726249135656L;

  private FramePanelWithTree sheet;

  private SingleListWithExplain panel;

  FListPanel topTable;

  private FQueryPanel queryPanel;

  IPayNormalBusiness payNormalBusiness;

  private FTree tree;

  public PAAccreditCheckPanel() {
  }

  public void init() {
    this.panel = new SingleListWithExplain();
    this.sheet = new FramePanelWithTree(panel, this);
    // The navigation tree comes from the frame's tree panel and feeds getWhere() in both refresh()
    // and loadRowsCount().
    this.tree = sheet.getTreePanel().getNavigateTree();

    this.setLayout(new BorderLayout());
    this.add(this.sheet, BorderLayout.CENTER);

    payNormalBusiness = BusinessFactory.getPayNormalBusiness();
    this.panel.setTitle("支付凭证：");//将普通支付大panel的标题设置成“支付凭证”
    this.panel.hideExplainArea(true);//隐藏说明区
    this.topTable = this.panel.getTable();
    this.queryPanel = new FQueryPanel();

    try {
      queryPanel.create(this.getCurrentUiID("003", 1));
      // A ControlException from either call is logged and rethrown as ViewException with the same
      // message.
      this.topTable.create(this.getCurrentUiID("002", 1));
    }
    catch (ControlException e2) {
      LogClient.error(e2.getMessage());
      throw new ViewException(e2.getMessage(), e2);
    }
    // 双击行时打开明细对话框
    this.topTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          // A double-click with no current row does nothing.
          if (topTable.getCurrentRow() == null) {
            return;
          }
          topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          // The wait cursor is shown only while the dialog is being constructed.
          PADetailDialog dialog = new PADetailDialog(Global.mainFrame,
              topTable);
          topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    });

    this.sheet.addMainQueryArea(queryPanel);
    this.panel.addQueryComponent(this.getCmbState());
  }

  public void refresh() {

	WhereObject where = this.getWhere(queryPanel, tree);

	// 只加载未结束状态的数据
	where.and("is_end","=","0");

	new LoadPayEnVoucher(this, payNormalBusiness, where, false).start();
  }

  public FListPanel getTopTable() {
    return this.topTable;
  }

  public FTable[] getOperationTable() {
    // The array has length 2, and only index 0 is filled, with the top table.
    FTable[] operTable = new FTable[2];
    operTable[0] = this.topTable;
    return operTable;
  }

  public FramePanel getSheet() {
    return this.sheet;
  }

  public OperationPanel getPanel() {
    return this.panel;
  }

  public FPageRoller getPageRoller() {
    return this.panel.getPageRoller();
  }

  public int loadRowsCount() {
    return payNormalBusiness.loadPayReqCount(
        this.getUser(), this.getWhere(this.queryPanel, this.tree), this.getCurrentState());
  }
}
