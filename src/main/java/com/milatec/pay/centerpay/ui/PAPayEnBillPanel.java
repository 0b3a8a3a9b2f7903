package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnBill;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;

import java.awt.BorderLayout;

/**
 * 直接支付通知单: the direct pay notices (pay_en_bill) of the module's workflow state (LoadPayEnBill, table 0), as the
 * print, cancel print and export actions of the notices read them.
 */
public class PAPayEnBillPanel extends DisplayPanel {

    private static final long serialVersionUID = 1L;

    private FramePanelWithTree sheet;

    private SingleListWithExplain panel;

    private FListPanel topTable;

    private FQueryPanel queryPanel;

    private IPayNormalBusiness payNormalBusiness;

    public void init() {
        panel = new SingleListWithExplain();
        sheet = new FramePanelWithTree(panel, this);
        this.setLayout(new BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        panel.setTitle("直接支付通知单：");
        panel.hideExplainArea(true);
        topTable = panel.getTable();
        queryPanel = new FQueryPanel();
        try {
            queryPanel.create(getCurrentUiID("003", 1));
            topTable.create(getCurrentUiID("002", 1));
        } catch (ControlException e) {
            throw new ViewException(e.getMessage(), e);
        }
        sheet.addMainQueryArea(queryPanel);
        panel.addQueryComponent(getCmbState());
    }

    public void refresh() {
        new LoadPayEnBill(this, payNormalBusiness, getWhere(queryPanel, sheet.getTreePanel().getNavigateTree())).start();
    }

    public FTable[] getOperationTable() {
        return new FTable[] { topTable };
    }

    public FramePanel getSheet() {
        return sheet;
    }

    public OperationPanel getPanel() {
        return panel;
    }

    public int loadRowsCount() {
        return topTable.getRowCount();
    }

    public FPageRoller getPageRoller() {
        return panel.getPageRoller();
    }
}
