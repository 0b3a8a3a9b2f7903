/*
 * Extends the frame with a query section above the list. Inside the inherited list area it nests
 * its own OperationPanel in the centre and a query block at the north. That block holds a main
 * query area in its centre and a left-aligned row of fixed controls below. The show and hide
 * methods toggle these blocks, and change flips the whole query block each time it is called.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.FPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FramePanelWithQuery extends FramePanel{
    /**
     * Shadows the parent's listArea: the parent's panel becomes the outer container, and this one
     * holds the list content.
     */
    private OperationPanel listArea = new OperationPanel();
    private JPanel queryAllArea = new JPanel();
    private JPanel mainQueryArea = new JPanel();
    private JPanel staticQueryArea = new JPanel();
    private FlowLayout staticQueryAreaLayout = new FlowLayout();//这个就是固定按钮的布局

    
    /**
     * FramePanel's constructor has already placed the parent's list area in the centre before this
     * init nests the query and list panels inside it.
     */
    public FramePanelWithQuery(){
        init();
    }
    
    public FramePanelWithQuery(OperationPanel panel){
        panel.setFramePanel(this);
        // Stored before init so that the given panel, not the default one, is nested in the
        // centre.
        this.listArea = panel;
        init();
    }

    private void init(){
        super.getListArea().setLayout(new BorderLayout());
        super.getListArea().add(listArea,BorderLayout.CENTER);
        super.getListArea().add(getQueryAllArea(),BorderLayout.NORTH);
 
        mainQueryArea.setLayout(new BorderLayout());
        staticQueryAreaLayout.setAlignment(FlowLayout.LEFT);
        staticQueryArea.setLayout(staticQueryAreaLayout);
        queryAllArea.setLayout(new BorderLayout());
        queryAllArea.add(mainQueryArea,BorderLayout.CENTER);
        queryAllArea.add(staticQueryArea,BorderLayout.SOUTH);
        // A 2-pixel preferred height keeps the fixed row practically collapsed until a caller sets
        // a larger height.
        this.setStaticQueryAreaHeight(2);
        
    }
    
    public void setStaticQueryAreaLayoutHgap(int hgap){
        staticQueryAreaLayout.setHgap(hgap);
    }
    
    public void addStaticQuery(Component component){
        this.staticQueryArea.add(component);
    }
    
    /**
     * 设置静态区域的标题
     */
    public void setStaticQueryTitle(String title){
        this.staticQueryArea.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),title));
    }
     /**
     * 设置动态区域的标题
     * @param title
     */  
    public void setMainQueryTitle(String title){
        this.mainQueryArea.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),title));
    }
    
    public void addListArea(java.awt.Component component){
         // Overrides the parent so content goes into the nested list panel under the query block
         // instead of replacing the whole centre.
         this.listArea.setLayout(new BorderLayout());
         this.listArea.add(component,BorderLayout.CENTER);  
    }
    
    public void addMainQueryArea(java.awt.Component component) {
        this.mainQueryArea.setLayout(new BorderLayout());
        this.mainQueryArea.add(component,BorderLayout.CENTER);
    }
    
    public void hideQueryArea(boolean hide){
        // Hiding the whole block also hides the main and fixed areas inside it, whatever their own
        // visibility.
        queryAllArea.setVisible(!hide);
        repaint();
    }
    
    public void hideMainQueryArea(boolean hide){        
        mainQueryArea.setVisible(!hide);
        repaint();
    }
    
    public void hideStaticQueryArea(boolean hide){
        staticQueryArea.setVisible(!hide);
        
        repaint();
    }
       
    public void setQueryAllAreaHeight(int height){
        getQueryAllArea().setPreferredSize(new Dimension(0,height));
    }
       
    public void setMainQueryAreaHeight(int height){
        mainQueryArea.setPreferredSize(new Dimension(0,height));
    }

    public void setStaticQueryAreaHeight(int height){
        staticQueryArea.setPreferredSize(new Dimension(0,height));
    }
    
    public void change(){
        if(getQueryAllArea().isVisible()){
            hideQueryArea(true);
        }else{
            hideQueryArea(false);
        }
    }
    public void setQueryAllArea(JPanel queryArea) {
        // Replacing the panel swaps it into the layout in place of the one already shown.
        super.getListArea().remove(this.queryAllArea);
        this.queryAllArea = queryArea;
        super.getListArea().add(queryArea,BorderLayout.NORTH);
        super.getListArea().validate();
        super.getListArea().repaint();
    }

 
    public JPanel getQueryAllArea() {
        return queryAllArea;
    }

    public void setMainQueryArea(FPanel mainQueryArea) {
        // mainQueryArea uses BorderLayout, and an add without a constraint lands in the centre, so
        // this takes over the centre in layout.
        this.mainQueryArea.add(mainQueryArea);
    }

    public JPanel getMainQueryArea() {
        return mainQueryArea;
    }

    public void setStaticQueryArea(JPanel staticQueryArea) {
        // Switching to BorderLayout drops the left-aligned FlowLayout, so
        // setStaticQueryAreaLayoutHgap no longer affects this area afterwards.
        this.staticQueryArea.setLayout(new BorderLayout());
        this.staticQueryArea.add(staticQueryArea,BorderLayout.CENTER);
    }

    public JPanel getStaticQueryArea() {
        return staticQueryArea;
    }
    
    

}
