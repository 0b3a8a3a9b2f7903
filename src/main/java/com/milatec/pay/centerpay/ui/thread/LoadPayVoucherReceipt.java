/*
 * Loads receipt bills for the stored user, condition and data type into the panel's first
 * operation table, using the panel's page settings. A wait cursor and a busy placeholder are shown
 * while the query runs.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

/**
 * 加载凭证
 */
public class LoadPayVoucherReceipt extends Thread {
    private DisplayPanel panel;
    private IPayNormalBusiness payNormalBusiness;
    private WhereObject where;
    private CurrentUser user;
    private String dataType;

    public LoadPayVoucherReceipt() {
    }

    public LoadPayVoucherReceipt(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, CurrentUser user, WhereObject where,String dataType) {
        this.panel = panel;
        this.payNormalBusiness = payNormalBusiness;
        this.user = user;
        this.where = where;
        this.dataType = dataType;
    }

    public void run() {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FTable table = panel.getOperationTable()[0];
        // Clearing the table first means stale rows are not visible during the load. The table
        // also stays cleared if the query throws.
        table.setData(null);
        Component c = PlatformTools.replaceTableAsDoing(table);
        List list;
        try {
            list = payNormalBusiness.loadPayVoucherReceiptBill(user, where, panel.getPageSet(),dataType);
        } finally {
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        table.setData(list);
    }
}
