/*
 * Background loader for the second operation table of the budget-check dialog. It queries salary
 * rows whose is_flag is -2, wraps each DTO in a PayXMLData and hands the list to the table. A wait
 * cursor on the panel and the table's busy placeholder cover the query, and both are undone in a
 * finally block.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pay.henan.interfaces.salary.ui.SalaryBudgetCheckDialog;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadNoPassBudgetCheckData extends Thread {
	private DisplayPanel panel;
	
	private SalaryBudgetCheckDialog dialog;
	
	private ISalaryInterfaceBusiness business;
	
	private FTable table;
	
	private PayXMLData data;
	
	private PaySalaryDataDTO dto;
	
	public LoadNoPassBudgetCheckData(){
		
	}
	
	public LoadNoPassBudgetCheckData(DisplayPanel panel,SalaryBudgetCheckDialog dialog,ISalaryInterfaceBusiness business) {
		this.panel = panel;
		this.dialog = dialog;
		this.business = business;
	}
	
	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		this.table = dialog.getOperationTable()[1];
		this.table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		
		List xmlList = new ArrayList();
		try {
			WhereObject where = new WhereObject();
		
			where.and("is_flag", "=", "-2");
			where.setSpecialSql(where.toString());
		
			List dtoList = business.loadNoPassSalaryData(where, new PaySalaryDataDTO());
		
			// A null or empty result leaves xmlList empty, so the table is shown with no rows
			// rather than left unset.
			if(dtoList != null && dtoList.size() != 0){
				for(int i = 0,n = dtoList.size();i < n;i++){
					this.dto = (PaySalaryDataDTO)dtoList.get(i);
					this.data = new PayXMLData();
					this.data.setDto(dto);
					xmlList.add(this.data);
				}
			}
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		this.table.setData(xmlList);
		
	}
}
