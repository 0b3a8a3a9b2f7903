/*
 * Paging source thread for budget bound records; each fetched row is an FCtrlRecordDTO that is
 * turned into XML data before it is shown in the panel's second operation table. run registers
 * this object with the roller, which later calls jump for each page it needs. jump asks the pay
 * business for one page under the current where object and returns the total row count it reports.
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
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadBudgetBound extends Thread implements Rollable {

    public LoadBudgetBound(DisplayPanel panel, IPayNormalBusiness payNormalBusiness, FPageRoller pageRoller, String pkType, WhereObject where) {
        this.panel = panel;
        this.payNormalBusiness = payNormalBusiness;
        this.pageRoller = pageRoller;
        this.pkType = pkType;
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

    public int jump(int pageIndex, int pageRows) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FPaginationDTO page = new FPaginationDTO();
        page.setCurrpage(pageIndex);
        page.setRows(pageRows);
        page.setPagecount(pageRows);

        new ConditionObj();

        FTable table = panel.getOperationTable()[1];
        Component c = PlatformTools.replaceTableAsDoing(table);
        PageListBean bean;
        // Starts empty, so a null or empty data list gives an empty table rather than an error.
        List xmlData = new ArrayList();
        try {
            bean = payNormalBusiness.loadBudgetBound(panel.getUser(), where, page);
            List ctlDto = bean.getDataList();

            if (ctlDto != null && ctlDto.size() > 0) {
                int n = ctlDto.size();
                for (int i = 0; i < n; i++) {
                    FCtrlRecordDTO dto = (FCtrlRecordDTO) ctlDto.get(i);
                    // A row whose conversion throws is logged and left out, so the table can show
                    // fewer rows than the page size while the returned total still counts it.
                    try {
                        xmlData.add(dto.toXMLData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            // This runs whether the fetch succeeds or throws, so the placeholder and wait cursor
            // never stay after a server error; the exception then propagates out of jump.
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        table.setData(xmlData);
        return bean.getTotalrows();
    }
    private DisplayPanel panel;
    private IPayNormalBusiness payNormalBusiness;
    private FPageRoller pageRoller;
    private String pkType;
    private WhereObject where;

    public WhereObject getWhere() {
        return where;
    }

    public void setWhere(WhereObject where) {
        this.where = where;
    }
}
