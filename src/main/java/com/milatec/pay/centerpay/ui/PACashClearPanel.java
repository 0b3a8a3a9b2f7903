package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayCashBalance;
import com.milatec.pay.centerpay.ui.thread.LoadPayCashClear;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;

import java.awt.BorderLayout;

/**
 * 现金结报: the cash clear requests of the module's workflow node above (LoadPayCashClear, table 0) and the units'
 * cash balances they are entered against below (LoadPayCashBalance, table 1), as the PACashClear* actions and
 * PACashClearInputDialog read them.
 */
public class PACashClearPanel extends DisplayPanel {

    private static final long serialVersionUID = 1L;

    private FramePanelWithTree sheet;

    private DoubleListWithExplain panel;

    private FListPanel topTable;

    private FListPanel lowTable;

    private FQueryPanel queryPanel;

    private IPayNormalBusiness payNormalBusiness;

    public void init() {
        panel = new DoubleListWithExplain();
        sheet = new FramePanelWithTree(panel, this);
        this.setLayout(new BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        panel.setHighTitle("现金结报：");
        panel.setLowTitle("结报余额：");
        panel.hideExplainArea(true);
        topTable = panel.getHighTable();
        lowTable = panel.getLowTable();
        queryPanel = new FQueryPanel();
        try {
            queryPanel.create(getCurrentUiID("003", 1));
            topTable.create(getCurrentUiID("002", 1));
            lowTable.create(getCurrentUiID("002", 2));
        } catch (ControlException e) {
            throw new ViewException(e.getMessage(), e);
        }
        sheet.setStaticQueryAreaHeight(0);
        sheet.addMainQueryArea(queryPanel);
        panel.addQueryComponentToHigh(getCmbState());
    }

    public void refresh() {
        new LoadPayCashClear(this, payNormalBusiness, getWhere(queryPanel, sheet.getTreePanel().getNavigateTree()))
                .start();
        new LoadPayCashBalance(this, payNormalBusiness, panel.getPageRollerLow()).start();
    }

    public FTable[] getOperationTable() {
        return new FTable[] { topTable, lowTable };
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
        return panel.getPageRollerHigh();
    }
}
