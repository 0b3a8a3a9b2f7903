/*
 * Loads the page the roller currently shows of plan limit records into the panel's first operation
 * table, in one pass rather than as a Rollable. It reads the page index and page size from the
 * roller, calls loadPlanBound and converts the records to XMLData. After a successful load it
 * writes the result's total row count back to the roller, so the roller's paging matches the data.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载当前页的计划限额记录
 */
public class LoadPlanBoundUnset extends Thread {
    private DisplayPanel panel;
    private WhereObject where;
    private IPayNormalBusiness payNormalBusiness;
    private FPageRoller pageRoller;
    /**
     * Refreshed from the roller on each run.
     */
    private int curPage = 0;
    private String pkType;

    public LoadPlanBoundUnset() {
    }

    public LoadPlanBoundUnset(DisplayPanel panel,IPayNormalBusiness payNormalBusiness, FPageRoller pageRoller, String pkType, WhereObject where) {
        this.panel = panel;
        this.payNormalBusiness = payNormalBusiness;
        this.pageRoller = pageRoller;
        this.pkType = pkType;
        this.where = where;
    }

    public void run() {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FPaginationDTO page = new FPaginationDTO();
        //获取到当前的页数，然后赋值下去
        curPage = pageRoller.getCurrentPageIndex();
        // A roller that has not paged yet reports index 0, so the query asks for page 1 instead.
        // For example, index 0 becomes page 1, while index 3 is sent unchanged.
        if (curPage == 0) {
            curPage = 1;
        }
        page.setCurrpage(curPage);
        //每页行数
        page.setPagecount(pageRoller.getPageRows());
        FTable table = panel.getOperationTable()[0];
        Component c = PlatformTools.replaceTableAsDoing(table);
        PageListBean bean;
        List xmlData = new ArrayList();
        try {
            // Fills the first operation table.
            bean = payNormalBusiness.loadPlanBound(panel.getUser(), where, page);
            List ctlDto = bean.getDataList();
            if (ctlDto != null && ctlDto.size() > 0) {
                int n = ctlDto.size();
                for (int i = 0; i < n; i++) {
                    FCtrlRecordDTO dto = (FCtrlRecordDTO) ctlDto.get(i);
                    // A row whose conversion throws is printed and left out. The table can then
                    // show fewer rows than the query returned, while the roller still gets the
                    // full total.
                    try {
                        xmlData.add(dto.toXMLData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (page.getCurrpage() == 0) {
                page.setCurrpage(1);
            }
        } finally {
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        // Reached only after a successful query. If the query threw, the exception leaves both the
        // roller's total and the table unchanged.
        this.pageRoller.setTotalRows(bean.getTotalrows());
        table.setData(xmlData);
    }

    public WhereObject getWhere() {
        return where;
    }

    public void setWhere(WhereObject where) {
        this.where = where;
    }
}
