/*
 * Builds an audit screen with a navigation tree, a query area and one list of payment requests.
 * init must run before the other methods. It creates the layout, the business service, and the
 * query and list panels from the current UI ids, and it wires a double click to open a detail
 * dialog for the selected row. refresh loads rows through LoadPayEnVoucher with a filter limited
 * to unfinished requests. loadRowsCount asks the service for a count using the tree and query
 * filter and the current state.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;

/**
 * Audit view listing payment requests.
 */
public class PAAudit extends DisplayPanel {

    private static final long serialVersionUID = -5563279124595670663L;

    private FramePanelWithTree sheet;

    private SingleListWithExplain panel;

    FListPanel topTable;

    private FQueryPanel queryPanel;

    IPayNormalBusiness payNormalBusiness;

    private FTree tree;

    /**
     * The constructor does nothing, so every component field stays null until init runs.
     */
    public PAAudit() {

    }

    public void init() {
        panel = new SingleListWithExplain();
        sheet = new FramePanelWithTree(panel, this);
        tree = sheet.getTreePanel().getNavigateTree();
        this.setLayout(new java.awt.BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        panel.setTitle("\u7528\u6b3e\u7533\u8bf7\uff1a");
        panel.hideExplainArea(true);
        topTable = panel.getTable();

        queryPanel = new FQueryPanel();
        try {
            // UI ids come from getCurrentUiID with codes "003" and "002". A failure is logged and
            // rethrown as ViewException, which stops init before any listener is added.
            queryPanel.create(getCurrentUiID("003", 1));
            topTable.create(getCurrentUiID("002", 1));
        } catch (ControlException e2) {
            LogClient.error(e2.getMessage());
            throw new ViewException(e2.getMessage(), e2);
        }
        // double click opens the detail dialog of the current row
        topTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // Only double clicks act, and only when the list has a current row.
                if (e.getClickCount() == 2) {
                    if (topTable.getCurrentRow() == null) {
                        return;
                    }
                    // The wait cursor is shown while PADetailDialog is built and is reset once its
                    // constructor returns.
                    topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    new PADetailDialog(Global.mainFrame, topTable);
                    topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

        sheet.addMainQueryArea(queryPanel);

        // The state combo from getCmbState is placed in the list panel's query area.
        panel.addQueryComponent(getCmbState());
    }

    /**
     * Reloads the requests that are not yet finished.
     */
    public void refresh() {
        WhereObject where = getWhere(queryPanel, tree);
        where.and("is_end", "=", "0");
        // The loader is started with start(), and refresh returns without waiting for it; the
        // false flag is passed through unchanged.
        new LoadPayEnVoucher(this, payNormalBusiness, where, false).start();
    }

    public FListPanel getTopTable() {
        return topTable;
    }

    public FTable[] getOperationTable() {
        FTable[] tableArray = new FTable[2];
        tableArray[0] = topTable;
        return tableArray;
    }

    public FramePanel getSheet() {
        return sheet;
    }

    public OperationPanel getPanel() {
        return panel;
    }

    public FPageRoller getPageRoller() {
        return panel.getPageRoller();
    }

    public int loadRowsCount() {
        // The count uses the query panel, tree and current state, without the is_end condition
        // that refresh adds.
        return payNormalBusiness.loadPayReqCount(getUser(),
                getWhere(queryPanel, tree), getCurrentState());
    }
}
