package com.milatec.pay.centerpay.ui;

import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.answer;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.open;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.press;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.select;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;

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

        press(panel, "录入");
        answer(null); // the plan bill type of the module's arguments
        assertNotNull(DesktopModules.window(PAAdjustSubjectDialog.class));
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

        press(panel, "录入");
        assertNotNull(DesktopModules.window(PAAdjustSubjectNoBudgetDialog.class));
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
    }
}
