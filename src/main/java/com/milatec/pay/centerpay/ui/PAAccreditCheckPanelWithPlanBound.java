/*
 * Shows authorised payment vouchers in an upper list and plan balances in a lower list, inside a
 * frame that has a navigation tree and a query area. init builds the lists, query panels and
 * buttons. refresh reloads the vouchers from the query panel and the tree selection, and on a full
 * refresh it also reloads the balances. The balance query dialog and the plan-detail dialog are
 * opened from buttons above the lower list. Both reloads run on separate loader threads, so the
 * lists fill after the methods return.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPlanBound;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.BlanceQueryPanel;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 支付凭证审核显示面板（含计划额度）
 */
public class PAAccreditCheckPanelWithPlanBound extends DisplayPanel {

    private static final long serialVersionUID = -4041268547631795480L;

    /**
     * 主面板
     */
    private FramePanelWithTree sheet;

    /**
     * 授权支付单列表面板
     */
    private DoubleListWithExplain panel;

    /**
     * 授权支付单列表
     */
    FListPanel topTable;

    /**
     * 用款计划列表
     */
    private FListPanel lowTable;

    /**
     * 授权支付单查询面板
     */
    private FQueryPanel queryPanel;

    /**
     * 计划额度查询面板
     */
    private FQueryPanel blancePanel;

    /**
     * 计划额度查询对话框
     */
    private BlanceQueryPanel blanceQueryPanel;

    /**
     * 计划额度查询按钮
     */
    private FButton queryButton;

    /**
     * 业务接口对象
     */
    IPayNormalBusiness payNormalBusiness;

    /**
     * Navigation tree taken from the frame in init; its selection is combined with the query panel
     * into the where condition in refresh and loadRowsCount, and it is also passed to the balance
     * filter in showPlanBound.
     */
    private FTree tree;

    /**
     * Must run before the other methods: the tree is read from the frame right after the frame is
     * built, and the two tables are taken from the list panel before their views are created, so
     * any later call that uses these fields depends on this order.
     */
    public void init() {
        panel = new DoubleListWithExplain();
        sheet = new FramePanelWithTree(panel, this);
        tree = sheet.getTreePanel().getNavigateTree();
        // 设置布局方式
        this.setLayout(new BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        // 获得用款计划业务Service
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        // 设置授权支付单标题
        panel.setHighTitle("支付凭证：");
        // 设置用款计划标题
        panel.setLowTitle("计划额度：");
        // 隐藏说明
        panel.hideExplainArea(true);
        // 授权支付单列表
        topTable = panel.getHighTable();
        // 用款计划列表
        lowTable = panel.getLowTable();
        // 创建查询面板
        queryPanel = new FQueryPanel();
        // A ControlException from any view creation is logged and rethrown as ViewException, so
        // init stops there and no listeners, buttons or state combo are added.
        try {
            // 根据ui_page的id创建查询面板
            queryPanel.create(this.getCurrentUiID("003", 1));
            // 根据ui_page的id创建上部列表
            topTable.create(this.getCurrentUiID("002", 1));
            // 根据ui_page的id创建下部列表
            lowTable.create(this.getCurrentUiID("002", 2));
        } catch (ControlException e) {
            LogClient.error(e.getMessage());
            throw new ViewException(e.getMessage(), e);
        }
        // 双击打开明细对话框
        topTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a double click with a selected row opens the detail dialog; the wait cursor
                // stays on while the dialog is built and is reset once its constructor returns.
                if ((e.getClickCount() == 2)) {
                    // 如果被双击行为空则返回
                    if (null == topTable.getCurrentRow())
                    {
                        return;
                    }
                    // 设置光标样式
                    topTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // 创建授权支付单对话框
                    new PADetailDialog(Global.mainFrame, topTable);
                    // 恢复光标样式
                    topTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
        // 设置授权支付单查询面板
        sheet.addMainQueryArea(queryPanel);
        // 创建计划额度查询按钮
        queryButton = new FButton();
        // 设置计划额度查询按钮标题
        queryButton.setTitle("查询计划额度");
        // 设置计划额度查询按钮边框可见
        queryButton.setBorderVisible(true);
        // 设置计划额度查询按钮大小
        queryButton.setPreferredSize(new Dimension(120, 20));
        // 添加事件
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // blancePanel is null on the first click; after a confirmed query it holds the
                // panel returned by the dialog, and that panel is passed back in on the next
                // click.
                blanceQueryPanel = new BlanceQueryPanel(Global.mainFrame,
                        blancePanel, getCurrentUiID("003", 2), "计划额度查询");
                blanceQueryPanel.show();

                // Only a confirmed query stores the returned panel and reloads the balances; if
                // the dialog is closed without querying, the list and the stored panel stay as
                // they were.
                if (blanceQueryPanel.isQuery()) {
                    blancePanel = blanceQueryPanel.getQueryPanel();
                    // 计划余额查询
                    showPlanBound(blancePanel);
                }
            }
        });

        // Opens the plan-detail dialog for the balance row selected in the lower list and passes
        // this panel as the owner.
        FButton listButton = new FButton();
        listButton.setTitle("查询计划明细");
        listButton.setBorderVisible(true);
        listButton.setPreferredSize(new Dimension(120, 20));
        // 添加事件
        listButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // 如果未选中行则返回
                if (null == lowTable.getCurrentRow())
                {
                    return;
                }
                // 设置光标样式
                lowTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // 创建计划明细对话框
                new PAPlanVoucherListDialog(Global.mainFrame, lowTable, PAAccreditCheckPanelWithPlanBound.this);
                // 恢复光标样式
                lowTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        });
        // Both buttons go into the lower list's button area, with listButton added before
        // queryButton.
        panel.addBudgetQueryButtonToLow(listButton);
        panel.addBudgetQueryButtonToLow(queryButton);

        // 在上部查询区添加状态下拉框
        panel.addQueryComponentToHigh(getCmbState());
    }

    /**
     * 主导航树节点被选择刷新列表
     */
    public void refresh() {
        // 获得查询条件
        WhereObject where = getWhere(queryPanel, tree);
        where.and("is_end", "=", "0");
        // The voucher load runs on its own thread, so the lines below do not wait for it; the
        // is_end = 0 condition is added only to this load.
        new LoadPayEnVoucher(this, payNormalBusiness, where, false).start();
        // On a full refresh the balance list is emptied first, then reloaded with no balance-query
        // panel (null), so only the tree and bill-type filters apply.
        if (this.getNeedRefreshAll()) {
            // 清空计划额度列表
            lowTable.setData(null);
            // 查询计划余额
            showPlanBound(null);
        }
    }

    /**
     * 得到主列表
     */
    public FListPanel getTopTable() {

        return topTable;
    }

    /**
     * 获得操作的表
     */
    public FTable[] getOperationTable() {

        // Fixed order: the voucher table is at index 0 and the balance table at index 1.
        FTable[] tableArray = new FTable[2];
        tableArray[0] = topTable;
        tableArray[1] = lowTable;
        return tableArray;
    }

    /**
     * 获得管理列表Panel
     */
    public FramePanel getSheet() {
        return sheet;
    }

    /**
     * 获得Panel
     */
    public OperationPanel getPanel() {
        return panel;
    }

    /**
     * 获得翻页控制区
     */
    public FPageRoller getPageRoller() {
        return panel.getPageRollerHigh();
    }

    /**
     * 获得数据量
     */
    public int loadRowsCount() {
        // Builds a fresh where from the query panel and the tree, then passes it to the business
        // count together with the current user and state.
        return payNormalBusiness.loadPayReqCount(getUser(),
                getWhere(queryPanel, tree), getCurrentState());
    }
    /**
     * blanceQuery may be null, as it is when called from refresh. The page size is set to 500
     * before the thread starts, so LoadPlanBound uses the lower roller with that setting.
     */
    public void showPlanBound(FQueryPanel blanceQuery) {
       //取得查询条件
        WhereObject where= this.getBlanceWhere(blanceQuery,tree,this.getUser().getBilltype_code());
        // 设置每页行数
        panel.getPageRollerLow().setPageRows(500);
        new LoadPlanBound(this,payNormalBusiness,panel.getPageRollerLow(),null,where).start();
    }

}
