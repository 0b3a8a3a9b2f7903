package com.milatec.pay.centerpay.ui;

import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.open;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.waitFor;
import static com.milatec.pay.testsupport.DesktopModules.answer;
import static com.milatec.pay.testsupport.DesktopModules.press;
import static com.milatec.pay.testsupport.DesktopModules.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;

/**
 * The subject adjustments (115500701, 115500702) and the imprest reimbursement (115500703) driven through their
 * toolbars on the adjustment bills of db/52-clear-bills.sql.
 */
public class AdjustModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void adjustmentIsSentOnAndBlankedOut() throws Exception {
        DisplayPanel panel = open("115500701", "ZF2026-5203");
        press(panel, "送审");
        assertEquals("请选择要送审的信息！", answer(null));
        select(panel, 0, "ZF2026-5203");
        press(panel, "送审");
        assertEquals("送审成功！", answer(null));
        waitFor("[N002N003]", "select current_node_id || next_node_id from sys_wf_current_tasks where entity_id = 'PV5203'");

        select(panel, 0, "ZF2026-5204");
        press(panel, "作废");
        answer("是");
        assertEquals("作废成功！", answer(null));
        waitFor("[0/0]", "select b.is_valid || '/' || v.is_valid from pay_voucher_bill b, pay_voucher v"
                + " where v.voucher_bill_id = b.id and b.id = 'VB5204'");

        // 2000.00 paid on office costs from SUM5202: 500.00 of it moves to the quota SUM5203
        assertEquals("录入成功！", enter(panel, "500", "SUM5203", "BAP001"));
        List bill = TestDatabase.column("select b.bill_no from pay_voucher o, pay_voucher i, pay_voucher_bill b"
                + " where o.fromctrlid = 'SUM5202' and o.pa_code = '002' and o.pay_money = -500 and i.fromctrlid = 'SUM5203'"
                + " and i.pay_money = 500 and i.voucher_bill_id = o.voucher_bill_id and b.id = o.voucher_bill_id", null);
        assertEquals(1, bill.size());
        assertTrue(DesktopModules.waitForCell(panel, (String) bill.get(0)));
    }

    @Test
    public void eachAdjustmentKeepsThePayAccountChosen() throws Exception {
        // office costs paid from SUM5202 move to 教育行政运行's office costs (SUM5701), once from the unit's account,
        // once from its imprest account: each outgoing voucher keeps its own
        DisplayPanel panel = open("115500701", "ZF2026-5203");
        assertEquals("录入成功！", enter(panel, "300", "SUM5701", "BAP001"));
        assertEquals("录入成功！", enter(panel, "200", "SUM5701", "BAP5F01"));
        assertEquals("[-200.0 11051, -300.0 11001]", TestDatabase.column("select pay_money || ' ' || bap_code from vw_pay_voucher"
                + " where fromctrlid = 'SUM5202' and pay_money in (-300, -200) order by 1", null).toString());
    }

    /** 录入 on the module: amount of SUM5202's paid office costs moves to the target quota, paid from the pay account. */
    static String enter(DisplayPanel panel, String amount, String target, String payAccount) throws Exception {
        press(panel, "录入");
        final PAAdjustSubjectDialog dialog = (PAAdjustSubjectDialog) DesktopModules.window(PAAdjustSubjectDialog.class);
        DesktopModules.fill(dialog, "预算单位：", "EN001");
        DesktopModules.click(dialog.getQtPanelTop(), "查询", false);
        final FTable top = dialog.getQtPanelTop().getSingleListPanel().getTable();
        assertTrue(DesktopModules.waitForCell(top, "6000.00"));
        DesktopModules.selectRowWith(top, "SUM5202");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { // a double click on the quota shows its payments
                JTable t = top.getTable();
                t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
            }
        });
        Window details = DesktopModules.window(PAPayDetailsOfPlanDialog.class);
        assertTrue(DesktopModules.waitForCell(details, "办公费"));
        type(DesktopModules.findCell(details, "办公费"), amount);
        DesktopModules.click((Container) details, "确定", false);
        DesktopModules.click(dialog.getQtPanelLow(), "查询", false);
        FTable low = dialog.getQtPanelLow().getSingleListPanel().getTable();
        assertTrue(DesktopModules.waitForCell(low, "6000.00"));
        DesktopModules.selectRowWith(low, target);
        type(low.getTable(), amount);
        DesktopModules.fill(dialog, "付款账户：", payAccount);
        DesktopModules.click(dialog, "确定", false);
        return answer(null);
    }

    /** Types the amount into the pay_money cell of the selected row, as a user does. */
    static void type(final JTable t, final String amount) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                t.editCellAt(Math.max(0, t.getSelectedRow()), t.getColumnModel().getColumnIndex("pay_money"));
                ((JTextComponent) t.getEditorComponent()).setText(amount);
                t.getCellEditor().stopCellEditing();
            }
        });
    }

    @Test
    public void adjustmentWithoutBudgetIsDeleted() throws Exception {
        DisplayPanel panel = open("115500702", "ZF2026-5206");
        select(panel, 0, "ZF2026-5206");
        press(panel, "删除");
        answer("是");
        assertEquals("删除成功！", answer(null));
        waitFor("[0/0]", "select b.is_valid || '/' || v.is_valid from pay_voucher_bill b, pay_voucher v"
                + " where v.voucher_bill_id = b.id and b.id = 'VB5206'");

        // 300.00 of the paid 900.00 moves from office to travel costs
        press(panel, "录入");
        PAAdjustSubjectNoBudgetDialog dialog = (PAAdjustSubjectNoBudgetDialog) DesktopModules
                .window(PAAdjustSubjectNoBudgetDialog.class);
        DesktopModules.click(dialog, "查询", false);
        assertTrue(DesktopModules.waitForCell(dialog, "900.00"));
        DesktopModules.selectRowWith(dialog.qtPanel.getSingleListPanel().getTable(), "SQ2026-5212");
        final JTable vouchers = dialog.qtPanel.getSingleListPanel().getTable().getTable();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                vouchers.dispatchEvent(new MouseEvent(vouchers, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
                        MouseEvent.BUTTON1));
            }
        });
        DesktopModules.fill(dialog.inputPanel, "经济分类：", "BSI002");
        DesktopModules.fill(dialog.inputPanel, "调整金额：", "300");
        DesktopModules.click(dialog, "确定", false);
        assertEquals("录入成功！", answer(null));
        assertEquals("[30211]", TestDatabase.column("select p.bsi_code from vw_pay_voucher m, vw_pay_voucher p"
                + " where m.old_pay_id = 'PV5212' and m.pay_money = -300 and p.voucher_bill_id = m.voucher_bill_id"
                + " and p.pay_money = 300", null).toString());
        List bill = TestDatabase.column("select b.bill_no from pay_voucher m, pay_voucher_bill b"
                + " where m.old_pay_id = 'PV5212' and b.id = m.voucher_bill_id", null);
        assertTrue(DesktopModules.waitForCell(panel, (String) bill.get(0)));
    }

    @Test
    public void imprestReimbursementIsSentOnAndRepealed() throws Exception {
        DisplayPanel panel = open("115500703", "ZF2026-5205");
        select(panel, 0, "ZF2026-5205");
        press(panel, "送审");
        assertEquals("送审成功！", answer(null));
        waitFor("[N002N003]", "select current_node_id || next_node_id from sys_wf_current_tasks where entity_id = 'PV5205'");

        select(panel, 0, "ZF2026-5207");
        press(panel, "作废");
        assertEquals("作废成功！", answer(null));
        waitFor("[0/0]", "select b.is_valid || '/' || v.is_valid from pay_voucher_bill b, pay_voucher v"
                + " where v.voucher_bill_id = b.id and b.id = 'VB5207'");

        // the imprest plan used up but not reimbursed is paid from a new ordinary plan
        press(panel, "强列支出");
        Window force = DesktopModules.window(PAImprestForcePayDialog.class);
        assertTrue(DesktopModules.waitForCell(force, "差旅费"));
        DesktopModules.click((Container) force, "列支", false);
        assertEquals("请选择强列支出的数据！", answer(null));
        DesktopModules.tick((FTable) DesktopModules.first((Container) force, FTable.class), "SUM5204");
        DesktopModules.click((Container) force, "列支", false);
        assertEquals("强列支出1条数据，成功1条数据！", answer(null));
        waitFor("[0.00]", "select use_money from gl_balance where sum_id = 'SUM5204'");
        assertEquals("[369]", TestDatabase.column("select billtype_code from pay_voucher"
                + " where fromctrlid = 'SUM5204' and pa_code = '002' and pay_money = -2400", null).toString());
        assertEquals("[265]", TestDatabase.column("select billtype_code from plan_voucher where sum_id = 'SUM5204'"
                + " and plan_money = -2400", null).toString());

        // the force-paid bill goes to the exchange with its plan bills
        List bill = TestDatabase.column("select b.bill_no from pay_voucher v, pay_voucher_bill b where v.fromctrlid = 'SUM5204'"
                + " and v.pa_code = '002' and b.id = v.voucher_bill_id", null);
        force.dispose();
        assertTrue(DesktopModules.waitForCell(panel, (String) bill.get(0)));
        DesktopModules.tick(panel.getOperationTable()[0], (String) bill.get(0));
        press(panel, "上传");
        assertEquals("共上传1条文件,成功上传文件1条！", answer(null));
        waitFor("[1/1]", "select count(a.id) || '/' || count(c.id) from plan_voucher p, plan_agent_bill a, plan_clear_bill c"
                + " where p.sum_id = 'SUM5204' and a.id = p.agent_bill_id and c.id = p.clear_bill_id"
                + " and a.export_date is not null and c.export_date is not null");
    }

    @Test
    public void theForcePayDialogHoldsTheModuleUntilItIsClosed() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115500703");
        final AbstractButton force = DesktopModules.button(panel.getToolbarPanel(), "强列支出");
        final boolean[] returned = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                force.doClick(0);
                returned[0] = true;
            }
        });
        assertNotNull(DesktopModules.window(PAImprestForcePayDialog.class));
        Thread.sleep(1000); // the caller of the modal dialog waits until it is closed
        assertFalse(returned[0]);
    }
}
