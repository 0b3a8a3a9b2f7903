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
 * The agent bank's voucher confirmation (module 115500010) as a user works it: the seeded voucher ZF2026-8801
 * (db/88-agent-bank-confirm.sql) is queried by its number and amount, shown on its voucher form, confirmed with the
 * panel's 确认 button and unconfirmed again with 撤销确认.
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
                ((JTextField) DesktopModules.named(panel, "bill_no")).setText("ZF2026-8801");
                ((JTextField) DesktopModules.named(panel, "pay_money")).setText("2300.00");
                DesktopModules.button(panel, "查询").doClick();
            }
        });
        assertNotNull(panel.getCurrentDTO());
        assertEquals("ZF2026-8801", panel.getCurrentDTO().getBill_no());
        assertTrue(DesktopModules.button(panel, "确    认").isVisible());
        // the voucher form shows the voucher's payee (cell C3 of ZFPZ02)
        ReportPane form = (ReportPane) DesktopModules.first(panel, ReportPane.class);
        assertEquals("某某印刷厂", form.getReport().getCellElement(2, 2).getValue());

        DesktopModules.click(panel, "确    认", false);
        press(new String[] { "Yes", "是" });
        press(new String[] { "确定" });
        assertEquals(Arrays.asList(new String[] { "002" }), TestDatabase.column(
                "select status_code from vw_sys_wf_stride_all_all where entity_id = ? and node_id = ?",
                new Object[] { "VB8801", "N102" }));
        assertEquals(1, TestDatabase.column("select pay_date from pay_voucher_bill where id = ? and pay_date is not null",
                new Object[] { "VB8801" }).size());

        // the confirmed voucher's task has ended: 撤销确认 finds its flow and takes it back to the node
        DesktopModules.click(panel, "撤销确认", false);
        press(new String[] { "Yes", "是" });
        press(new String[] { "确定" });
        assertEquals(Arrays.asList(new String[] { "001" }), TestDatabase.column(
                "select status_code from vw_sys_wf_stride_all_all where entity_id = ? and node_id = ?",
                new Object[] { "VB8801", "N102" }));
        assertEquals(Arrays.asList(new String[] { null }), TestDatabase.column(
                "select pay_date from pay_voucher_bill where id = ?", new Object[] { "VB8801" }));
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
