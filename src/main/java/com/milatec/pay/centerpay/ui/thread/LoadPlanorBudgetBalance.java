/*
 * Pages balance records into the panel's second operation table as the page roller's Rollable.
 * Before each query, jump makes sure the condition carries the configured pk_code. It then calls
 * loadRefundBudgetBound with the panel's user, the condition and the page, turns each
 * FCtrlRecordDTO into XMLData, and returns the result's total row count. The WhereObject passed in
 * is changed in place, so its holder sees the added pk_code item.
 */
package com.milatec.pay.centerpay.ui.thread;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.Rollable;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class LoadPlanorBudgetBalance extends Thread implements Rollable {
    private DisplayPanel panel;
    private IPayNormalBusiness business;
    private FPageRoller pageRoller;
    private WhereObject where;
    /**
     * Read once per instance from the pay configuration. A null value means no pk_code item is
     * added.
     */
    private String pkCode = BusinessFactory.getPayConfigure().getRealPKCode();
    private String billtype_code;

    public LoadPlanorBudgetBalance() {
    }

    public LoadPlanorBudgetBalance(DisplayPanel panel, IPayNormalBusiness business, FPageRoller pageRoller, WhereObject where) {
        this.panel = panel;
        this.business = business;
        this.where = where;
        this.pageRoller = pageRoller;
        this.billtype_code = panel.getUser().getBilltype_code();
    }

    public void run() {
        // With 0 total rows the loader is only set as the roller's Rollable. Otherwise it is added
        // and the current page index is passed to onJump.
        if( pageRoller.getTotalRows() == 0) {
            pageRoller.setRollable(this);
        } else{
            pageRoller.addRollable(this);
            pageRoller.onJump(pageRoller.getCurrentPageIndex());
        }
    }

    public int jump(int pageIndex, int pageRows) {
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        FTable table = panel.getOperationTable()[1];
        // Cleared first so the old page is not visible during the load. The table also stays empty
        // after a failed load.
        table.setData(null);
        Component c = PlatformTools.replaceTableAsDoing(table);

        PageListBean bean = null;
        List list = new ArrayList();
        try {
            FPaginationDTO page = new FPaginationDTO();
            //获取到当前的页数，然后赋值下去
            page.setCurrpage(pageIndex);
            //每页行数
            page.setPagecount(pageRows);

            //如果配置了pk_code且条件中尚无, 则追加到 where(真实账套)
            ConditionObj con = new ConditionObj();
            // A condition without an object starts from a new, empty ConditionObj.
            if (where.getObject() != null) {
                con = (ConditionObj)where.getObject();
            }
            // The pk_code item is added only when it is missing, and it is written back into
            // where. Later jumps therefore find it present and do not add it twice.
            if (pkCode != null && con.isItemExists("pk_code") == false) {
                con.add("and", "pk_code", "=", pkCode);
                where.setObject(con);
            }

            bean = business.loadRefundBudgetBound(panel.getUser(),where, page);

            //转换成XMLData数据
            List ctrlList = bean.getDataList();
            for(int i = 0; i < ctrlList.size(); i++){
                FCtrlRecordDTO dto = (FCtrlRecordDTO)ctrlList.get(i);
                XMLData data = new XMLData();
                // A row that fails to convert is printed and kept as an empty XMLData. The table
                // row count therefore still matches the page.
                try {
                    data = dto.toXMLData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                list.add(data);
            }
        } finally {
            PlatformTools.replaceTableAsDone(c, table);
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        // Reached only when the query succeeded. After a throw, the table stays cleared and no
        // count is returned.
        table.setData(list);
        return bean.getTotalrows();
    }
}
