/*
 * Loads vouchers matching a PayQueryParamBean into the panel's first table. When the bean asks for
 * node names, it then replaces each row in place with the result of business.loadNodeNameByXML,
 * one row every 500 ms, refreshing the table after each. The static running flag is shared by all
 * instances: clearing it stops the loop at the next row, which resets it and
 * LoadPayVoucherNodeMessage.running to true before returning. The table is filled inside the
 * finally block, so it receives whatever xmlList holds even when the query throws.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayQueryBusiness;
import com.milatec.pay.common.bean.PayQueryParamBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadPayVoucherByParam extends Thread {
    private DisplayPanel panel = null;

    private IPayQueryBusiness business = null;

    private WhereObject where = null;
    
    private PayQueryParamBean bean = null;
    
    private FTable table = null;
    
    private List xmlList = null;
    
    private XMLData data = null;
    
    private XMLData newData = null;
    
    /**
     * Public and static, so one flag controls every instance; it is read at the start of each row
     * in the node-name loop.
     */
    public static boolean running = true;

    public LoadPayVoucherByParam() {
    }

    public LoadPayVoucherByParam(DisplayPanel panel,
            IPayQueryBusiness business, WhereObject where,PayQueryParamBean bean) {
        this.panel = panel;
        this.business = business;
        this.where = where;
        this.bean = bean;
    }

    public void run(){
    	panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
   	 	table = panel.getOperationTable()[0];
   	 	table.setData(null);        
   	 	Component c = PlatformTools.replaceTableAsDoing(table);        
   	 	try {
            xmlList = business.loadPayVoucher(bean,panel.getUser(), where, panel
                    .getPageSet());
        } finally {
            PlatformTools.replaceTableAsDone(c, table);
            // Because this is in the finally block, a failed query still sets the table from
            // xmlList, which then keeps its earlier value (null on a first run); the exception
            // still propagates afterwards.
            table.setData(xmlList);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
            		//显示节点名称
            		if(bean.isShowNode()){
            			int i = 0;
            			// The size is read once; the loop replaces rows without changing the
            			// list's length, so n stays accurate.
            			int n = xmlList.size();
            			while(i < n){
            				// Cancellation resets both shared flags, so the next load of either
            				// kind starts in the running state.
            				if(!running){
            					running = true;
            					LoadPayVoucherNodeMessage.running =  true;
                    			return;
            				}
            				data = (XMLData)xmlList.get(i);
            				newData = business.loadNodeNameByXML(data);
            				// Removing and then adding at index i replaces row i without shifting
            				// the other rows.
            				xmlList.remove(i);
            				xmlList.add(i,newData);
            				table.updateUI();
            				try {
            					// The pause is 500 ms per row, e.g. 20 rows take about 10 seconds;
            					// i advances only after a full sleep, and an interrupt ends the
            					// pass with later rows unchanged.
            					sleep(500);
            					i++;
            				} catch (InterruptedException e) {
            					e.printStackTrace();
            					return;
            				}
            			}
            		}	
	    }
}
