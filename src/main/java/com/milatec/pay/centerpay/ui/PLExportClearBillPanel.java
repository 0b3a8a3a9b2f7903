/*
 * Shows clearing quota notice bills in an upper table and, for the selected bill, its plan voucher
 * details in a lower table, inside a frame with a navigation tree and a query panel. init must run
 * first: it builds the layout, creates both tables and the query panel from the current UI layout
 * ids, and wires the selection and double-click listeners. refresh and getModuleLog both build
 * their conditions through getWhereObject, which adds a filter on whether export_date is set.
 * refresh picks that filter from the current state; getModuleLog asks for both.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadCarryForwardPlanClearBill;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.workflow.dto.FWFLogDTO;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PLExportClearBillPanel extends DisplayPanel {
    //整个panel
    private FramePanelWithTree sheet;
    //表格(存放两个表格)
    private DoubleListWithExplain panel;
    //查询界面
    private FQueryPanel queryPanel;
    /**
     * State combo box from getCmbState; init places it in the upper table's query area.
     */
    private FComboBox box;
    FListPanel topTable;
    private FListPanel lowTable;
    private FTree tree;
    //查询条件
    private WhereObject where;
    //票据类型
    private String billtype_code;
    private IPayCarryForwardBusiness business =
            BusinessFactory.getPayCarryForwardBusiness();


    public void init() {
        //表格
        panel = new DoubleListWithExplain();
        //隐藏下表的分页栏
        panel.setLowPageRollerVisible(false);
        panel.hideExplainArea(true);
        //整个panel
        sheet = new FramePanelWithTree(panel, this);
        tree = sheet.getTreePanel().getNavigateTree();
        //样式
        this.setLayout(new BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        //panel中的两个表
        topTable = panel.getHighTable();
        lowTable = panel.getLowTable();
        //表格的标题
        topTable.setTitle("清算额度通知单:");
        lowTable.setTitle("计划明细:");
        //查询面板
        queryPanel = new FQueryPanel();

        try {
            // The query panel uses layout 003/1, and the upper and lower tables use 002/1 and
            // 002/2. Any failure is printed, logged and rethrown as ViewException, so init stops
            // before any listener is added.
            queryPanel.create(getCurrentUiID("003", 1));
            //界面布局
            topTable.create(getCurrentUiID("002", 1));
            lowTable.create(getCurrentUiID("002", 2));
        } catch (Exception ex) {
            ex.printStackTrace();
            LogClient.error(ex.getMessage());
            throw new ViewException(ex.getMessage(), ex);
        }
        //初始化下拉列表
        box = getCmbState();
        //列表的选中事件：首次选中时加载明细并缓存在行数据中
        topTable.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                List list = new ArrayList();
                XMLData xml = topTable.getCurrentRow();
                // With no current row, for example after the selection is cleared, the lower table
                // keeps whatever it showed.
                if (xml == null) {
                    return;
                } else if (xml.get("detail") == null) {
                    // This local WhereObject shadows the field and filters vouchers by the bill
                    // id, e.g. id 42 gives clear_bill_id = '42'. Its rendered text becomes the
                    // special SQL passed to loadPlanVoucherXML.
                    WhereObject where = new WhereObject();
                    where.and("clear_bill_id", "=",
                            "'" + xml.get("id") + "'");
                    where.setSpecialSql(where.toString());
                    list = business.loadPlanVoucherXML(where);
                    xml.put("detail", list);
                }
                // The list is read back from the row, so the cached and the freshly loaded cases
                // both reach setData the same way.
                list = (List) xml.get("detail");
                lowTable.setData(list);
            }
        });
        //鼠标事件
        topTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens the detail dialog for the upper table; single clicks
                // reach only the selection listener.
                if (e.getClickCount() == 2)
                    new ListMessageDialog(Global.mainFrame, topTable);
            }
        });
        //票据类型参数
        initParam();
        //为面板添加状态下拉框
        panel.addQueryComponentToHigh(box);
        sheet.addMainQueryArea(queryPanel);
    }

    //票据类型
    public void initParam() {
        billtype_code = getUser().getBilltype_code();

        // A null or empty code only shows a failure dialog; init still continues and the field
        // stays blank.
        if (billtype_code == null || billtype_code.equals("")) {
            PlatformTools.showFailDialog("功能参数没有配置billtype_code@value！");
        }
    }


    protected void refresh() {
        // Loads on a background thread, using the query panel and tree conditions plus the export
        // filter: state 001 gives not-exported bills, any other state gives exported ones.
        new LoadCarryForwardPlanClearBill(this,
                getWhereObject(getIndexByState(), true)).start();
    }

    public FTable[] getOperationTable() {
        FTable[] table = new FTable[2];
        table[0] = topTable;
        table[1] = lowTable;
        return table;
    }

    public FramePanel getSheet() {
        return sheet;
    }

    public OperationPanel getPanel() {
        return null;
    }

    public int loadRowsCount() {
        return 0;
    }

    public FPageRoller getPageRoller() {
        // The lower pager is hidden in init, so paging follows the upper table's roller.
        return panel.getPageRollerHigh();
    }

    /**
     * 功能：根据状态获取状态索引
     *
     * @return 状态为001时返回1，否则返回0
     */
    private int getIndexByState() {
        if (this.getCurrentState().equals("001")) {
            return 1;
        }
        return 0;
    }

    /**
     * 功能：根据索引获取查询条件，作为下一步的刷新之用
     *
     * @param index  1为未导出，其他为已导出
     * @param isInit 是否带上查询面板和导航树的条件
     * @return 查询条件
     */
    private WhereObject getWhereObject(int index, boolean isInit) {
        // The where field is overwritten on every call and holds only the conditions of the latest
        // call; getModuleLog calls this twice in a row.
        if (isInit) {
            where = this.getWhere(queryPanel, tree);
        } else {
            where = new WhereObject();
        }
        String whereSql = "";

        // Index 1 treats both a null and an empty export_date as not exported; any other index
        // requires a non-null export_date.
        if (index == 1) {
            whereSql = "and (export_date is null or export_date='')";
        } else {
            whereSql = "and export_date is not null";
        }
        where.setSpecialSql(where.getSpecialSql() + " " + whereSql);
        return where;
    }

    public List getModuleLog(String userid,
                             String roleid,
                             String moduleid
                             ) {
        List list = new ArrayList();
        FWFLogDTO logdto = new FWFLogDTO();
        // The "not exported" count uses the current query and tree filters, and so does the
        // "exported" count below, so the two numbers come from the same row set.
        int i = business.loadPlanClearBillCount(getUser(),
                getWhereObject(1, true));
        logdto.setNum(i + "");
        // Code 001 is the state that getIndexByState maps to index 1, so this count matches what
        // refresh shows in that state.
        logdto.setStatus_code("001");
        logdto.setStatus_name("未导出");
        list.add(logdto);
        logdto = new FWFLogDTO();
        int j = business.loadPlanClearBillCount(getUser(),
                getWhereObject(0, true));
        logdto.setNum(j + "");
        logdto.setStatus_code("002");
        logdto.setStatus_name("已导出");
        list.add(logdto);

        return list;
    }
}
