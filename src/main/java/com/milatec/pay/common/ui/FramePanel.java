/*
 * Lays out a screen frame with a toolbar at the top and an operation panel filling the centre.
 * Buttons and separators are added to whichever toolbar the toolBar field currently holds, and
 * buttons that carry an action are wired to their CommonAction in the same call. Subclasses
 * override change to switch which areas are shown.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FToolBar;
import com.milatec.pf.framework.systemmanager.FToolBarPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FramePanel extends JPanel{
    private OperationPanel listArea = new OperationPanel();
    private FToolBar toolBar = new FToolBar();

    /**
     * @return the toolBar
     */
    public FToolBar getToolBar() {
        return toolBar;
    }

    /**
     * @param toolBar the toolBar to set
     */
    public void setToolBar(FToolBar toolBar) {
        // Only the field changes; the toolbar already in the layout stays, so later buttons go to
        // a toolbar that is not shown until it is added.
        this.toolBar = toolBar;
    }
    public FramePanel(){
        init();
    }
    
    public void addToolBarPanel(FToolBarPanel toolBar){
        // Swaps the displayed toolbar for the given panel, gives it a raised etched border and
        // refreshes the UI.
        this.remove(this.toolBar);
        this.toolBar = toolBar;
        this.toolBar.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED)));
        this.add(this.toolBar,BorderLayout.NORTH);
        this.updateUI();
    }
    public FramePanel(OperationPanel panel){
        // The operation panel is linked and stored before init runs, so init places it in the
        // centre instead of the default empty OperationPanel.
        panel.setFramePanel(this);
        this.setListArea(panel);
        init();
    }
    
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(toolBar,BorderLayout.NORTH);
        this.add(getListArea(),BorderLayout.CENTER);
    }
    
    public void removeToolBar(){
        // Only detaches the toolbar from the layout; the field still refers to it, so
        // addToolsButton keeps adding to the hidden toolbar.
        this.remove(toolBar);
    }
    
    public void addToolsButton(FButton button){
        this.toolBar.addControl(button);
    }
    
    public void addToolsButton(FButton button, CommonAction action){
        this.toolBar.addControl(button);
        button.addActionListener(action);
    }
    
    public void addSeparator(){
        this.toolBar.addControl(new FToolBar.FToolBarSeparator());
    }

    public void addListArea(Component component){
		// The list area is reset to BorderLayout each time, and a second component added to the
		// centre takes the place of the first in layout.
		getListArea().setLayout(new java.awt.BorderLayout());
        getListArea().add(component,BorderLayout.CENTER);
    }
    

    public void setListArea(OperationPanel listArea) {
        this.listArea = listArea;
    }

    public OperationPanel getListArea() {
        return listArea;
    }
    /**
     * 由子类覆盖,用于切换区域的显示
     */
    public void change(){
 
    }
}
