/*
 * Loads one page of salary DTOs into the display panel's first operation table, using the caller's
 * condition and pagination. Each returned object is wrapped in a PayXMLData before the list is
 * given to the table. The wait cursor and busy placeholder last only for the query.
 */
package com.milatec.pay.henan.interfaces.salary.ui.thread;

import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadOriginSalaryData extends Thread {
	private DisplayPanel panel;
	
	private ISalaryInterfaceBusiness business;
		
	private FTable table;
	
	private WhereObject where;
	
	private FPaginationDTO pageSet;
	
	public LoadOriginSalaryData(){
		
	}
	
	public LoadOriginSalaryData(DisplayPanel panel,ISalaryInterfaceBusiness business,
			WhereObject where,FPaginationDTO pageSet){
		this.panel = panel;
		this.business = business;
		this.where = where;
		this.pageSet = pageSet;
	}
	
	public void run() {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// A null business, as the no-argument constructor leaves it, is replaced with the Henan
		// salary interface business from the factory.
		if (business == null) {
			business = BusinessFactory.getSalaryInterfaceBusinessOfHenan();
		}
		
		this.table = panel.getOperationTable()[0];
		this.table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);

		List xmllist = new ArrayList();
		try {
			// where and pageSet are passed through unchanged, so the page number and size come
			// entirely from the caller.
			List payXMLDataList = business.loadSalaryDataDTO(where, pageSet);
		
			for (int i = 0, n = payXMLDataList.size(); i < n; i++) {
				Object object = payXMLDataList.get(i);
				PayXMLData data = new PayXMLData();
				data.setDto(object);
				xmllist.add(data);
			}
		} finally {
			//删除进度条
			PlatformTools.replaceTableAsDone(c, table);
			this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		//显示内容
		this.table.setData(xmllist);
		
	}
}
