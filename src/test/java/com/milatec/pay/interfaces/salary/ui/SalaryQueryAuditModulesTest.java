package com.milatec.pay.interfaces.salary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The salary query/audit modules (and the Henan one), opened as the desktop start opens them. */
public class SalaryQueryAuditModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void bothListThePayRequestsWaitingAtTheirNode() throws Exception {
        // PV0006 (SQ2026-0006) waits at the input node N002 of the pay voucher flow
        assertTrue(DesktopModules.waitForCell(DesktopModules.open("115513002"), "SQ2026-0006"));
        // 工资数据查询审核 lists the salary requests only (made by 工资发放, origin_model 2), not the pay request PV0006
        FModulePanel salary = DesktopModules.open("115512003");
        assertTrue(DesktopModules.waitForCell(salary, "SQ2026-6301"));
        assertNull(DesktopModules.findCell(salary, "SQ2026-0006"));
    }

    @Test
    public void deleteAndVoidWorkOnTheSalaryVouchersListed() throws Exception {
        String deleted = request("SI6311", "GZ6311");
        String made = request("SI6302", "GZ6302");
        FModulePanel panel = DesktopModules.open("115512003");
        assertTrue(DesktopModules.waitForCell(panel, made));
        Thread.sleep(1000); // the list is loaded again once the page panel has its size
        DesktopModules.selectCell(panel, deleted);
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals(Arrays.asList("确定是否删除1条数据?", "删除成功！"), DesktopModules.answer(2));
        // the voucher is void and off the flow, its salary row can be saved again
        assertEquals(Arrays.asList("0 0 0"), TestDatabase.column("select v.is_valid || ' ' || s.is_flag || ' ' || (select"
                + " count(*) from sys_wf_current_tasks where entity_id = v.id) from pay_voucher v, pay_salary_interface s"
                + " where v.voucher_no = ? and s.id = v.budget_id", new Object[] { deleted }));

        Thread.sleep(1000);
        DesktopModules.selectCell(panel, made);
        DesktopModules.click(panel.getToolbarPanel(), "作废", false);
        assertEquals(Arrays.asList("是否作废工资用款申请1条数据？ 作废后将不能撤销！", "作废成功！"), DesktopModules.answer(2));
        // the voucher goes, its salary row is marked for a new voucher and its plan is reversed
        assertEquals(Arrays.asList("5 支付申请作废 -1800"), TestDatabase.column("select s.is_flag || ' ' || s.remark || ' '"
                + " || p.plan_money from pay_salary_interface s, plan_voucher p where s.id = 'SI6302' and p.plan_id = s.id", null));
        assertEquals(Collections.emptyList(), TestDatabase.column(
                "select id from pay_voucher where budget_id = 'SI6302'", null));

        // 工资数据接口 lists it under 已作废, where 保存 makes its new voucher under a new id
        final SalaryInterfacePanel again = (SalaryInterfacePanel) DesktopModules.open("115512001");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                again.getCmbState().setValue("004");
                again.onJumpCurrentPage();
            }
        });
        assertTrue(DesktopModules.waitForCell(again, "GZ6302"));
        Thread.sleep(1000);
        DesktopModules.selectRowWith(again.getOperationTable()[0], "GZ6302");
        DesktopModules.click(again.getToolbarPanel(), "保存", false);
        assertEquals("生成并发送成功！", DesktopModules.answer(2).get(1));
        assertEquals(Arrays.asList("3 1"), TestDatabase.column("select s.is_flag || ' ' || v.is_valid from"
                + " pay_salary_interface s, pay_voucher v where s.voucher_no = 'GZ6302' and v.budget_id = s.id", null));

        // 工资数据查询审核(河南)'s 删除 takes the request SQ2026-5507 with its plan (PV5507) off the flow, and frees the quota
        DisplayPanel henan = (DisplayPanel) DesktopModules.open("115513002");
        DesktopModules.select(henan, 0, "SQ2026-5507");
        DesktopModules.click(henan.getToolbarPanel(), "删除", false);
        assertEquals(Arrays.asList("确定要将选中的1条数据删除吗？", "已删除！"), DesktopModules.answer(2));
        assertEquals(Arrays.asList("0 0 0 0 150.00"), TestDatabase.column("select (select count(*) from pay_voucher where"
                + " id = 'PV5507') || ' ' || (select count(*) from plan_voucher where id = 'PV5507') || ' ' || (select count(*)"
                + " from sys_wf_current_tasks where entity_id = 'PV5507') || ' ' || (select count(*) from gl_bus_voucher_detail"
                + " where vou_id = 'PV5507') || ' ' || use_money from gl_balance where sum_id = 'SUM5501'", null));
    }

    @Test
    public void henanRequestsGetTheirPayModeChanged() throws Exception {
        String made = request("SI6312", "GZ6312");
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115513002");
        assertTrue(DesktopModules.waitForCell(panel, made));
        DesktopModules.click(panel.getToolbarPanel(), "修改支付方式", false);
        assertEquals(Collections.singletonList("请选择要修改的支付申请！"), DesktopModules.answer(1));
        assertTrue(DesktopModules.modify(panel, made, "修改支付方式", "请选择结算方式", "结算方式", "1 "));
        // the request is paid 实拨 (code 1) now, drawing on that balance, and the change is logged at its node
        assertEquals(Collections.singletonList("1 SUM6303 N002 修改bap或pm"), TestDatabase.column("select v.pm_code || ' '"
                + " || d.fromctrlid || ' ' || l.node_id || ' ' || l.operation_remark from vw_pay_voucher v,"
                + " gl_bus_voucher_detail d, sys_wf_complete_tasks l where v.voucher_no = ? and d.vou_id = v.id"
                + " and l.entity_id = v.id and l.action_type_code = 'EDIT'", new Object[] { made }));
    }

    @Test
    public void aSalaryRequestGetsTheSalaryClearingAccount() throws Exception {
        assertTrue(DesktopModules.modify(DesktopModules.open("115512003"), "SQ2026-6301", "修改清算账户", "修改", "清算账户",
                "21901"));
        // the request draws on the salary budget through the salary clearing account now
        assertEquals(Collections.singletonList("21901 SUM6302"), TestDatabase.column("select v.bac_code || ' ' || d.fromctrlid"
                + " from vw_pay_voucher v, gl_bus_voucher_detail d where v.id = 'PV6301' and d.vou_id = v.id", null));
    }

    @Test
    public void bothRequestListsChangeTheRequestsPayAccount() throws Exception {
        String[] lists = { "115512003", "115513002" };
        for (int i = 0; i < lists.length; i++) {
            String made = request("SI631" + (3 + i), "GZ631" + (3 + i));
            assertTrue(DesktopModules.modify(DesktopModules.open(lists[i]), made, "修改付款账户", "请选择支付账户",
                    "财政零余额账户", "11901"));
            // the request's pay account is the salary account now, logged at its node
            assertEquals(lists[i], Collections.singletonList("11901 N002"), TestDatabase.column("select v.bap_code || ' '"
                    + " || l.node_id from vw_pay_voucher v, sys_wf_complete_tasks l where v.voucher_no = ?"
                    + " and l.entity_id = v.id and l.operation_remark = '修改bap或pm'", new Object[] { made }));
            DesktopModules.closeDialogs();
        }
    }

    /** A salary request of its own: the salary row (id, number; 1800) saved by 工资数据接口's 保存; its voucher_no. */
    private static String request(String id, String no) throws Exception {
        DesktopModules.frame();
        ((GeneralDAO) SessionUtil.getServerBean("generalDAO")).executeBySql("merge into pay_salary_interface (id,"
                + " voucher_no, set_year, rg_code, pay_money, remark, is_valid, is_flag, balance_type, en_id, en_code, en_name,"
                + " bs_id, bs_code, mk_id, pk_code) key (id) values (?, ?, 2026, '000000', 1800, '12月工资', 1, 0, 2, 'EN001',"
                + " '001', '市教育局', 'BS001', '2050101', 'MK001', '01')", new Object[] { id, no });
        SalaryInterfacePanel input = (SalaryInterfacePanel) DesktopModules.open("115512001");
        assertTrue(DesktopModules.waitForCell(input, no));
        Thread.sleep(1000); // the list is loaded again once the page panel has its size
        DesktopModules.selectRowWith(input.getOperationTable()[0], no);
        DesktopModules.click(input.getToolbarPanel(), "保存", false);
        assertEquals("生成并发送成功！", DesktopModules.answer(2).get(1));
        return (String) TestDatabase.column("select voucher_no from pay_voucher where budget_id = ?", new Object[] { id })
                .get(0);
    }
}
