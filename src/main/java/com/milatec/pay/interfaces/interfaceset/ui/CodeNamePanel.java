/*
 * Shows configured interfaces as a table of codes and names with row numbers, and passes a clicked
 * row, as an ExportSet, to a ShowExportSet for display. Table rows are read back as ExportSet, so
 * the list given to setAllInfo or addRow is expected to hold such objects. A separate top panel
 * with a delete button can be built, and outside listeners are attached to that button.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CodeNamePanel extends JPanel {
	
	FTable table;
	private FButton sure;
	/**
	 * Must be set through setShowExportSet before any row is clicked, since the click handler
	 * calls it without a check.
	 */
	ShowExportSet  showExportSet;
	
	public CodeNamePanel(){
		init();
	}
	
	private void init(){
		setBorder(BorderFactory.createTitledBorder("接口编码及名称"));
		setPreferredSize(new Dimension(400,400));
		setLayout(new BorderLayout());
		table = new FTable();
		table.setShowRowNumber(true);
		add(table,BorderLayout.CENTER);
		FBaseTableColumn  code  = new FBaseTableColumn();
		code.setId("chr_code");
		code.setTitle("编码");
		code.setWidth(80);
		table.addColumn(code);
		
		FBaseTableColumn  name  = new FBaseTableColumn();
		name.setId("chr_name");
		name.setTitle("名称");
		name.setWidth(100);
		table.addColumn(name);

        table.addMouseListener(new MouseAdapter(){

			public void mouseClicked(MouseEvent e) {
				// A click that lands on no row gives index -1 and is ignored.
				int row = table.getCurrentRowIndex();
				if(row == -1) return;
				showExportSet.showInfo(getCurrentData());
			}

        });
	}
	
	public void setAllInfo(List list){
		this.table.setData(list);
	}
	
	public List getAllInfo(){
		return this.table.getData();
	}
	
	public void addRow(Map map){
		table.addRow(map);
	}
	
	
	public ShowExportSet getShowExportSet() {
		return showExportSet;
	}

	public void setShowExportSet(ShowExportSet showExportSet) {
		this.showExportSet = showExportSet;
	}

	public int getCurrentRowIndex(){
		return this.table.getCurrentRowIndex();
	}
	
	public void updateTableUI(){
		
	}
	

	/**
	 * The returned panel holds only the delete button. The sure field is assigned here, so this
	 * method must run before addActionListener.
	 */
	public JPanel initTopPanel() {
		JPanel topPanel = new JPanel();
		topPanel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		topPanel.setLayout(gridbag);
		sure = new FButton();
		sure.setSize(80,25);
		sure.setTitle("删除");
		topPanel.add(sure);

		sure.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				
			}
	   });
		

          
    int gridwidth = 4;
		int gridheight = 1;
		double weightx = 0;
		double weighty = 0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.HORIZONTAL;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		int gridx = 0;
		int gridy = 0;

		GridBagConstraints con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);

		gridbag.setConstraints(sure, con);	
		
		gridx = 1;
		gridy = 0;
		 con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);

		gridbag.setConstraints(sure, con);	
		
		gridx = 2;
		gridy = 0;
		 con = new GridBagConstraints(gridx, gridy,
				gridwidth, gridheight, weightx, weighty, anchor, fill, inset,
				ipadx, ipady);

		gridbag.setConstraints(sure, con);	
		sure.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){

			}
	   });
		

		return topPanel;
	}
	
	public ExportSet getCurrentData(){
		return (ExportSet)this.table.getCurrentRow();
	}
	
	/**
	 * Removes the selected row, if there is one, before returning the remaining rows, so calling
	 * this changes the table.
	 */
	public List getData(){
		int current = table.getCurrentRowIndex();
		if(current != -1){
			table.deleteRow(current);
		}
		return this.table.getData();
	}
	
	public void deleteCurrentRow(){
		int current = table.getCurrentRowIndex();
		if(current != -1){
			// The selected view index is converted to a model index before deleting, so the right
			// row is removed even when the view order differs from the model.
			table.deleteRow(table.convertViewRowIndexToModel(current));
		}
	}
	
	/**
	 * Relies on initTopPanel having created the button; the listener then runs on every click of
	 * delete.
	 */
	public void addActionListener(ActionListener listener){
		sure.addActionListener(listener);
	}
	
	/**
	 * Returns null when no row is selected instead of casting.
	 */
	public ExportSet getCurrent(){
		XMLData data = this.table.getCurrentRow();
		if(data != null)
		  return (ExportSet)data;
		else 
			return null;
	}

}
