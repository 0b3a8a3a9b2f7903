/*
 * Thread that joins a page roller as a paging source and, when the roller asks for a page, fetches
 * that page of rows from the business layer into the panel's second operation table. run only
 * registers this object with the roller, and the roller then calls jump with a page index and page
 * size. jump shows a wait cursor and a placeholder in place of the table during the call, then
 * puts the rows in and returns the total row count.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

public class LoadBanlance extends Thread implements Rollable {

    public LoadBanlance(DisplayPanel panel, IBaseBusiness baseBusiness, FPageRoller pageRoller, WhereObject where) {
        this.panel = panel;
        this.baseBusiness = baseBusiness;
        this.pageRoller = pageRoller;
        this.where = where;
    }


    public void run() {

        // 无数据时注册为分页源，否则追加并重新加载当前页
        if (pageRoller.getTotalRows() == 0) {
            pageRoller.setRollable(this);
        } else {
            pageRoller.addRollable(this);
            pageRoller.onJump(pageRoller.getCurrentPageIndex());
        }
    }


    /**
     * Returns the total row count from the result bean, not the number of rows on this page.
     */
    public int jump(int pageIndex, int pageRows) {

        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        FPaginationDTO page = new FPaginationDTO();
        page.setCurrpage(pageIndex);
        page.setRows(pageRows);

        FTable table = panel.getOperationTable()[1];
        Component c = PlatformTools.replaceTableAsDoing(table);
        // If this call throws, the table and the cursor are restored before the error is passed on.
        PageListBean bean;
        try {
            bean = baseBusiness.loadBalance(panel.getUser(), where, page);
        } catch (RuntimeException e) {
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            throw e;
        }
        List ctlDto = bean.getDataList();
        // On success the table is restored before its data is set, and the cursor is reset last.
        PlatformTools.replaceTableAsDone(c, table);
        table.setData(ctlDto);
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return bean.getTotalrows();
    }

    private DisplayPanel panel;
    private IBaseBusiness baseBusiness;
    private FPageRoller pageRoller;
    private WhereObject where;


    public WhereObject getWhere() {
        return where;
    }

    public void setWhere(WhereObject where) {
        this.where = where;
    }
}
