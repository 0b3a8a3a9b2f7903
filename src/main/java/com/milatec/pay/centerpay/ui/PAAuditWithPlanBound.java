/*
 * Extends the audit screen with a second list of plan balances below the payment request list.
 * init builds both lists, a double-click detail dialog on the upper list, and two buttons on the
 * lower list. One button opens a BlanceQueryPanel and, when the dialog reports a query, loads plan
 * balances with its query panel. The other opens a plan voucher list dialog for the selected plan
 * row. refresh always reloads unfinished requests. When getNeedRefreshAll is true, it also clears
 * the lower list and reloads plan balances with the last dialog's query panel, or null if no
 * dialog was opened yet. Both loads run through loader objects started with start().
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPlanBound;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.BlanceQueryPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PAAuditWithPlanBound extends DisplayPanel{

    private static final long serialVersionUID = -5563279124595670663L;

    private FramePanelWithTree sheet;

    private DoubleListWithExplain panel;

    FListPanel topTable;

    private FListPanel lowTable;

    private FQueryPanel queryPanel;

    private FButton queryButton;

    /**
     * Query dialog for the plan balance
     */
    private BlanceQueryPanel blanceQueryPanel;

    /**
     * This is the last query panel accepted from the dialog. It is null until the first accepted
     * query and is handed to the next dialog when one is created.
     */
    private FQueryPanel blancePanel;

    IPayNormalBusiness payNormalBusiness;

    private FTree tree;

    public PAAuditWithPlanBound() {

    }

    public void init() {
        panel = new DoubleListWithExplain();
        sheet = new FramePanelWithTree(panel, this);
        tree = sheet.getTreePanel().getNavigateTree();
        this.setLayout(new java.awt.BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        panel.setHighTitle("\u7528\u6b3e\u7533\u8bf7\uff1a");
        panel.setLowTitle("\u8ba1\u5212\u989d\u5ea6:");
        panel.hideExplainArea(true);

        topTable = panel.getHighTable();
        lowTable = panel.getLowTable();

        queryPanel = new FQueryPanel();
        try {
            queryPanel.create(getCurrentUiID("003", 1));
            topTable.create(getCurrentUiID("002", 1));
            // The lower list uses UI id code "002" with index 2, while the upper list uses index
            // 1.
            lowTable.create(getCurrentUiID("002", 2));
        } catch (ControlException e2) {
            LogClient.error(e2.getMessage());
            throw new ViewException(e2.getMessage(), e2);
        }
        // double click opens the detail dialog of the current row
        topTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (e.getClickCount() == 2) {
                    if (topTable.getCurrentRow() == null) {
                        return;
                    }
                    topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    new PADetailDialog(Global.mainFrame, topTable);
                    topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

        queryButton = new FButton();
        queryButton.setTitle("\u67e5\u8be2\u8ba1\u5212\u989d\u5ea6");
        queryButton.setBorderVisible(true);
        queryButton.setPreferredSize(new Dimension(120, 20));
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new dialog is made on every click. It is given the previous blancePanel (null
                // on the first click), UI id code "003" with index 2, and a title.
                blanceQueryPanel = new BlanceQueryPanel(Global.mainFrame,
                        blancePanel, getCurrentUiID("003", 2), "\u8ba1\u5212\u989d\u5ea6\u67e5\u8be2");
                // The result is read through isQuery after show() returns, so plan balances load
                // only when the dialog reports a query. blanceQueryPanel is kept even when it does
                // not.
                blanceQueryPanel.show();
                if (blanceQueryPanel.isQuery()) {
                    blancePanel = blanceQueryPanel.getQueryPanel();
                    showPlanBound(blancePanel);
                }

            }
        });
        final FButton listButton = new FButton();
        listButton.setTitle("\u67e5\u8be2\u8ba1\u5212\u660e\u7ec6");
        listButton.setBorderVisible(true);
        listButton.setPreferredSize(new Dimension(120, 20));
        listButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A selected plan row is required. The dialog receives the lower table and this
                // screen.
                if (lowTable.getCurrentRow() == null) {
                    return;
                }
                lowTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                new PAPlanVoucherListDialog(
                        Global.mainFrame, lowTable,PAAuditWithPlanBound.this);
                lowTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            }
        });
        // The detail button is added to the lower list before the query button.
        panel.addBudgetQueryButtonToLow(listButton);
        panel.addBudgetQueryButtonToLow(queryButton);
        // The static query area height is set to 0 before the main query panel is added.
        sheet.setStaticQueryAreaHeight(0);
        sheet.addMainQueryArea(queryPanel);

        panel.addQueryComponentToHigh(getCmbState());
    }

    /**
     * Reloads the unfinished requests and, if needed, the plan balance.
     */
    public void refresh() {
        WhereObject where = getWhere(queryPanel, tree);
        where.and("is_end", "=", "0");
        new LoadPayEnVoucher(this, payNormalBusiness, where, false).start();
        // When getNeedRefreshAll is false, only the request list reloads and the plan list keeps
        // its rows.
        if (getNeedRefreshAll()){
            // Clearing first leaves the lower list empty until LoadPlanBound fills it.
            lowTable.setData(null);
            // This reuses the query panel of the last dialog opened, whether or not that dialog
            // reported a query. With no dialog yet, null is passed to showPlanBound.
            if(blanceQueryPanel!=null){
                showPlanBound(blanceQueryPanel.getQueryPanel());
            }else{
                showPlanBound(null);
            }
            
        }
    }

    public FListPanel getTopTable() {
        return topTable;
    }

    public FTable[] getOperationTable() {
        FTable[] tableArray = new FTable[2];
        tableArray[0] = topTable;
        // Index 0 holds the request list and index 1 holds the plan list.
        tableArray[1] = lowTable;
        return tableArray;
    }

    public FramePanel getSheet() {
        return sheet;
    }

    public OperationPanel getPanel() {
        return panel;
    }

    public FPageRoller getPageRoller() {
        // This returns the upper list's page roller. The lower list's roller goes to LoadPlanBound
        // in showPlanBound instead.
        return panel.getPageRollerHigh();
    }

    public int loadRowsCount() {
        return payNormalBusiness.loadPayReqCount(getUser(),
                getWhere(queryPanel, tree), getCurrentState());
    }

    private void showPlanBound(FQueryPanel blanceQuery) {
        // The filter is built from the given query panel (possibly null), the navigation tree and
        // the current user's bill type code.
        WhereObject where = getBlanceWhere(blanceQuery, tree, getUser()
                .getBilltype_code());
        // The lower page roller and a null fourth argument are passed, and start() returns without
        // waiting for the load.
        new LoadPlanBound(this, payNormalBusiness, panel.getPageRollerLow(),
                null, where).start();
    }

}
