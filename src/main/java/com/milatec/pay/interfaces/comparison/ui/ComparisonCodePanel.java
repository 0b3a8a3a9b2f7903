/*
 * Builds the main code-comparison screen from a left list of system codes and a right editing
 * area, placed in a split pane. It also serves as the listener that both sides share. The state
 * string and the temporary ComparisonObj are stored here; the left list reads the state and writes
 * the temporary object on each row click. It keeps references to the first five toolbar components
 * so the five setters can enable or disable them. init must run before any of those setters,
 * because it fills the button array.
 */
package com.milatec.pay.interfaces.comparison.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.ui.util.CodePanelListener;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FToolBarPanel;

import java.awt.BorderLayout;

/**
 * 基础档案对照编码主界面Panel 
 */

public class ComparisonCodePanel extends DisplayPanel implements CodePanelListener {
    private SysCodePanel leftPanel;//系统编码列表
    private ComparisonRightPanel rightPanel;//对照界面的右侧
    private FSplitPane splitPane;//分割面板
    /**
     * Starts as the empty string rather than null. SysCodePanel compares this value with "update"
     * and ignores row clicks while it matches.
     */
    private String state ="";//当前状态
    /**
     * Replaced by SysCodePanel on each row click with the object looked up by that row's cp_code.
     */
    private ComparisonObj tempComparisonObj;//暂存对象
    /**
     * The slots are filled by position in init. The setters below map index 0 to input, 1 to
     * update, 2 to save, 3 to cancel and 4 to delete.
     */
    private FButton[] button = new FButton[5];//工具条五个按钮的引用

    /*
     * 初始化
     * @see com.milatec.pay.common.ui.DisplayPanel#init()
     */
    public void init()
    {
        FToolBarPanel toolBar = getToolbarPanel();
        //取得工具条五个按钮的引用，并将保存、取消两个按钮置为不可用状态
        button[0]=(FButton)toolBar.getComponent(0);
        button[1]=(FButton)toolBar.getComponent(1);
        button[2]=(FButton)toolBar.getComponent(2);
        button[3]=(FButton)toolBar.getComponent(3);
        button[4]=(FButton)toolBar.getComponent(4);
        button[2].setEnabled(false);
        button[3].setEnabled(false);
        
        rightPanel = new ComparisonRightPanel();//右边对照编辑区
        leftPanel = new SysCodePanel();//系统编码列表
        rightPanel.setLeftPanel(leftPanel);
        leftPanel.setRightPanel(rightPanel);
        // Both the tail panel and the left list are given this object as their listener, so they
        // read and write the same state and temporary object.
        rightPanel.getTailPanel().setCodePanelListener(this);
        leftPanel.setCodePanelListener(this);
        rightPanel.getTopPanel().setTextEditable(false);
        splitPane = new FSplitPane();
        splitPane.setLeftComponent(leftPanel);
        splitPane.setRightComponent(rightPanel);
        setLayout(new BorderLayout());
        add(splitPane);
    }
    
    public TailPanel getTailPanel() {
        return rightPanel.getTailPanel();
    }
    
    public TopPanel getTopPanel() {
        return rightPanel.getTopPanel();
    }

    public SysCodePanel getSysPanel() {
        return leftPanel;
    }
    
    public void refresh() {
        validate();
    }
    
    public FTable[] getOperationTable() {
            return null;
    }
    
    public FramePanel getSheet() {
            return null;
    }
    
    public OperationPanel getPanel() {
            return null;
    }
    
    public int loadRowsCount() {
            return 0;
    }
    
    public FPageRoller getPageRoller() {
            return null;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public ComparisonObj getTempComparisonObj() {
        return tempComparisonObj;
    }

    public void setTempComparisonObj(ComparisonObj tempComparisonObj) {
        this.tempComparisonObj = tempComparisonObj;
    }


    /**
     * Valid only after init, which fills button; before that each slot is null.
     */
    public void setInputButtonEditable(boolean editable) {
        button[0].setEnabled(editable);
    }

    public void setUpdateButtonEditable(boolean editable) {
        button[1].setEnabled(editable);
    }

    public void setSaveButtonEditable(boolean editable) {
        button[2].setEnabled(editable);
    }

    public void setCancelButtonEditable(boolean editable) {
        button[3].setEnabled(editable);
    }

    public void setDeleteButtonEditable(boolean editable) {
        button[4].setEnabled(editable);
    }
}
