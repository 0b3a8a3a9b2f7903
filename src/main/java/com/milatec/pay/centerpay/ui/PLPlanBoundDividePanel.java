/*
 * Lists carry-forward plan data in one table inside a frame with a navigation tree and a query
 * panel. The state combo box switches the table between records still to be allocated and records
 * already allocated. init builds the layout and wires the combo box, so each state change
 * recreates the table columns through initUI. refresh then starts a background loader chosen from
 * the same state. getCurrentStates maps state codes to an index of 1, 0 or -1, and getWhereObject,
 * startThreadByStates and getModuleLog use that index to pick each state's filter, loader and
 * count.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPlanDivideRelation;
import com.milatec.pay.centerpay.ui.thread.LoadPlanRemainSum;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.workflow.dto.FWFLogDTO;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class PLPlanBoundDividePanel extends DisplayPanel {
    private FramePanelWithTree sheet;
    private SingleListWithExplain panel;
    //面板上的表格
    FListPanel topPanel;
    private FQueryPanel queryPanel;
    private FTree tree;
    private FComboBox box;
    private IPayCarryForwardBusiness business = BusinessFactory.
            getPayCarryForwardBusiness();

    public void init() {
        panel = new SingleListWithExplain();
        panel.hideExplainArea(true);
        topPanel = panel.getTable();
        sheet = new FramePanelWithTree(panel, this);
        tree = sheet.getTreePanel().getNavigateTree();
        this.setLayout(new BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
        queryPanel = new FQueryPanel();
        try {
            // The query panel uses layout 003/1 and the table 002/1. Failures are printed and
            // rethrown as ViewException without being logged.
            queryPanel.create(getCurrentUiID("003", 1));
            topPanel.create(getCurrentUiID("002", 1));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ViewException(ex.getMessage(), ex);
        }
        box = getCmbState();
        // This listener only rebuilds the table layout and title; it starts no loader.
        box.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent e) {
                initUI(getCurrentStates());
            }
        });
        topPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2)
                    new ListMessageDialog(Global.mainFrame, topPanel);
            }
        });
        //为面板添加状态下拉框
        panel.addQueryComponent(box);
        sheet.addMainQueryArea(queryPanel);
    }

    protected void refresh() {
        //由状态决定
        startThreadByStates(getCurrentStates());
    }

    public FTable[] getOperationTable() {
        FTable[] table = new FTable[2];
        table[0] = topPanel;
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
        return panel.getPageRoller();
    }

    private void startThreadByStates(int index) {
        // Index 1 loads remaining plan sums. Index 0 and -1 both use LoadPlanDivideRelation and
        // differ only in the is_plan condition from getWhereObject.
        if (index == 1) {
            new LoadPlanRemainSum(getWhereObject(index), this).start();
        } else if (index == 0) {
            new LoadPlanDivideRelation(getWhereObject(index), this)
                    .start();
        } else {
            new LoadPlanDivideRelation(getWhereObject(index), this)
                    .start();
        }
    }

    private WhereObject getWhereObject(int index) {
        // Starts from fresh query panel and tree conditions on every call, so nothing carries over
        // between calls.
        WhereObject where = getWhere(queryPanel, tree);
        // Index 1 keeps rows whose status is not 2, index 0 keeps is_plan 0, and any other index
        // keeps is_plan -1.
        if (index == 1) {
            where.and("status", "<>", "2");
        } else if (index == 0) {
            where.and("is_plan", "=", "0");
        } else {
            where.and("is_plan", "=", "-1");
        }
        where.setSpecialSql(where.toString() + where.getSpecialSql());
        return where;
    }

    private int getCurrentStates() {
        // 001 maps to 1 and 002 to 0. Every other code maps to -1, which startThreadByStates and
        // getWhereObject treat as the third list.
        if (getCurrentState().equals("001")) {
            return 1;
        }
        if (getCurrentState().equals("002")) {
            return 0;
        }
        return -1;

    }

    private void initUI(int index) {
        try {
            // Index 1 uses layout 002/1 with the pending title; index 0 and -1 share layout 002/2.
            if (index == 1) {
                topPanel.create(getCurrentUiID("002", 1));
                topPanel.setTitle("待分配结转列表:");
            } else {
                topPanel.create(getCurrentUiID("002", 2));
                topPanel.setTitle("已分配数据列表:");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ViewException(ex.getMessage(), ex);
        }
    }

    /**
     * 各状态的数据条数
     *
     * @param userid   用户代码
     * @param roleid   角色代码
     * @param moduleid 模块编号
     * @return List 必须为List<FWFLogDTO> 状态代码,状态名称,消息数
     */
    public List getModuleLog(String userid,
                             String roleid,
                             String moduleid

                             ) {
        List list = new ArrayList();
        FWFLogDTO dto = new FWFLogDTO();
        // Each count uses the same filter as that state's list. State 001 counts remaining sums,
        // 002 counts allocated relations with is_plan 0, and 004 (index -1) counts those with
        // is_plan -1.
        int i = business.loadPlanRemainSumInt(getWhereObject(1));
        dto.setNum(i + "");
        dto.setStatus_code("001");
        dto.setStatus_name("未分配");
        list.add(dto);
        dto = new FWFLogDTO();
        int j = business.loadPlanDivideRelationInt(getWhereObject(0));
        dto.setNum(j + "");
        dto.setStatus_code("002");
        dto.setStatus_name("已分配");
        list.add(dto);
        dto = new FWFLogDTO();
        int k = business.loadPlanDivideRelationInt(getWhereObject(-1));
        dto.setNum(k + "");
        dto.setStatus_code("004");
        dto.setStatus_name("下达失败");
        list.add(dto);

        return list;
    }
}
