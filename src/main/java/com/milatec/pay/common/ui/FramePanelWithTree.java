/*
 * Places a tree query panel and a data list side by side in a horizontal split pane inside the
 * list area of the query frame. hideTree shows and hides the tree and the query block together,
 * and change calls it after the parent has flipped the query block. Actions for the list are
 * passed straight to the current data list.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.action.CommonAction;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class FramePanelWithTree extends FramePanelWithQuery {
    private TreeQueryPanel treePanel;
    private OperationPanel dataList = new SingleListOprPanel();
    private DisplayPanel disPanel;
    private JPanel sheet = new JPanel();
    private JSplitPane splitPane;



    public FramePanelWithTree() {
       // The default constructor leaves treePanel null, so the split pane starts with no left side
       // and hideTree does nothing.
       init();
    }
  
    public FramePanelWithTree(OperationPanel panel, DisplayPanel disPanel) {
        // The superclass default constructor has already built the query layout, and the panels
        // are stored before init so the split pane receives them.
        panel.setFramePanel(this);
        this.dataList = panel;
        this.disPanel = disPanel;
        treePanel = new TreeQueryPanel(disPanel);
        init();
    }

    public FramePanelWithTree(OperationPanel panel, DisplayPanel disPanel, Object[] param) {
        panel.setFramePanel(this);
        this.dataList = panel;
        this.disPanel = disPanel;
        treePanel = new TreeQueryPanel(disPanel,param);
        init();
    }
   
    private void init(){
        sheet.setLayout(new BorderLayout());
        // addListArea here is the query frame's override, so the split pane sits below the query
        // block.
        this.addListArea(sheet);
        splitPane =new JSplitPane();
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel,dataList);
        sheet.add(splitPane);
    }
    
    public void hideTree() {
        if (treePanel == null) {
            return;
        }
        if (!treePanel.isVisible()) {
            // When the tree is shown, the divider moves to 17% of the width, for example 170
            // pixels of a 1000-pixel-wide pane, and the query block is shown with the tree.
            splitPane.setDividerLocation(0.17d);
            splitPane.setDividerSize(5);
            treePanel.setVisible(true);
            boolean isVisible = false;
            this.hideQueryArea(isVisible);
        } else {
            treePanel.setVisible(false);
            splitPane.setDividerSize(-1);
            this.hideQueryArea(true);
        }
    }


    public void setSplitResize(double percent){
        // JSplitPane accepts a weight from 0 to 1 and throws IllegalArgumentException outside that
        // range; the weight sets the share of extra width given to the tree side.
        splitPane.setResizeWeight(percent);
        this.repaint();
    }

    public void addActionListener(CommonAction action, String type){
        dataList.addActionListener(action, type);
    }
    
    static class MiniMouseAdapter extends MouseAdapter{
        private final FramePanelWithTree owner;
        
        MiniMouseAdapter(FramePanelWithTree owner){
            this.owner = owner;
        }
    }

    /**
     * @return the dataList
     */
    public OperationPanel getDataList() {
        return dataList;
    }

    /**
     * @param dataList the dataList to set
     */
    public void setDataList(OperationPanel dataList) {
        // Only the field changes; the split pane keeps the list it was built with, while
        // addActionListener goes to the new one.
        this.dataList = dataList;
    }

    /**
     * @return the treePanel
     */
    public TreeQueryPanel getTreePanel() {
        return treePanel;
    }

    /**
     * @param treePanel the treePanel to set
     */
    public void setTreePanel(TreeQueryPanel treePanel) {
        this.treePanel = treePanel;
    }

    /**
     * @return the splitPane
     */
    public JSplitPane getSplitPane() {
        return splitPane;
    }

    /**
     * @param splitPane the splitPane to set
     */
    public void setSplitPane(JSplitPane splitPane) {
        this.splitPane = splitPane;
    }
    public void change(){
        // With a tree that is visible along with its query block, super.change hides the block,
        // and hideTree then hides the tree and keeps the block hidden, so both end up hidden;
        // without a tree, only the block flips.
        super.change();
        hideTree();
    }
     

}
