/*
 * Thread that loads the list from loadExportPayClearBill into the panel's first operation table.
 * Unlike the other export loaders here, it passes no current state, only the user, the where
 * object and the page settings.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * 单据加载线程
 */
public class LoadExportPayClearBill extends Thread {

    public LoadExportPayClearBill(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, WhereObject where) {
        this.panel = panel;
        this.payNormalBusiness = payNormalBusiness;
        this.where = where;
    }

    public void run() {

        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List list = new ArrayList();
        FTable table = panel.getOperationTable()[0];
        // The table is emptied up front; if the fetch throws, it remains empty.
        table.setData(null);
        Component c = PlatformTools.replaceTableAsDoing(table);
        try {
            list = payNormalBusiness.loadExportPayClearBill(this.panel.getUser(), where, this.panel.getPageSet());
        } finally {
            // The table and cursor come back whether or not the fetch succeeds; the list is set
            // only after this cleanup and only if no exception was thrown.
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        table.setData(list);
        
    }
    
    private DisplayPanel panel;
    private IPayNormalBusiness payNormalBusiness;
    private WhereObject where;
}
