/*
 * Thread that loads plan clear bills for the panel. It empties both operation tables, fetches from
 * the carry-forward business that BusinessFactory supplies when the object is built, and fills
 * only the first table with the returned list.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.table.FTable;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadCarryForwardPlanClearBill extends Thread {

    public LoadCarryForwardPlanClearBill() {
    }

    public LoadCarryForwardPlanClearBill(DisplayPanel panel, WhereObject object) {
        this.panel = panel;
        this.object = object;
    }

    public void run() {

        try {
            this.panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            table = panel.getOperationTable()[0];
            table.setData(null);

            lowTable = panel.getOperationTable()[1];
            // The second table is only cleared here and is not refilled by this thread.
            lowTable.setData(null);
            c = PlatformTools.replaceTableAsDoing(table);

            List list;
            // The inner finally restores the table even when the fetch throws; the outer one
            // resets the cursor on any failure, including one before the placeholder is shown.
            try {
                list = business.loadPlanClearBill(panel.getUser(), object, panel.getPageSet());
            } finally {
                PlatformTools.replaceTableAsDone(c, table);
            }
            table.setData(list);
        } finally {
            this.panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    private DisplayPanel panel;
    private FTable table;
    private FTable lowTable;
    private WhereObject object;
    private Component c;
    private IPayCarryForwardBusiness business = BusinessFactory.getPayCarryForwardBusiness();
}
