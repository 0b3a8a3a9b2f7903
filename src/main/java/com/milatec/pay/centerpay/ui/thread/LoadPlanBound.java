/*
 * Pages plan limit records into the panel's second operation table as the page roller's Rollable.
 * run hooks the loader into the roller. Each jump calls loadPlanBound with the panel's user, the
 * current condition and a page object built from the index and row count. It converts every
 * FCtrlRecordDTO in the result to XMLData for the table and returns the total row count from the
 * result bean. setWhere swaps the condition used by later jumps.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载计划限额记录
 */
public class LoadPlanBound extends Thread implements Rollable {
    private DisplayPanel panel;
    private IPayNormalBusiness payNormalBusiness;
    private FPageRoller pageRoller;
    private WhereObject where;

    public LoadPlanBound(DisplayPanel panel, IPayNormalBusiness payNormalBusiness,FPageRoller pageRoller, String pkType, WhereObject where) {
        this.panel = panel;
        this.payNormalBusiness = payNormalBusiness;
        this.pageRoller = pageRoller;
        this.where = where;
    }

    public void run() {
        // A roller with 0 total rows only gets this loader set as its Rollable. Otherwise the
        // loader is added and the current page index is passed to onJump.
        if( pageRoller.getTotalRows() == 0) {
            pageRoller.setRollable(this);
        } else{
            pageRoller.addRollable(this);
            pageRoller.onJump(pageRoller.getCurrentPageIndex());
        }
    }
    public int jump(int pageIndex, int pageRows) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FPaginationDTO page = new FPaginationDTO();
        //获取到当前的页数，然后赋值下去
        page.setCurrpage(pageIndex);
        //每页行数
        page.setPagecount(pageRows);

        FTable table = panel.getOperationTable()[1];
        Component c = PlatformTools.replaceTableAsDoing(table);
        try {
            PageListBean bean = payNormalBusiness.loadPlanBound(panel.getUser(), where, page);
            List ctlDto = bean.getDataList();
            List xmlData = new ArrayList();
            // A null or empty data list leaves xmlData empty, so the table is cleared rather than
            // left showing the previous page.
            if (ctlDto != null && ctlDto.size() > 0) {
                int n = ctlDto.size();
                for (int i = 0; i < n; i++) {
                    FCtrlRecordDTO dto = (FCtrlRecordDTO) ctlDto.get(i);
                    xmlData.add(dto.toXMLData());
                }
            }
            table.setData(xmlData);
            return bean.getTotalrows();
        } catch (Exception e) {
            PlatformTools.showFailDialog(e.getMessage() + " 数据查询失败。");
            throw new RuntimeException(e);
        } finally {
            // Runs after both success and failure: it restores the table, resets the cursor and
            // repaints.
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            table.updateUI();
        }
    }

    public WhereObject getWhere() {
        return where;
    }

    public void setWhere(WhereObject where) {
        this.where = where;
    }
}
