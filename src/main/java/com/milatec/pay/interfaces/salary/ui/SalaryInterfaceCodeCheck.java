/*
 * Panel that shows code-check results: a titled text area on top and a list panel below, inside
 * one FramePanel. Both components come from outside through setListPanel and setJTextArea, so they
 * must be set before init(). init() calls getSheet, and each call to getSheet builds new
 * containers around those same components. The panel reports zero rows and has no page roller.
 */
package com.milatec.pay.interfaces.salary.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FToolBarPanel;
import com.milatec.pf.gl.viewer.FListPanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * 编码检查结果显示面板。
 * 
 */
public class SalaryInterfaceCodeCheck extends DisplayPanel {
    // 主面板
    private FramePanel mainPanel;
    // 操作按钮
    private FButton button;
    // 结果显示面板
    private JPanel panel;
    // 操作面板列表
    private OperationPanel opanel;
    // 列表显示面板
    private FListPanel lowPanel;
    // 高版显示面板
    private FPanel highPanel;
    // 信息显示文本区
    private JTextArea tArea;
    // 引用的主页面工具栏
    private FToolBarPanel barPa;

    public void init() {
        // 中间显示区域的布局管理器设置
        this.setLayout(new BorderLayout());
        // Whatever getSheet builds at this moment is what gets added, so setting the components
        // afterwards does not change the layout already in place.
        this.add(getSheet(), BorderLayout.CENTER);
    }

    public void refresh() {
    }

    public FTable[] getOperationTable() {
        FTable[] tables = new FTable[2];
        tables[0] = lowPanel;
        return null;
    }

    /**
     * 主面板设置
     * 
     * @return FramePanel
     */
    public FramePanel getSheet() {
        // Replaces mainPanel on every call and removes the frame's toolbar, so only the result
        // area and the list remain.
        mainPanel = new FramePanel();
        mainPanel.removeToolBar();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(getPanel(), BorderLayout.NORTH);
        mainPanel.add(getListPanel(), BorderLayout.CENTER);
        return mainPanel;
    }

    public FListPanel getListPanel() {
        return lowPanel;
    }

    public void setListPanel(FListPanel lowPanel) {
        this.lowPanel = lowPanel;
    }

    public OperationPanel getPanel() {
        opanel = new OperationPanel();
        opanel.setLayout(new BorderLayout());
        opanel.add(getAreaPanel(), BorderLayout.CENTER);
        return opanel;
    }

    public FPanel getAreaPanel() {
        highPanel = new FPanel();
        highPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("编码结果显示:"));
        // getJTextArea returns this same field, so this only re-reads the area passed to
        // setJTextArea; nothing new is created here.
        tArea = getJTextArea();
        highPanel.add(tArea);
        return highPanel;
    }


    public JTextArea getJTextArea() {
        return tArea;
    }

    public void setJTextArea(JTextArea tArea) {
        this.tArea = tArea;
    }

    public int loadRowsCount() {
        return 0;
    }

    public FPageRoller getPageRoller() {
        return null;
    }

}
