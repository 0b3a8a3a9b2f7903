package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Dialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.framework.systemmanager.MainFrame;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * 支付状态查询 (115500402): its flow chooser (流程) on the flows of sys_wf_flows.
 */
public class PayStateQueryTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void theFlowChooserListsTheFlowsOfTheModulesWorkflowCode() throws Exception {
        // the module's row configured with a workflow code (PayArg wf_code, codes separated by $)
        final XMLData row = MainFrame.findModule("115500402");
        row.put("param", "PayArg=wf_code@321");
        final MainFrame frame = DesktopModules.frame();
        final FModulePanel[] panel = new FModulePanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0] = frame.openModule(row);
            }
        });
        final List names = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List boxes = DesktopModules.components(panel[0], FComboBox.class);
                for (int i = 0; i < boxes.size(); i++) {
                    FComboBox box = (FComboBox) boxes.get(i);
                    if ("流   程:".equals(box.getTitle())) {
                        JComboBox flows = (JComboBox) DesktopModules.first(box, JComboBox.class);
                        for (int k = 0; k < flows.getItemCount(); k++) {
                            names.add(flows.getItemAt(k).toString());
                        }
                    }
                }
            }
        });
        assertEquals("[全部, 授权支付用款申请流程]", names.toString());
    }

    @Test
    public void theNextRefundRowShowsOnlyItsOwnOriginalPayment() throws Exception {
        DesktopModules.frame();
        // no budget sum type set, so the balance panel has no tracing tabs
        final Object sumType = SessionUtil.getParaMap().remove("PAY_BUDGET_SUMTYPECODE");
        try {
            // two refund rows of the payment PV5412, the first selected
            final FListPanel list = new FListPanel();
            List rows = new ArrayList();
            for (int i = 1; i <= 2; i++) {
                XMLData row = new XMLData();
                row.put("id", "R" + i);
                row.put("voucher_no", "TK" + i);
                row.put("pay_money", new BigDecimal("-100"));
                row.put("old_pay_id", "PV5412");
                rows.add(row);
            }
            list.addColumn(new FBaseTableColumn("voucher_no", "凭证号"));
            list.addColumn(new FBaseTableColumn("pay_money", "支付金额"));
            list.setData(rows);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    list.setRowSelectionInterval(0, 0);
                    new PADetailDialog(Global.mainFrame, list);
                }
            });
            final Dialog dialog = DesktopModules.dialog("列表详细信息");
            final int[] fields = new int[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    DesktopModules.button(dialog, "下一个").doClick();
                    JTabbedPane tabs = (JTabbedPane) DesktopModules.first(dialog, FTabbedPane.class);
                    fields[0] = ((Container) tabs.getComponentAt(tabs.indexOfTab("原支付信息"))).getComponentCount();
                }
            });
            assertEquals(2, fields[0]);
        } finally {
            SessionUtil.getParaMap().put("PAY_BUDGET_SUMTYPECODE", sumType);
        }
    }
}
