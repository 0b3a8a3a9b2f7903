/*
 * Walks the rows of the panel's first operation table one at a time. It replaces each XMLData row
 * with the one returned by loadNodeNameByXML, repaints the table, and sleeps 500 ms before the
 * next row. The public static running flag lets other code stop the walk between rows.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayQueryBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.util.List;

/**
 * 逐行加载表格中凭证的节点信息
 *
 */
public class LoadPayVoucherNodeMessage extends Thread {
    private IPayQueryBusiness business;
    private DisplayPanel panel;
    /**
     * This flag is shared by every instance. Setting it to false stops the loop before the next
     * row, and the loop then sets both this flag and LoadPayVoucherByParam.running back to true.
     */
    public static boolean running = true;
    private FTable table;

    public LoadPayVoucherNodeMessage() {
    	
    }
    
    public LoadPayVoucherNodeMessage(DisplayPanel panel, IPayQueryBusiness business) {
        this.business = business;
        this.panel = panel;
    }

    public void run() {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
        	table = panel.getOperationTable()[0];
            List<XMLData> xmlList = table.getData();
            if (xmlList == null || xmlList.size() == 0) {
                return;
            }
            int n = xmlList.size();
            for (int i = 0; i < n; i++) {
            	if (!running) {
            		running = true;
                    LoadPayVoucherByParam.running = true;
                    break ;
            	}
                XMLData data = xmlList.get(i);
                XMLData newData = business.loadNodeNameByXML(data);
                // Removing and then adding at the same index keeps the list size and order, so
                // index i still lines up with n.
                xmlList.remove(i);
                xmlList.add(i, newData);
                table.updateUI();
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
