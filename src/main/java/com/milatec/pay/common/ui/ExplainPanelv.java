/*
 * Shows two read-only text areas stacked vertically: an upper one titled for application details
 * and a lower one for the matching plan details. Callers append rows either from lists of
 * ExplainDTO, written as key, tab, value, or as single key and value pairs written with no
 * separator. Text only grows until clearInfo empties both areas. setAllList uses the upper area
 * alone for one titled list and enlarges it to 600 pixels high.
 */
package com.milatec.pay.common.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ExplainPanelv extends JPanel{
	private JPanel panel = null;
	private JTextPane topPane = null;
	private JTextPane centerPane = null;
	private JTextPane lowPane = null;
	public ExplainPanelv() {
		this.setLayout(new BorderLayout());
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.CENTER);

		topPane = new JTextPane();
		topPane.setBackground(new Color(236,233,216));
		topPane.setEditable(false);
		topPane.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder( javax.swing.border.EtchedBorder.LOWERED),"申请单信息",
		javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,null,null));

		// The upper area asks for 240 pixels of height at the north, while the lower one fills the
		// centre and so gets whatever height remains.
		topPane.setPreferredSize(new Dimension(0, 240));
		panel.add(topPane, BorderLayout.NORTH);
		
		

		lowPane = new JTextPane();
		lowPane.setForeground(Color.BLACK);
		lowPane.setBackground(new Color(236,233,216));
		lowPane.setEditable(false);
		lowPane.setPreferredSize(new Dimension(0, 160));
		lowPane.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder( javax.swing.border.EtchedBorder.LOWERED),"对应计划信息",
		javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,null,null));
		panel.add(lowPane,BorderLayout.CENTER);
	}
	public void setTopTitle(String title){
		// Replaces the whole border, so the title can change at any time without rebuilding the
		// pane.
		this.topPane.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder( javax.swing.border.EtchedBorder.LOWERED),title));
	}
	public void setLowTitle(String title){
		this.lowPane.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder( javax.swing.border.EtchedBorder.LOWERED),title));
	}
	public void setTopList(List list){
		// Each element must be an ExplainDTO; any exception, such as a failed cast, is printed and
		// ends the loop, keeping the rows appended so far.
		try {
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					ExplainDTO dto=(ExplainDTO)list.get(i);
					if(this.topPane.getText()!=null){
						 
					// Each row rewrites the whole text with the new line appended, so a list of n
					// rows sets the text n times.
					this.topPane.setText(topPane.getText()+dto.getKey()+"\t"+dto.getValue()+"\n");
					}else{
						
						this.topPane.setText(dto.getKey()+"\t"+dto.getValue()+"\n");
					}
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setLowList(List list){
		//资金计划信息
		try {
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					ExplainDTO dto=(ExplainDTO)list.get(i);
					if(this.lowPane.getText()!=null){
						 
					this.lowPane.setText(lowPane.getText()+dto.getKey()+"\t"+dto.getValue()+"\n");
					}else{
						
						this.lowPane.setText(dto.getKey()+"\t"+dto.getValue()+"\n");
					}
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setAllList(String title, List list){
		this.setTopTitle(title);
		// The title and a 600-pixel preferred height are set before appending, and the rows follow
		// any text already in the upper area.
		this.setTopHeight(600);
		try {
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					ExplainDTO dto=(ExplainDTO)list.get(i);
					if(this.topPane.getText()!=null){
						 
					this.topPane.setText(topPane.getText()+dto.getKey()+"\t"+dto.getValue()+"\n");
					}else{
						
						this.topPane.setText(dto.getKey()+"\t"+dto.getValue()+"\n");
					}
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setTopHeight(int height){
		this.topPane.setPreferredSize(new Dimension(0, height));
	}
	public void setLowHeight(int height){
		this.lowPane.setPreferredSize(new Dimension(0, height));
	}
	public void addTopInfo(String key,String value){
		if(this.topPane.getText()!=null){
			// Key and value are joined with no separator, unlike the list methods, which put a tab
			// between them.
			this.topPane.setText(topPane.getText()+key+value+"\n");
			}else{
			    this.topPane.setText(key+value+"\n");
			}
		
	}
	public void addLowInfo(String key,String value){
		if(this.lowPane.getText()!=null){
			this.lowPane.setText(lowPane.getText()+key+value+"\n");
			}else{
		    this.lowPane.setText(key+value+"\n");
			}
		}
	
	public void clearInfo(){
		// Empties both areas so later appends start from blank text.
		this.topPane.setText(null);
		if(this.centerPane!=null){
			this.centerPane.setText(null);
		}
		this.lowPane.setText(null);
	}
}
