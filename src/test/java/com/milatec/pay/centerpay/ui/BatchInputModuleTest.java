package com.milatec.pay.centerpay.ui;

import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.open;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.waitFor;
import static com.milatec.pay.testsupport.DesktopModules.answer;
import static com.milatec.pay.testsupport.DesktopModules.press;
import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.centerpay.ui.factpay.PABatchInputDialog;
import com.milatec.pay.common.ui.BatchInputConfigureDialog;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.table.FTable;

/** The batch input (115500602): 批量录入 under the rule 521 and 批量导入 on the quota SUM5201 (db/52-clear-bills.sql). */
public class BatchInputModuleTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void requestsAreEnteredByRuleAndByImport() throws Exception {
        final DisplayPanel panel = open("115500602", "1800.00");
        final List boxes = DesktopModules.components(panel, FComboBox.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < boxes.size(); i++) {
                    if ("录入规则：".equals(((FComboBox) boxes.get(i)).getTitle())) {
                        ((FComboBox) boxes.get(i)).setValue("521");
                    }
                }
            }
        });
        assertEquals(true, DesktopModules.waitForCell(panel.getOperationTable()[1], "1800.00"));
        check(panel.getOperationTable()[1], "SUM5201");
        press(panel, "批量录入");
        DesktopModules.click(DesktopModules.dialog("批量录入设置"), "确定", false);
        assertEquals("批量录入操作成功！", answer(null));
        // the whole money left on the quota (100 percent under the rule)
        waitFor("[1]", "select count(*) from pay_voucher where fromctrlid = 'SUM5201' and pay_money = 1800");

        press(panel, "批量导入");
        Window dialog = DesktopModules.window(PABatchInputDialog.class);
        DesktopModules.click((Container) dialog, "查询额度", true);
        List tables = DesktopModules.components((Container) dialog, FTable.class);
        final FTable quotas = (FTable) tables.get(0);
        assertEquals(true, DesktopModules.waitForCell(quotas, "6399.50"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < quotas.getRowCount(); r++) {
                    if ("SUM0002".equals(quotas.getDataByIndex(r).get("sum_id"))) {
                        int v = quotas.convertModelRowIndexToView(r);
                        quotas.getSelectionModel().setSelectionInterval(v, v);
                    }
                }
            }
        });
        DesktopModules.click((Container) dialog, "增加", true);
        final FTable details = (FTable) tables.get(1);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                details.setValueAt("350.00", 0, "pay_money");
                details.setValueAt("6222000000000007", 0, "payee_account_no");
                details.setValueAt("某某物业公司", 0, "payee_account_name");
                details.setValueAt("物业费", 0, "pay_summary_name");
            }
        });
        // the cells a user types into
        assertEquals(true, details.getModel().isCellEditable(0, details.getColumnModelIndex("pay_money")));
        DesktopModules.click((Container) dialog, "保 存", false);
        assertEquals("保存成功！", answer(null));
        waitFor("[1]", "select count(*) from pay_voucher where fromctrlid = 'SUM0002' and pay_money = 350");
        assertEquals(true, DesktopModules.waitForCell(quotas, "6049.50")); // the quotas queried again show what is left
    }

    @Test
    public void batchRuleKeepsItsDirectPayRatio() throws Exception {
        DesktopModules.frame();
        Container dialog = openRules("工资退款默认要素");
        DesktopModules.fill(dialog, "直接支付所占比率：", "40");
        DesktopModules.click(dialog, "确定", true);

        dialog = openRules("工资退款默认要素");
        FDecimalField ratio = (FDecimalField) DesktopModules.first(dialog, FDecimalField.class);
        assertEquals(40.0, ((Double) ratio.getValue()).doubleValue(), 0);
    }

    /** Opens the batch rule dialog and picks the rule in its tree. */
    private static Container openRules(String rule) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new BatchInputConfigureDialog();
            }
        });
        Container dialog = (Container) DesktopModules.window(BatchInputConfigureDialog.class);
        DesktopModules.selectRow((JTree) DesktopModules.first(dialog, JTree.class), rule);
        return dialog;
    }

    static void check(final FTable t, final String sumId) throws Exception {
        final boolean[] held = new boolean[1];
        for (int i = 0; i < 10 && !held[0]; i++) { // a loader still running replaces the rows: tick again
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (int r = 0; r < t.getRowCount(); r++) {
                        t.setCheckBoxSelectedAtRow(r, sumId.equals(t.getDataByIndex(r).get("sum_id")));
                        int v = t.convertModelRowIndexToView(r);
                        if (sumId.equals(t.getDataByIndex(r).get("sum_id"))) {
                            t.getSelectionModel().setSelectionInterval(v, v);
                        }
                    }
                }
            });
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    held[0] = String.valueOf(t.getSelectedData()).contains(sumId);
                }
            });
        }
    }
}
