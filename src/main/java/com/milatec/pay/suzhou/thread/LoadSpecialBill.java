/*
 * Loads the special-bill list into the panel's first operation table on a background thread. It
 * uses the panel's own page setting and current state as query inputs, then passes the total row
 * count to the panel's page roller.
 */
package com.milatec.pay.suzhou.thread;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.suzhou.ibs.IPaySuzhouBusiness;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadSpecialBill extends Thread {

	    private DisplayPanel panel  = null;
	    private IPaySuzhouBusiness paysuzhouBusiness =null;
	    private WhereObject where = null;
	    
	    
		public LoadSpecialBill(DisplayPanel panel,IPaySuzhouBusiness paysuzhouBusiness,WhereObject where){
		      this.panel = panel;
		      this.paysuzhouBusiness = paysuzhouBusiness;
		      this.where = where;
		}
		public void run() {
			try{
				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));   //设置光标为等待状态
				FTable table = panel.getOperationTable()[0];
				table.setData(null);
				Component c = PlatformTools.replaceTableAsDoing(table);
		
				PageListBean bean;
				try {
					bean = paysuzhouBusiness.loadSpecialBill(panel.getUser(),where,panel.getPageSet(),panel.getCurrentState());
				} finally {
					PlatformTools.replaceTableAsDone(c, table);
				}

				 List list = bean.getDataList();
				table.setData(list);

				panel.getPageRoller().setTotalRows(bean.getTotalrows());
			}catch(CenterPayException ee){
				throw ee;
			}finally{			
				panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				panel.alert();	
			}

		} 	
}
