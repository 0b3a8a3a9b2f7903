/*
 * Places a TopPanel for the comparison header above a TailPanel for the element fields. It also
 * holds a reference to the left SysCodePanel, which the enclosing screen supplies through
 * setLeftPanel.
 */
package com.milatec.pay.interfaces.comparison.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 对码界面的右侧Panel
 */

public class ComparisonRightPanel extends JPanel {

    //对照编码区域
    private TopPanel topPanel;
    
    //要素字段区域
    private TailPanel tailPanel;
    
    //系统编码列表界面
    private SysCodePanel leftPanel;

    public SysCodePanel getLeftPanel() {
        return leftPanel;
    }

    public void setLeftPanel(SysCodePanel leftPanel) {
        this.leftPanel = leftPanel;
    }
    
    public ComparisonRightPanel()
    {
        init();
    }
    
    public void init(){
        topPanel = new TopPanel();
        tailPanel = new TailPanel();
        tailPanel.setLeftPanel(leftPanel);
        this.setLayout(new BorderLayout());
        // BorderLayout gives the top panel its preferred height and lets the tail panel take all
        // the remaining space.
        add(topPanel,BorderLayout.NORTH);
        add(tailPanel,BorderLayout.CENTER);
    }
    public TopPanel getTopPanel()
    {
    	return topPanel;
    }
    public TailPanel getTailPanel()
    {
    	return tailPanel;
    }

}
