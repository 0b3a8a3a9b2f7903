/*
 * Loads pay voucher status rows for the panel's user and the stored condition into the panel's
 * first operation table, using the panel's page settings. The constructor also stores the
 * toSetValue flag and obtains the base business, dictionary and bill type services from their
 * factories.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * 凭证状态
 */
public class LoadRealPayVoucherStatus extends Thread {
    private DisplayPanel panel;
    private IPayNormalBusiness payNormalBusiness;
    private WhereObject where;
    private boolean toSetValue;
    private IDictionary dic;
    private IBaseBusiness baseBusiness;
    private IBillTypeServices billTypeService;

    public LoadRealPayVoucherStatus(DisplayPanel panel,IPayNormalBusiness payNormalBusiness, WhereObject where, boolean toSetValue) {
        this.panel = panel;
        this.payNormalBusiness = payNormalBusiness;
        this.where = where;
        this.toSetValue = toSetValue;
        baseBusiness = BusinessFactory.getBaseBusiness();
        dic = ServiceFactory.getDictionary();
        billTypeService = ServiceFactory.getBillTypeServices();
    }

    public void run() {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List list = new ArrayList();
        FTable table = panel.getOperationTable()[0];
        // Clearing the table first hides the previous rows. If the query throws, the table is left
        // empty.
        table.setData(null);
        Component c = PlatformTools.replaceTableAsDoing(table);
        //获取到凭证列表
        try {
            // Setting the data inside the try puts the rows in place before the repaint in
            // finally. That repaint, along with the placeholder and cursor restore, also runs on
            // failure.
            list = payNormalBusiness.loadPayVoucherStatus(panel.getUser(), where, panel.getPageSet());
            table.setData(list);
        } finally {
            PlatformTools.replaceTableAsDone(c,table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            table.updateUI();
        }
    }
}
