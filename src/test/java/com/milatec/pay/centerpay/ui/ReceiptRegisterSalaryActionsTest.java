package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.PABaseReceiptRegisterPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/**
 * The refund notice receipt's agent bill receipts (115500215: 退款凭证回单登记, 工资退款回单登记) and the accredited
 * voucher receipt register's salary bill view (115500211: 查看工资单), pressed from their toolbars on seeded rows.
 */
public class ReceiptRegisterSalaryActionsTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void refundAgentReceiptsAreRegisteredAndTheSalaryRefundTakesTheRuleDefaults() throws Exception {
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500215");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-3202"));
        DesktopModules.press(panel, "PARefundVoucherAgentSaveAction");
        assertEquals(Arrays.asList(new String[] { "请选择要保存的信息！" }), DesktopModules.answer(1));

        String[][] receipts = { { "HD2026-3201", "PARefundVoucherAgentSaveAction", "退款凭证回单登记成功！", "PV3210" },
                { "HD2026-3202", "PARefundSalaryAgentSaveAction", "工资退款凭证回单登记成功！", "PV3211" } };
        for (int i = 0; i < receipts.length; i++) {
            assertTrue(DesktopModules.waitForCell(panel.getTopTable(), receipts[i][0]));
            DesktopModules.tick(panel.getTopTable(), receipts[i][0]);
            DesktopModules.press(panel, receipts[i][1]);
            assertEquals(Arrays.asList(new String[] { receipts[i][2] }), DesktopModules.answer(1));
            assertEquals("[2026-03-13 N003-N004]", TestDatabase.column("select v.pay_date || ' ' || e.current_node_id"
                    + " || '-' || e.next_node_id from pay_voucher v, sys_wf_end_tasks e where e.entity_id = v.id"
                    + " and v.id = ?", new Object[] { receipts[i][3] }).toString());
            assertEquals("[]", TestDatabase.column("select id from pay_bill_interface where bill_no = ?",
                    new Object[] { receipts[i][0] }).toString());
        }
        // the salary refund's empty remark is the rule's
        assertEquals("[工资退款]", TestDatabase.column("select remark from pay_voucher where id = 'PV3211'", null)
                .toString());
    }

    @Test
    public void theSalaryBillShowsItsPersonsSalaryItems() throws Exception {
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500211");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-3205"));
        DesktopModules.press(panel, "PAAccreditSalaryQueryAction");
        assertEquals(Arrays.asList(new String[] { "请选择要查看的工资单信息！" }), DesktopModules.answer(1));

        DesktopModules.selectCell(panel.getTopTable(), "HD2026-3205");
        DesktopModules.press(panel, "PAAccreditSalaryQueryAction");
        Window dialog = DesktopModules.window(PAAccreditSalaryDialog.class);
        assertTrue(DesktopModules.waitForCell(dialog, "基本工资"));
        JTable items = DesktopModules.findCell(dialog, "基本工资");
        assertEquals(2, items.getRowCount());
        assertTrue(DesktopModules.findCell(dialog, "岗位津贴") != null);
    }

    @Test
    public void theSalaryBillHoldsTheRegisterUntilItIsClosed() throws Exception {
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500211");
        DesktopModules.selectCell(panel.getTopTable(), "HD2026-3205");
        final AbstractButton view = DesktopModules.button(panel.getToolbarPanel(), "查看工资单");
        final boolean[] returned = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.doClick(0);
                returned[0] = true;
            }
        });
        assertTrue(DesktopModules.waitForCell(DesktopModules.window(PAAccreditSalaryDialog.class), "基本工资"));
        assertFalse(returned[0]);
    }
}
