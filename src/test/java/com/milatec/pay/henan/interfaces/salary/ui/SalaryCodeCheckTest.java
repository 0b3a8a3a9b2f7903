package com.milatec.pay.henan.interfaces.salary.ui;

import static com.milatec.pay.testsupport.DesktopModules.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * The code check of the Henan salary interface (115513001): a salary file pre-imported, 编码对照 pressed, and the
 * check dialog listing the row whose unit code (WS09) is not in comparison 001 (EN JY01, BS GN01).
 */
public class SalaryCodeCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The module as check() opened it, its list pre-imported. */
    private SalaryInterfacePanel panel;

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void listsTheRowWhoseCodeIsNotCompared() throws Exception {
        SalaryCodeCheckDialog dialog = check();
        assertTrue(DesktopModules.waitForCell(dialog, "GZ1002"));
        assertNull(DesktopModules.findCell(dialog, "GZ1001"));
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 -1 WS09"), rows());
    }

    @Test
    public void savesTheCorrectedCodeAndPassesTheNextCheck() throws Exception {
        final SalaryCodeCheckDialog dialog = check();
        assertTrue(DesktopModules.waitForCell(dialog, "GZ1002"));
        final FTable list = dialog.getOperationTable()[0];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.setValueAt("JY01", 0, "en_code");
            }
        });
        DesktopModules.click(dialog, "编码修改", false);
        for (int i = 0; i < 50 && !rows().contains("GZ1002 -1 JY01"); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 -1 JY01"), rows());
        DesktopModules.click(dialog, "编码对照", true);
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 1 001"), rows());
    }

    @Test
    public void aCheckUnderAnotherComparisonTakesThatComparisonsCodes() throws Exception {
        check();
        DesktopModules.closeDialogs();
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        String param = "update sys_module set param = replace(param, ?, ?) where module_id = '115513001'";
        dao.executeBySql(param, new Object[] { "cp_code@001", "cp_code@088" });
        try {
            check(); // comparison 088 maps WS09 to the unit 002
        } finally {
            dao.executeBySql(param, new Object[] { "cp_code@088", "cp_code@001" });
        }
        assertEquals(Arrays.asList("GZ1001 1 001", "GZ1002 1 002"), rows());
    }

    @Test
    public void budgetCheckRefusesToSaveWhileARowFailedIt() throws Exception {
        check();
        DesktopModules.closeDialogs();
        FModulePanel panel = DesktopModules.open("115513001");
        DesktopModules.click(panel, "指标检查", false);
        assertEquals(Arrays.asList("指标检查完毕,请按刷新显示结果！"), DesktopModules.answer(1));
        Container dialog = DesktopModules.dialog("指标检查界面");
        DesktopModules.click(dialog, "数据保存", false);
        // GZ1002 failed the code check, so no budget matched it (is_flag -2)
        assertTrue(DesktopModules.shows("错误", "有未通过指标检查的数据存在，请检查！"));
    }

    @Test
    public void budgetCheckMatchesTheBudgetAndSavesTheRequestsOfThePayeeAccount() throws Exception {
        generate();
        // its plan draws on the Henan salary budget (SUM6302); its request (361), paid to the agent bank's salary
        // account, waits at the input node in a bill of type 327
        assertEquals(Arrays.asList("SUM6302 3000 361 6222000000005901 N002 327"), TestDatabase.column("select p.fromctrlid"
                + " || ' ' || b.use_money || ' ' || v.billtype_code || ' ' || v.payee_account_no || ' ' || t.next_node_id"
                + " || ' ' || vb.billtype_code from plan_voucher p, gl_balance b, pay_voucher v, sys_wf_current_tasks t,"
                + " pay_voucher_bill vb where p.origin_model = 2 and b.sum_id = p.fromctrlid and v.budget_id = p.id"
                + " and t.entity_id = v.id and vb.id = v.voucher_bill_id", null));
        DesktopModules.closeDialogs();
        // 删除 on 工资数据查询审核(河南), which lists the request: request and plan go, the budget is free again
        String made = (String) TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '361'"
                + " and payee_account_no = '6222000000005901'", null).get(0);
        DisplayPanel list = (DisplayPanel) DesktopModules.open("115513002");
        assertTrue(DesktopModules.waitForCell(list, made));
        DesktopModules.selectRowWith(list.getOperationTable()[0], made);
        DesktopModules.click(list.getToolbarPanel(), "删除", false);
        assertEquals(Arrays.asList("确定要将选中的1条数据删除吗？", "已删除！"), DesktopModules.answer(2));
        assertEquals(Arrays.asList("0 0 0"), TestDatabase.column("select b.use_money || ' ' || (select count(*) from"
                + " plan_voucher where origin_model = 2) || ' ' || (select count(*) from pay_voucher where voucher_no = ?)"
                + " from gl_balance b where b.sum_id = 'SUM6302'", new Object[] { made }));
        // made again, the request gets its pay account and pay mode changed on 工资数据查询审核(河南): it draws on the
        // control its plan's booking made, so the budget holds its money once and the plan keeps its line
        generate();
        DesktopModules.closeDialogs();
        made = (String) TestDatabase.column("select voucher_no from pay_voucher where billtype_code = '361'"
                + " and payee_account_no = '6222000000005901'", null).get(0);
        assertTrue(DesktopModules.modify(DesktopModules.open("115513002"), made, "修改付款账户", "请选择支付账户", "财政零余额账户",
                "11901"));
        assertEquals(Arrays.asList("修改成功！"), DesktopModules.answer(1));
        assertTrue(DesktopModules.modify(DesktopModules.open("115513002"), made, "修改支付方式", "请选择结算方式", "结算方式", "1 "));
        assertEquals(Arrays.asList("修改成功！"), DesktopModules.answer(1));
        assertEquals(Arrays.asList("11901 1 3000"), TestDatabase.column("select v.bap_code || ' ' || v.pm_code || ' '"
                + " || b.use_money from vw_pay_voucher v, gl_balance b where v.voucher_no = ? and b.sum_id = 'SUM6302'",
                new Object[] { made }));
        assertEquals(Arrays.asList("361 plan 3000", "381 SUM6302 3000"), TestDatabase.column("select d.billtype_code"
                + " || ' ' || decode(d.fromctrlid, v.budget_id, 'plan', d.fromctrlid) || ' ' || d.money from"
                + " gl_bus_voucher_detail d, pay_voucher v where v.voucher_no = ? and d.vou_id in (v.id, v.budget_id)"
                + " order by d.billtype_code", new Object[] { made }));
        DesktopModules.closeDialogs();
        // the request's bill is listed on 工资支付凭证单(河南): its pay account changed, then 取消生成 deletes it, its
        // request leaves the flow with it and waits for a bill again
        String[] bill = ((String) TestDatabase.column("select b.bill_no || ' ' || b.id from pay_voucher_bill b, pay_voucher v"
                + " where v.voucher_bill_id = b.id and v.payee_account_no = '6222000000005901'", null).get(0)).split(" ");
        DisplayPanel bills = (DisplayPanel) DesktopModules.open("115513003");
        assertTrue(DesktopModules.waitForCell(bills, bill[0]));
        DesktopModules.click(bills.getToolbarPanel(), "取消生成", false);
        assertEquals(Arrays.asList("请选择要撤销打印的数据！"), DesktopModules.answer(1));
        assertTrue(DesktopModules.modify(bills, bill[0], "修改付款账户", "请选择支付账户", "财政零余额账户", "11901"));
        DesktopModules.answer(1);
        DesktopModules.selectRowWith(bills.getOperationTable()[0], bill[0]);
        DesktopModules.click(bills.getToolbarPanel(), "取消生成", false);
        assertEquals(Arrays.asList("撤销成功！"), DesktopModules.answer(1));
        assertEquals(Arrays.asList("0 0 1"), TestDatabase.column("select (select count(*) from pay_voucher_bill where id = ?)"
                + " || ' ' || (select count(*) from sys_wf_current_tasks where bill_id = ? or entity_id = ?) || ' ' || count(*)"
                + " from pay_voucher where billtype_code = '361' and payee_account_no = '6222000000005901'"
                + " and voucher_bill_id is null", new Object[] { bill[1], bill[1], bill[1] }));
    }

    @Test
    public void deleteOnTheSalaryBillsTakesTheBillWithItsRequestsAndPlans() throws Exception {
        generate();
        DesktopModules.closeDialogs();
        String[] made = ((String) TestDatabase.column("select b.bill_no || ' ' || b.id || ' ' || v.id || ' ' || v.budget_id"
                + " from pay_voucher_bill b, pay_voucher v where v.voucher_bill_id = b.id"
                + " and v.payee_account_no = '6222000000005901'", null).get(0)).split(" ");
        DisplayPanel bills = (DisplayPanel) DesktopModules.open("115513003");
        assertTrue(DesktopModules.waitForCell(bills, made[0]));
        DesktopModules.selectRowWith(bills.getOperationTable()[0], made[0]);
        DesktopModules.press(bills, "删除");
        assertEquals(Arrays.asList("是否确认要删除1条数据?", "删除成功！"), DesktopModules.answer(2));
        // bill, request and plan gone, no task left
        assertEquals(Arrays.asList("0 0 0 0"), TestDatabase.column("select (select count(*) from pay_voucher_bill where id = ?)"
                + " || ' ' || (select count(*) from pay_voucher where id = ?) || ' ' || (select count(*) from"
                + " sys_wf_current_tasks where bill_id = ? or entity_id = ?) || ' ' || count(*) from plan_voucher where id = ?",
                new Object[] { made[1], made[2], made[1], made[2], made[3] }));
    }

    /** Pre-imports a salary row, runs 指标检查 and 重新检查 and saves its requests (数据保存) to the salary account 901. */
    private void generate() throws Exception {
        check("origin_date^工资月份\n", "GZ1101^JY01^GN01^3000^2026-12\n");
        DesktopModules.closeDialogs();
        DesktopModules.click(panel, "指标检查", false);
        assertEquals(Arrays.asList("指标检查完毕,请按刷新显示结果！"), DesktopModules.answer(1));
        SalaryBudgetCheckDialog dialog = (SalaryBudgetCheckDialog) DesktopModules.dialog("指标检查界面");
        DesktopModules.click(dialog, "重新检查", false); // 匹配指标
        assertEquals(Arrays.asList("是否确定删除加速查询指标表,重新匹配指标?", "重新匹配指标完毕，请重新刷新界面！"),
                DesktopModules.answer(2));
        DesktopModules.click(dialog, "界面刷新", false);
        assertTrue(DesktopModules.waitForCell(dialog, "GZ1101"));
        DesktopModules.click((Container) dialog.getQueryPanel().getSubControl("payee_account_id"), "...", false);
        Container tree = DesktopModules.dialog("收款账户");
        DesktopModules.selectRow((JTree) DesktopModules.first(tree, JTree.class), "901");
        DesktopModules.click(tree, "确定", true);
        DesktopModules.click(dialog, "数据保存", false);
        assertEquals(Arrays.asList("生成成功！"), DesktopModules.answer(1));
    }

    private SalaryCodeCheckDialog check() throws Exception {
        return check("", "GZ1001^JY01^GN01^1000\nGZ1002^WS09^GN01^2000\n");
    }

    /** Opens the module, pre-imports a salary file (more columns, its lines) and opens the check dialog and runs its check. */
    private SalaryCodeCheckDialog check(String columns, String lines) throws Exception {
        write(folder.getRoot(), "structure.txt", "voucher_no^凭证号\nen_code^单位编码\nbs_code^功能分类\npay_money^实发工资\n" + columns);
        write(folder.getRoot(), "codeCheck.txt", "@en_code\nJY01^教育局\n");
        final File data = write(folder.getRoot(), "salary.txt", lines);
        panel = (SalaryInterfacePanel) DesktopModules.open("115513001");
        DesktopModules.click(panel, "打开文件..", false);
        DesktopModules.choose(data);
        DesktopModules.click(panel, "预导入", true);
        DesktopModules.click(panel, "编码对照", false);
        final Container dialog = DesktopModules.dialog("编码检查界面");
        DesktopModules.click(dialog, "编码对照", true);
        return (SalaryCodeCheckDialog) dialog;
    }

    private static List rows() throws Exception {
        return TestDatabase.column("select voucher_no || ' ' || is_flag || ' ' || en_code from pay_salary_data"
                + " order by voucher_no", null);
    }
}
