package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.fr.cell.ReportPane;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/**
 * The agent bank's voucher confirmation (module 115500010) as a user works it: the seeded voucher ZF2026-0101
 * (db/45-bank.sql, on a combination with its pay fashion) is queried by its number and amount, shown on its voucher
 * form, confirmed with the panel's 确认 button and unconfirmed again with 撤销确认.
 */
public class PaAgentAffirmVoucherPanelTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void queryShowsTheVoucherAndConfirmingMovesItOn() throws Exception {
        final PaAgentAffirmVoucherPanel panel = (PaAgentAffirmVoucherPanel) DesktopModules.open("115500010");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextField) DesktopModules.named(panel, "bill_no")).setText("ZF2026-0101");
                ((JTextField) DesktopModules.named(panel, "pay_money")).setText("1250.00");
                DesktopModules.button(panel, "查询").doClick();
            }
        });
        assertNotNull(panel.getCurrentDTO());
        assertEquals("ZF2026-0101", panel.getCurrentDTO().getBill_no());
        assertTrue(DesktopModules.button(panel, "确    认").isVisible());
        // the voucher form shows the voucher's payee (cell C3 of ZFPZ02)
        ReportPane form = (ReportPane) DesktopModules.first(panel, ReportPane.class);
        assertEquals("某某文具商店", form.getReport().getCellElement(2, 2).getValue());

        DesktopModules.click(panel, "确    认", false);
        press(new String[] { "Yes", "是" });
        assertEquals(Arrays.asList(new String[] { "确认支付凭证成功！" }), DesktopModules.answer(1));
        assertEquals(Arrays.asList(new String[] { "002" }), TestDatabase.column(
                "select status_code from vw_sys_wf_stride_all_all where entity_id = ? and node_id = ?",
                new Object[] { "VB0101", "N102" }));
        assertEquals(Arrays.asList(new String[] { "VB0101", "PV0101" }), TestDatabase.column("select id from pay_voucher_bill"
                + " where id = ? and pay_date is not null union all select id from pay_voucher where voucher_bill_id = ?"
                + " and pay_date is not null", new Object[] { "VB0101", "VB0101" }));

        // the confirmed voucher's task has ended: 撤销确认 finds its flow and takes it back to the node
        DesktopModules.click(panel, "撤销确认", false);
        press(new String[] { "Yes", "是" });
        press(new String[] { "确定" });
        assertEquals(Arrays.asList(new String[] { "001" }), TestDatabase.column(
                "select status_code from vw_sys_wf_stride_all_all where entity_id = ? and node_id = ?",
                new Object[] { "VB0101", "N102" }));
        assertEquals(Arrays.asList(new String[] { null }), TestDatabase.column(
                "select pay_date from pay_voucher_bill where id = ?", new Object[] { "VB0101" }));
    }

    @Test
    public void theBankModifiesAPayeeAndSendsABillBack() throws Exception {
        final PaAgentAffirmVoucherPanel panel = (PaAgentAffirmVoucherPanel) DesktopModules.open("115500010");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextField) DesktopModules.named(panel, "bill_no")).setText("ZF2026-4691");
                ((JTextField) DesktopModules.named(panel, "pay_money")).setText("2500.00");
                DesktopModules.button(panel, "查询").doClick();
            }
        });
        DesktopModules.click(panel, "修改", false);
        press(new String[] { "Yes", "是" });
        final Dialog modify = DesktopModules.dialog("修改");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextField) DesktopModules.first(modify, JTextField.class)).setText("某某设备有限公司");
            }
        });
        DesktopModules.click(modify, "  确  定  ", false);
        press(new String[] { "是", "Yes" });
        // the save runs after the box closes; the dialog closes once it is done
        for (int t = 0; t < 150 && modify.isShowing(); t++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList(new String[] { "某某设备有限公司" }), TestDatabase.column(
                "select payee_account_name from pay_voucher where id = ?", new Object[] { "PV04691" }));

        // 退回: the bill goes back to the centre's sending node and is dissolved with its task, its voucher waits for a
        // new bill
        DesktopModules.click(panel, "退回", false);
        press(new String[] { "Yes", "是" });
        press(new String[] { "确定" });
        assertEquals(Arrays.asList(new String[] { "N102-N104 BACK" }), TestDatabase.column("select current_node_id || '-'"
                + " || next_node_id || ' ' || action_type_code from sys_wf_complete_tasks where entity_id = ?"
                + " and action_type_code = 'BACK'", new Object[] { "VB4691" }));
        assertEquals(Arrays.asList(new String[] { "0" }), TestDatabase.column("select count(*) from sys_wf_current_tasks"
                + " where entity_id = ?", new Object[] { "VB4691" }));
        assertEquals(Arrays.asList(new String[] { null }), TestDatabase.column(
                "select voucher_bill_id from pay_voucher where id = ?", new Object[] { "PV04691" }));
    }

    /** Waits for a dialog with one of the buttons and presses it. */
    private static void press(String[] texts) throws Exception {
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int k = 0; k < windows.length; k++) {
                for (int t = 0; t < texts.length && windows[k] instanceof Dialog && windows[k].isShowing(); t++) {
                    if (DesktopModules.button(windows[k], texts[t]) != null) {
                        DesktopModules.click(windows[k], texts[t], true);
                        Thread.sleep(500);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no dialog with " + texts[0]);
    }
}
