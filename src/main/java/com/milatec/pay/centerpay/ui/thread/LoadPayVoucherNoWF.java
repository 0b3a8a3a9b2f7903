/*
 * Loads one page of pay vouchers into the lower table of a DoubleListWithExplain panel and acts as
 * the page roller's Rollable. Starting the thread hooks the loader into the roller. Each page
 * change then comes back through jump. jump queries both the voucher list and the voucher count
 * for the stored user and condition, fills the table with the list, and returns the total row
 * count to the roller.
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
 * 分页加载无工作流的支付凭证
 */
public class LoadPayVoucherNoWF extends Thread implements Rollable {
    private DoubleListWithExplain panel;
    private IPayNormalBusiness payNormalBusiness;
    private WhereObject where;
    private FPageRoller pageRoller;
    private CurrentUser user;

    public LoadPayVoucherNoWF(CurrentUser user, DoubleListWithExplain panel, FPageRoller pageRoller,
                              IPayNormalBusiness payNormalBusiness, WhereObject where) {
        this.panel = panel;
        this.pageRoller = pageRoller;
        this.payNormalBusiness = payNormalBusiness;
        this.where = where;
        this.user = user;
    }

    public void run() {
        // When the roller has no rows yet, this loader is only set as its Rollable. Otherwise it
        // is added, and the roller's current page index is passed to onJump, so the page already
        // shown is requested again through this loader.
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
        // The table is swapped for a busy placeholder. The finally block restores it and the
        // cursor even when a query throws; in that case the exception skips setData, so the table
        // keeps its old rows.
        Component c = PlatformTools.replaceTableAsDoing(table);
        List voucherList;
        int voucherNum;
        try {
            // An empty condition string skips both queries. The table then gets null and jump
            // returns 0.
            if (!"".equals(where.toString())) {
                voucherList = payNormalBusiness.loadPayVoucherNoWf(user, where, page);
                voucherNum = payNormalBusiness.loadPayVoucherCountNoWf(user, where, page);
            } else {
                voucherList = null;
                voucherNum = 0;
            }
            // The count is kept only when the list has rows. For example, a count of 35 with an
            // empty list still reports 0 total rows.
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
