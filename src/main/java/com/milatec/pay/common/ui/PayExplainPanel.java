/*
 * Builds a panel split vertically into two titled halves, each holding a two-column name/value
 * FTable: the upper half for the application record and the lower half for its matching plan. The
 * constructor lays out the split pane and both panels first, then calls the two init methods,
 * which add columns to the tables it has just created. After construction, callers can retitle
 * either half, hide either half, or read and replace the table references.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: 支付申请详细界面</p>
 */
public class PayExplainPanel
    extends JPanel {
  /**
   * Upper-half table. Both tables get the same two column ids, "name" and "value", so either can
   * be filled with rows of the same shape.
   */
  FTable tableDetail; //申请单
  FTable tablePlan; //对应计划
  JPanel topPanel;
  JPanel lowPanel;
  JSplitPane splitPane;

  public PayExplainPanel() {
    this.setLayout(new BorderLayout());
    splitPane = new JSplitPane();
    // A weight of 0.5 gives each half an equal share of any extra height when the split pane is
    // resized.
    splitPane.setResizeWeight(0.5);
    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    this.add(splitPane, BorderLayout.CENTER);
    topPanel = new JPanel();
    topPanel.setLayout(new BorderLayout());
    topPanel.setBorder(BorderFactory.createTitledBorder(null, "申请单信息", TitledBorder.DEFAULT_JUSTIFICATION,
        TitledBorder.DEFAULT_POSITION, null, null));
    // In a vertical split the "left" component is the top half and the "right" component is the
    // bottom half.
    splitPane.setLeftComponent(topPanel);
    tableDetail = new FTable();
    topPanel.add(tableDetail, BorderLayout.CENTER);
    lowPanel = new JPanel();
    lowPanel.setLayout(new BorderLayout());
    lowPanel.setBorder(BorderFactory.createTitledBorder(null, "对应计划信息", TitledBorder.DEFAULT_JUSTIFICATION,
        TitledBorder.DEFAULT_POSITION, null, null));
    splitPane.setRightComponent(lowPanel);
    tablePlan = new FTable();
    lowPanel.add(tablePlan, BorderLayout.CENTER);
    // Must run after both FTable instances exist, because these methods only add columns to the
    // tables already placed in the panels.
    initTableDetail();
    initTablePlan();
  }

  /**
   * 功能：初始化显示panel
   */
  private void initTableDetail() {
    tableDetail.setRowHeight(16);
    tableDetail.setShowRowNumber(false);
    FBaseTableColumn columnId = new FBaseTableColumn();
    columnId.setId("name");
    columnId.setTitle("名称");
    columnId.setWidth(95);
    FBaseTableColumn columnName = new FBaseTableColumn();
    columnName.setId("value");
    columnName.setTitle("数据");
    columnName.setWidth(95);
    tableDetail.addColumn(columnId);
    tableDetail.addColumn(columnName);
  }

  /**
   * 功能：初始化显示panel
   */
  private void initTablePlan() {
    tablePlan.setRowHeight(16);
    tablePlan.setShowRowNumber(false);
    FBaseTableColumn columnId = new FBaseTableColumn();
    FBaseTableColumn columnName = new FBaseTableColumn();
    columnId.setId("name");
    columnId.setTitle("名称");
    // The plan table's columns are two pixels wider than the detail table's, which uses 95.
    columnId.setWidth(97);
    columnName.setId("value");
    columnName.setTitle("数据");
    columnName.setWidth(97);
    tablePlan.addColumn(columnId);
    tablePlan.addColumn(columnName);
  }

  public FTable getTableDetail() {
    return tableDetail;
  }

  public void setTableDetail(FTable tableDetail) {
    // Only the field is reassigned, so later getter calls return the new table while the panel
    // keeps showing the table added in the constructor.
    this.tableDetail = tableDetail;
  }

  public FTable getTablePlan() {
    return tablePlan;
  }

  public void setTablePlan(FTable tablePlan) {
    this.tablePlan = tablePlan;
  }

  /**
   * 功能：设置上面单据显示的title
   * @param title String
   */
  public void setTopTitle(String title) {
    // Replaces the whole border with a default-style titled border, so the title set in the
    // constructor is discarded.
    topPanel.setBorder(BorderFactory.createTitledBorder(title));
  }

  /**
   * 功能：设置下面计划显示的title
   * @param title String
   */
  public void setLowTitle(String title) {
    lowPanel.setBorder(BorderFactory.createTitledBorder(title));
  }

  /**
   * 功能:隐藏上面panel
   */
  public void hideTopPanel() {
    // The split pane still holds the hidden panel, so the divider stays in place.
    topPanel.setVisible(false);
  }

  /**
   * 功能：隐藏下面panel
   */
  public void hideLowPanel() {
    lowPanel.setVisible(false);
  }

}
