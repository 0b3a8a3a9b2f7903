/*
 * Pages plan vouchers into the lower table of a DoubleListWithExplain panel as the page roller's
 * Rollable. run hooks the loader into the roller. Each jump asks loadPlanVoucherNoWf for the
 * page's rows and loadPlanVoucherCountNoWf for the total; the count call takes only the condition,
 * not the user or page. jump then fills the table and returns the total.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

/**
 * 加载凭证
 */
public class LoadPlanVoucherNoWF extends Thread implements Rollable {
    private DoubleListWithExplain panel;
    private IPayNormalBusiness payNormalBusiness;
    private WhereObject where;
    private FPageRoller pageRoller;
    private CurrentUser user;

    public LoadPlanVoucherNoWF(CurrentUser user, DoubleListWithExplain panel, FPageRoller pageRoller,
                               IPayNormalBusiness payNormalBusiness, WhereObject where) {
        this.panel = panel;
        this.pageRoller = pageRoller;
        this.payNormalBusiness = payNormalBusiness;
        this.where = where;
        this.user = user;
    }

    public void run() {
        // With 0 total rows the loader is only set on the roller. Otherwise it is added and the
        // roller's current page is passed to onJump.
        if (this.pageRoller.getTotalRows() == 0) {
            pageRoller.setRollable(this);
        } else {
            pageRoller.addRollable(this);
            pageRoller.onJump(pageRoller.getCurrentPageIndex());
        }
    }

    public int jump(int pageIndex, int pageRows) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FPaginationDTO page = new FPaginationDTO();
        page.setCurrpage(pageIndex);
        page.setPagecount(pageRows);
        FTable table = panel.getLowTable();

        // The placeholder and wait cursor are undone in finally even if a query throws. A throw
        // skips setData, so the old rows remain.
        Component c = PlatformTools.replaceTableAsDoing(table);
        List voucherList;
        int voucherNum;
        try {
            // When the condition's string form is empty, neither query runs. The table gets null
            // and 0 is returned.
            if (!"".equals(where.toString())) {
                voucherList = payNormalBusiness.loadPlanVoucherNoWf(user, where, page);
                voucherNum = payNormalBusiness.loadPlanVoucherCountNoWf(where);
            } else {
                voucherList = null;
                voucherNum = 0;
            }
            // The total is reported only when rows came back. For example, a count of 12 with an
            // empty page list still returns 0.
            if (voucherList != null && voucherList.size() > 0) {
                page.setTotalrows(voucherNum);
            } else {
                page.setTotalrows(0);
            }
        } finally {
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        table.setData(voucherList);
        return page.getTotalrows();
    }
}
