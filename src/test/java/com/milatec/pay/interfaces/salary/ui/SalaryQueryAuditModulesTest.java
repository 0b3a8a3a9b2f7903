package com.milatec.pay.interfaces.salary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The salary query/audit modules (and the Henan one), opened as the desktop start opens them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // PV6301 is changed before it is deleted
public class SalaryQueryAuditModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void bothListThePayRequestsWaitingAtTheirNode() throws Exception {
        String[] modules = { "115513002" };
        for (int i = 0; i < modules.length; i++) {
            FModulePanel panel = DesktopModules.open(modules[i]);
            assertNotNull(panel);
            // PV0006 (SQ2026-0006) waits at the input node N002 of the pay voucher flow
            assertTrue("module " + modules[i], DesktopModules.waitForCell(panel, "SQ2026-0006"));
        }
        // 工资数据查询审核 lists the salary requests only (made by 工资发放, origin_model 2), not the pay request PV0006
        FModulePanel salary = DesktopModules.open("115512003");
        Thread.sleep(3000);
        List rows = ((SalaryQueryAuditPanel) salary).getOperationTable()[0].getData();
        for (int i = 0; i < rows.size(); i++) {
            assertEquals("2", String.valueOf(((Map) rows.get(i)).get("origin_model")));
        }
    }

    @Test
    public void deleteAndVoidWorkOnTheSalaryVouchersListed() throws Exception {
        DesktopModules.frame();
        // the Henan pre-import empties pay_salary_interface: the salary rows of the vouchers again
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        String merge = "merge into pay_salary_interface (id, voucher_no, set_year, rg_code, pay_money, remark, is_valid,"
                + " is_flag, balance_type, en_id, en_code, en_name, bs_id, bs_code, mk_id, pk_code) key (id)"
                + " values (?, ?, 2026, '000000', ?, '12月工资', 1, ?, 2, 'EN001', '001', '市教育局', 'BS001', '2050101', 'MK001', '01')";
        dao.executeBySql(merge, new Object[] { "SI6301", "GZ6301", new BigDecimal("2600"), new Integer(3) });
        dao.executeBySql(merge, new Object[] { "SI6302", "GZ6302", new BigDecimal("1800"), new Integer(0) });
        // a salary voucher made through 工资数据接口's 保存
        SalaryInterfacePanel input = (SalaryInterfacePanel) DesktopModules.open("115512001");
        assertTrue(DesktopModules.waitForCell(input, "GZ6302"));
        Thread.sleep(1000); // the list is loaded again once the page panel has its size
        DesktopModules.selectRowWith(input.getOperationTable()[0], "GZ6302");
        DesktopModules.click(input.getToolbarPanel(), "保存", false);
        assertEquals("生成并发送成功！", DesktopModules.answer(2).get(1));
        String made = (String) TestDatabase.column("select voucher_no from pay_voucher where budget_id = 'SI6302'", null).get(0);

        FModulePanel panel = DesktopModules.open("115512003");
        assertTrue(DesktopModules.waitForCell(panel, made));
        Thread.sleep(1000); // the list is loaded again once the page panel has its size
        DesktopModules.selectCell(panel, "SQ2026-6301");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals(Arrays.asList("确定是否删除1条数据?", "删除成功！"), DesktopModules.answer(2));
        // the voucher is void and off the flow, its salary row can be saved again
        assertEquals(Arrays.asList("0 0"), TestDatabase.column("select v.is_valid || ' ' || s.is_flag from pay_voucher v,"
                + " pay_salary_interface s where v.id = 'PV6301' and s.id = v.budget_id", null));
        assertEquals(Collections.emptyList(), TestDatabase.column(
                "select task_id from sys_wf_current_tasks where entity_id = 'PV6301'", null));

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
        final SalaryInterfacePanel again = input;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                again.getCmbState().setValue("004");
                again.onJumpCurrentPage();
            }
        });
        assertTrue(DesktopModules.waitForCell(input, "GZ6302"));
        Thread.sleep(1000);
        DesktopModules.selectRowWith(input.getOperationTable()[0], "GZ6302");
        DesktopModules.click(input.getToolbarPanel(), "保存", false);
        assertEquals("生成并发送成功！", DesktopModules.answer(2).get(1));
        assertEquals(Arrays.asList("3 1"), TestDatabase.column("select s.is_flag || ' ' || v.is_valid from"
                + " pay_salary_interface s, pay_voucher v where s.voucher_no = 'GZ6302' and v.budget_id = s.id", null));
    }

    @Test
    public void henanRequestsGetTheirPayModeChanged() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115513002");
        assertTrue(DesktopModules.waitForCell(panel, "SQ2026-0006"));
        DesktopModules.click(panel.getToolbarPanel(), "修改支付方式", false);
        assertEquals(Collections.singletonList("请选择要修改的支付申请！"), DesktopModules.answer(1));
        modify(panel, "SQ2026-0006", "修改支付方式", "请选择结算方式", "结算方式", "0 ");
        // the request keeps its pay mode (集中支付, code 0) and the change is logged at its node
        assertEquals(Collections.singletonList("0 N002 修改bap或pm"), TestDatabase.column("select v.pm_code || ' ' || l.node_id"
                + " || ' ' || l.operation_remark from vw_pay_voucher v, sys_wf_complete_tasks l where v.id = 'PV0006'"
                + " and l.entity_id = v.id and l.action_type_code = 'EDIT'", null));
    }

    @Test
    public void aSalaryRequestGetsTheSalaryClearingAccount() throws Exception {
        modify(DesktopModules.open("115512003"), "SQ2026-6301", "修改清算账户", "修改", "清算账户", "21901");
        // the request draws on the salary budget through the salary clearing account now
        assertEquals(Collections.singletonList("21901 SUM6302"), TestDatabase.column("select v.bac_code || ' ' || d.fromctrlid"
                + " from vw_pay_voucher v, gl_bus_voucher_detail d where v.id = 'PV6301' and d.vou_id = v.id", null));
    }

    @Test
    public void bothRequestListsChangeTheRequestsPayAccount() throws Exception {
        String[][] cases = { { "115512003", "SQ2026-6301", "PV6301" }, { "115513002", "SQ2026-6301", "PV6301" } };
        for (int i = 0; i < cases.length; i++) {
            modify(DesktopModules.open(cases[i][0]), cases[i][1], "修改付款账户", "请选择支付账户", "财政零余额账户", "11901");
            // the change is logged at the request's node (the pay account is no element of COA001: its ccid stays)
            assertTrue(TestDatabase.column("select node_id from sys_wf_complete_tasks where entity_id = ?"
                    + " and operation_remark = '修改bap或pm'", new Object[] { cases[i][2] }).contains("N002"));
            DesktopModules.closeDialogs();
        }
    }

    /** Selects the listed row, presses the button and chooses the code in the tree of the dialog it opens. */
    public static void modify(FModulePanel module, String row, String button, String title, String tree, String code)
            throws Exception {
        DisplayPanel panel = (DisplayPanel) module;
        assertTrue(DesktopModules.waitForCell(panel, row));
        DesktopModules.selectRowWith(panel.getOperationTable()[0], row);
        DesktopModules.click(panel.getToolbarPanel(), button, false);
        Container dialog = DesktopModules.dialog(title);
        DesktopModules.click(dialog, "...", false);
        Container choose = DesktopModules.dialog(tree);
        DesktopModules.selectRow((JTree) DesktopModules.first(choose, JTree.class), code);
        DesktopModules.click(choose, "确定", true);
        DesktopModules.click(dialog, "确定", false);
        assertTrue(button, DesktopModules.shows("提示", "修改成功！"));
    }
}
