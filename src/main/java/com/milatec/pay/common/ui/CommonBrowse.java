/*
 * Builds a browse panel from an XML layout description, then looks up its tree, tables, split
 * panes and message area by name so that changeMode can rearrange them. The constructor fills the
 * tree with a fixed two-level model and writes fixed text into the message area. changeMode later
 * moves the main table into one of three host panels and hides the parts that mode does not use.
 * The accessors only swap the stored references; they add nothing to the visible layout and remove
 * nothing from it.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.FTextArea;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.UIControlFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Most child controls come from the XML layout, and each field stays null until the constructor
 * finds the control with the matching name; panel_query and comboBox are never looked up and only
 * get values through their setters.
 */
public class CommonBrowse extends FPanel {
    /**
     * 左侧的树
     */
    private FTree tree_list;
    /**
     * 右侧上方的表格(主列表)
     */
    private FTable table_main;
    /**
     * 右侧下方的表格(子明细)
     */
    private FTable table_detail;
    /**
     * 显示列表的panel
     */
    private FPanel panel_browse;
    /**
     * 树
     */
    private FPanel panel_list;
    /**
     * 主列表表格
     */
    private FPanel panel_table;
    /**
     * 表体的布局(上中下),全局
     */
    private FPanel commonBrowse;
    /**
     * 查询条件
     */
    private FPanel panel_query;
    /**
     * 桌面浏览panel中的左中右
     */
    private FSplitPane split1;
    /**
     * 树中的上下
     */
    private FSplitPane split2;
    /**
     * changeMode hides this pane in MODE_ONE and MODE_TWO but keeps it visible in MODE_THREE.
     */
    private FSplitPane split3;
    /**
     * 软件最下方的信息提示窗口
     */
    private FTextArea text_message;
    /**
     * Hidden in every mode that changeMode handles.
     */
    private FSplitPane split4;
    /**
     * Hidden in MODE_ONE and MODE_TWO; exposed through getInformation_display and
     * setInformation_display.
     */
    private FPanel show_plan;
    /**
     * Looked up under the name pr_01, which differs from the field name.
     */
    private FPageRoller pageRoller;

    /**
     * Not created or looked up here; stays null until setComboBox is called.
     */
    private FComboBox comboBox;

    /**
     * 树不显示表体一显示
     */
    public static final int MODE_ONE = 1;
    /**
     * 树显示右上显示
     */
    public static final int MODE_TWO = 2;
    /**
     * 主列表放入表格框架显示
     */
    public static final int MODE_THREE = 3;
    /**
     * changeMode has no branch for this value, so passing it leaves the layout as it is.
     */
    public static final int MODE_FOUR = 4;
    /**
     * 当前的显示模式
     */
    private int displayMode;

    /**
     * Every lookup runs inside one try block: if loading the layout or a cast fails, the error is
     * logged and printed, construction still completes, and every field not yet assigned stays
     * null.
     */
    public CommonBrowse() {
        try {
            UIControlFactory factory = new UIControlFactory(
                    "com/milatec/plan/ui/common/CommonBrowse.xml");

            // BorderLayout with a plain add puts the loaded panel in CENTER, so it fills this
            // panel.
            this.setLayout(new BorderLayout());
            FPanel panel = (FPanel) factory.createControl();

            this.add(panel);

            table_main = (FTable) panel.getSubControl("table_main");
            tree_list = (FTree) panel.getSubControl("tree_list");

            // Builds a fixed tree of twelve nodes: the root, three department nodes under it, and
            // three, two and three children under those.
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("预算单位");
            DefaultMutableTreeNode node1 = new DefaultMutableTreeNode("001 交通厅");
            DefaultMutableTreeNode subnode10 = new DefaultMutableTreeNode("001001 本级");
            DefaultMutableTreeNode subnode11 = new DefaultMutableTreeNode("001002 XX大队");
            DefaultMutableTreeNode subnode12 = new DefaultMutableTreeNode("001003 XX大队");
            DefaultMutableTreeNode node2 = new DefaultMutableTreeNode("002 卫生厅");
            DefaultMutableTreeNode subnode20 = new DefaultMutableTreeNode("002001本级");
            DefaultMutableTreeNode subnode21 = new DefaultMutableTreeNode("002002 XX医院");
            DefaultMutableTreeNode node3 = new DefaultMutableTreeNode("003 水利厅");
            DefaultMutableTreeNode subnode30 = new DefaultMutableTreeNode("003001 本级");
            DefaultMutableTreeNode subnode31 = new DefaultMutableTreeNode("003002 XX水利局");
            DefaultMutableTreeNode subnode32 = new DefaultMutableTreeNode("003003 XX水利局");

            root.add(node1);
            root.add(node2);
            root.add(node3);
            node1.add(subnode10);
            node1.add(subnode11);
            node1.add(subnode12);
            node2.add(subnode20);
            node2.add(subnode21);
            node3.add(subnode30);
            node3.add(subnode31);
            node3.add(subnode32);

            // Wrapping the root in a DefaultTreeModel replaces whatever model the layout gave the
            // tree.
            tree_list.setModel(new DefaultTreeModel(root));
            tree_list.setVisible(true);

            pageRoller = (FPageRoller) panel.getSubControl("pr_01");

            text_message = (FTextArea) panel.getSubControl("text_message");
            table_detail = (FTable) panel.getSubControl("table_detail");
            panel_browse = (FPanel) panel.getSubControl("panel_browse");
            panel_list = (FPanel) panel.getSubControl("panel_list");
            panel_table = (FPanel) panel.getSubControl("panel_table");

            split1 = (FSplitPane) panel.getSubControl("split_1");
            split2 = (FSplitPane) panel.getSubControl("split_2");
            split3 = (FSplitPane) panel.getSubControl("split_3");
            split4 = (FSplitPane) panel.getSubControl("split_4");

            show_plan = (FPanel) panel.getSubControl("show_plan");

            // The message area gets fixed text joined by concatenation; none of it is computed.
            text_message.setValue(new String(
                    "支付申请相关的额度信息对应计划总额度："
                            + "111,"
                            + "00对应计划剩余额度："
                            + "0,"
                            + "00本笔支付申请书:" + "111," + "00本笔申请占可用额度的百分比:"
                            + "100%"));

        } catch (Exception e) {
            LogClient.error(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 改变模式使用面板传值来
     * @param modeType
     */
    public void changeMode(int modeType) {
        // Each case hosts table_main in a different panel. A Swing component has only one parent,
        // so adding it removes it from where it was, and a second call moves the table rather than
        // copying it. The chosen mode is not stored in displayMode.
        switch (modeType) {
            case MODE_ONE: {
                this.split2.setVisible(false);
                this.split3.setVisible(false);
                this.split4.setVisible(false);
                // A fresh BorderLayout makes the add below place the table in CENTER so it fills
                // panel_browse.
                this.panel_browse.setLayout(new BorderLayout());
                this.panel_browse.add(table_main);
                tree_list.setVisible(false);
                table_detail.setVisible(false);
                show_plan.setVisible(false);
                break;
            }
            // Keeps the tree and split2 visible and places the table in panel_list.
            case MODE_TWO: {
                this.panel_list.setLayout(new BorderLayout());
                this.panel_list.add(table_main);
                this.split4.setVisible(false);
                this.split3.setVisible(false);
                table_detail.setVisible(false);
                show_plan.setVisible(false);
                break;
            }
            // Keeps the tree, split2, split3 and show_plan visible; only split4 and the detail
            // table are hidden.
            case MODE_THREE: {
                this.panel_table.setLayout(new BorderLayout());
                this.panel_table.add(table_main);

                this.split4.setVisible(false);
                table_detail.setVisible(false);
                break;
            }

        }
    }

    /**
     * Only replaces the reference; the old table stays in the layout until changeMode moves the
     * new one in.
     */
    public void setTable_main(FTable table_main) {
        this.table_main = table_main;
    }

    public FTable getTable_main() {
        return table_main;
    }

    public void setTable_detail(FTable table_detail) {
        this.table_detail = table_detail;
    }

    public FTable getTable_detail() {
        return table_detail;
    }

    public void setSplit1(FSplitPane split1) {
        this.split1 = split1;
    }

    public FSplitPane getSplit1() {
        return split1;
    }

    public void setSplit2(FSplitPane split2) {
        this.split2 = split2;
    }

    public FSplitPane getSplit2() {
        return split2;
    }

    public void setSplit3(FSplitPane split3) {
        this.split3 = split3;
    }

    public FSplitPane getSplit3() {
        return split3;
    }

    public void setSplit4(FSplitPane split4) {
        this.split4 = split4;
    }

    public FSplitPane getSplit4() {
        return split4;
    }

    public void setInformation_display(FPanel show_plan) {
        this.show_plan = show_plan;
    }

    public FPanel getInformation_display() {
        return show_plan;
    }

    /**
     * Independent of changeMode: setting it does not alter the layout.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setPanel_query(FPanel panel_query) {
        this.panel_query = panel_query;
    }

    public FPanel getPanel_query() {
        return panel_query;
    }

    public void setPageRoller(FPageRoller pageRoller) {
        this.pageRoller = pageRoller;
    }

    public FPageRoller getPageRoller() {
        return pageRoller;
    }

    public void setComboBox(FComboBox comboBox) {
        this.comboBox = comboBox;
    }

    public FComboBox getComboBox() {
        return comboBox;
    }
}
