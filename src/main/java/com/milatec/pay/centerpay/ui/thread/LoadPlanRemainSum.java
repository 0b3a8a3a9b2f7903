/*
 * Loads remaining plan amounts for the stored condition into the panel's first operation table,
 * using the panel's page settings. The wait cursor and busy placeholder stay up only while the
 * query runs.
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

/**
 * 加载计划剩余额度
 */
public class LoadPlanRemainSum extends Thread {
    private DisplayPanel panel;
    private WhereObject object;
    private List xmlList;
    private FTable topPanel;
    /**
     * The field initializer takes this from the business factory for each instance, whichever
     * constructor is used.
     */
    private IPayCarryForwardBusiness business = BusinessFactory.getPayCarryForwardBusiness();

    public LoadPlanRemainSum() {
    }

    public LoadPlanRemainSum(WhereObject object, DisplayPanel panel) {
        this.object = object;
        this.panel = panel;
    }

    public void run() {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The two nested finally blocks split cleanup. The placeholder is undone right after the
        // query, and the cursor is reset last, even when the query or the table lookup throws.
        try {
            topPanel = panel.getOperationTable()[0];
            topPanel.setData(null);
            Component c = PlatformTools.replaceTableAsDoing(topPanel);
            try {
                xmlList = business.loadPlanRemainSumXML(panel.getPageSet(), object);
            } finally {
                PlatformTools.replaceTableAsDone(c, topPanel);
            }
            topPanel.setData(xmlList);
        } finally {
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
