/*
 * Loads real-payment details into the panel's second operation table on a background thread and
 * acts as the page roller's page source. Each page request builds a new pagination setting, calls
 * the business layer and shows the returned rows, and the total it returns drives the roller.
 */
package com.milatec.pay.suzhou.thread;

import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadDetail extends Thread  implements Rollable{
	private DisplayPanel panel  = null;
	private IPaySuzhouBusiness paysuzhouBusiness =null;
	private FPageRoller pageRoller = null;
	private WhereObject where = null;
	private String detailType=null;
	
	public LoadDetail(DisplayPanel panel,IPaySuzhouBusiness paysuzhouBusiness,FPageRoller pageRoller,WhereObject where,String detailType){
	      this.panel = panel;
	      this.paysuzhouBusiness = paysuzhouBusiness;
	      this.pageRoller = pageRoller;
	      this.where = where;
	      this.detailType = detailType;
	}
	
	/**
	 * If no rows have been counted yet, the roller is given this loader as its source; otherwise
	 * the loader is added and the current page is reloaded, so the table refreshes in place.
	 */
	public void run() {
	    if(pageRoller.getTotalRows()==0){
	        pageRoller.setRollable(this);
	    }
	    else{
	        pageRoller.addRollable(this);
	        pageRoller.onJump(pageRoller.getCurrentPageIndex());
	    }
	}

	public int jump(int pageIndex, int pageRows) {
		panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));   //设置光标为等待状态
		FTable table = panel.getOperationTable()[1];
		table.setData(null);
		Component c = PlatformTools.replaceTableAsDoing(table);
		
		PageListBean bean;
		try {
			FPaginationDTO page = new FPaginationDTO();
			page.setCurrpage(pageIndex);
			page.setRows(pageRows);
			page.setPagecount(pageRows);
			 bean = paysuzhouBusiness.loadDetailReal(panel.getUser(),where, page,detailType);
		} finally {
			PlatformTools.replaceTableAsDone(c, table);
			panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
		 List list = bean.getDataList();
		 table.setData(list);
		 return bean.getTotalrows();
	}

}
