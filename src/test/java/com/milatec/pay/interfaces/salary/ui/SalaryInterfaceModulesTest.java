package com.milatec.pay.interfaces.salary.ui;

import static com.milatec.pay.testsupport.DesktopModules.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.framework.systemmanager.MainFrame;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The salary interface modules (工资数据接口 and its import), worked through their toolbars. */
public class SalaryInterfaceModulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void modifyTurnsTheSalaryCodesIntoThePaySystemsCodes() throws Exception {
        DesktopModules.frame();
        MainFrame.signIn(); // the desktop's user (the bank service signs in its own)
        // the Henan salary interface's pre-import empties pay_salary_interface: the seeded row again, as imported
        ((GeneralDAO) SessionUtil
                .getServerBean("generalDAO")).executeBySql("merge into pay_salary_interface (id, voucher_no, set_year,"
                + " rg_code, pay_money, remark, is_valid, is_flag, en_id, en_code, en_name, bs_code, pk_code) key (id)"
                + " values ('SI6202', 'GZ6202', 2026, '000000', 4200.00, '11月津贴', 1, 0, null, 'JY01', '教育局', 'GN01', '01')");
        SalaryInterfacePanel panel = (SalaryInterfacePanel) DesktopModules.open("115512001");
        assertTrue(DesktopModules.waitForCell(panel, "GZ6202"));
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        assertTrue(DesktopModules.shows("错误", "请选择要修改的数据！"));
        DesktopModules.closeDialogs();
        Thread.sleep(1000); // the list is loaded again once the page panel has its size
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "GZ6202");
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        assertTrue(DesktopModules.shows("提示", "是否确定修改1条数据?"));
        DesktopModules.click(DesktopModules.dialog("提示"), "是", false);
        assertTrue(DesktopModules.shows("提示", "修改成功！"));
        assertEquals(Collections.singletonList("EN001 001 2050101"), TestDatabase.column(
                "select en_id || ' ' || en_code || ' ' || bs_code from pay_salary_interface where id = 'SI6202'", null));
    }

    @Test
    public void importOpensWhenNoDefaultRuleHasItsDefaultCode() throws Exception {
        final MainFrame frame = DesktopModules.frame();
        final XMLData module = MainFrame.findModule("115512002");
        module.put("param", ((String) module.get("param")).replace("defaultCode@001", "defaultCode@009"));
        final FModulePanel[] panel = new FModulePanel[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                panel[0] = frame.openModule(module);
            }
        });
        assertEquals("[]", DesktopModules.answer(1).toString()); // no error box
        assertTrue(DesktopModules.button(panel[0], "打开文件") != null);
    }

    @Test
    public void importReadsTheFileThenSavesVoidsAndDeletesImportedRows() throws Exception {
        write(folder.getRoot(), "structure.txt",
                "分隔符,\n1^voucher_no^凭证号\n2^en_code^单位编码\n3^bs_code^功能分类\n4^pay_money^实发工资\n"
                + "5^pk_code^支付类型\n6^payee_account_name^收款人\n7^mk_id^资金性质\n8^balance_type^发放方式\n");
        final File data = write(folder.getRoot(), "salary.txt", "GZ6211,JY01,GN01,3000,01,市教育局工资户,MK001,2\n"
                + "GZ6212,WS09,GN01,2000,01,市卫生局工资户,MK001,2\nGZ6213,JY01,GN01,1000,01,市教育局工资户,MK001,2\n"
                + "GZ6214,JY01,GN01,500,01,市教育局工资户,MK001,2\n");
        final TestSalaryInterfacePanel panel = (TestSalaryInterfacePanel) DesktopModules.open("115512002");
        DesktopModules.click(panel, "打开文件", false);
        DesktopModules.choose(data);
        DesktopModules.click(panel, "预导入", true);
        // GZ6211's codes are in comparison 001, GZ6212's unit WS09 is not: it stays in the error list
        assertTrue(DesktopModules.waitForCell(panel, "GZ6211"));
        assertTrue(DesktopModules.waitForCell(panel, "GZ6212"));
        assertEquals(Arrays.asList("EN001 3000 1"), TestDatabase.column(
                "select en_id || ' ' || pay_money || ' ' || is_valid from pay_salary_interface where voucher_no = 'GZ6211'", null));

        Thread.sleep(1000); // the list is loaded again once the page panel has its size
        FTable list = ((TestSalaryInterfacePanel) panel).getOperationTable()[0];
        DesktopModules.tick(list, "GZ6211"); // 保存 takes the rows that passed 指标检查 (uiparam {1(1)})
        showTab(panel, 1);
        assertTrue(DesktopModules.waitForCell(panel.topPanel, "GZ6211"));
        showTab(panel, 0);
        Thread.sleep(1000);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals(Arrays.asList("是否确认生成" + checked() + "条支付申请数据？", "生成并发送成功！"), DesktopModules.answer(2));
        // paid by plan: its voucher (授权支付凭证) draws on the salary balance and waits at the first node
        assertEquals(Arrays.asList("362 CCID6301 3000 N002"), TestDatabase.column("select v.billtype_code || ' ' || v.ccid"
                + " || ' ' || v.pay_money || ' ' || t.next_node_id from pay_voucher v, pay_salary_interface s,"
                + " sys_wf_current_tasks t where v.budget_id = s.id and t.entity_id = v.id and s.voucher_no = 'GZ6211'", null));

        DesktopModules.selectRowWith(list, "GZ6213");
        DesktopModules.click(panel.getToolbarPanel(), "作废", false);
        assertTrue(DesktopModules.shows("提示", "是否确认要作废1条数据?"));
        DesktopModules.click(DesktopModules.dialog("提示"), "是", false);
        assertTrue(DesktopModules.shows("提示", "作废成功！"));
        assertEquals(Collections.singletonList("0"), TestDatabase.column(
                "select is_valid from pay_salary_interface where voucher_no = 'GZ6213'", null));
        DesktopModules.closeDialogs();

        Thread.sleep(1000);
        DesktopModules.selectRowWith(list, "GZ6214");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals(Arrays.asList("是否确定删除1条数据", "删除成功！"), DesktopModules.answer(2));
        assertEquals(Collections.emptyList(), TestDatabase.column(
                "select id from pay_salary_interface where voucher_no = 'GZ6214'", null));
    }

    @Test
    public void budgetCheckSplitsTheTickedRowsByTheSalaryBudget() throws Exception {
        write(folder.getRoot(), "structure.txt", "分隔符,\n1^voucher_no^凭证号\n2^en_code^单位编码\n3^bs_code^功能分类\n"
                + "4^pay_money^实发工资\n5^pk_code^支付类型\n6^balance_type^发放方式\n");
        File data = write(folder.getRoot(), "salary.txt", "GZ6221,JY01,GN01,3000,01,2\nGZ6222,JY01,GN02,2000,01,2\n");
        final TestSalaryInterfacePanel panel = (TestSalaryInterfacePanel) DesktopModules.open("115512002");
        DesktopModules.click(panel, "打开文件", false);
        DesktopModules.choose(data);
        DesktopModules.click(panel, "预导入", true);
        assertTrue(DesktopModules.waitForCell(panel, "GZ6222"));
        showTab(panel, 1);
        assertEquals("[请选择要对应指标的数据！]", DesktopModules.answer(1).toString());
        showTab(panel, 0); // lists the rows again
        Thread.sleep(1000);
        DesktopModules.waitForLoaders();
        final FTable list = panel.getOperationTable()[0];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < list.getRowCount(); r++) {
                    list.setCheckBoxSelectedAtRow(r, String.valueOf(list.getDataByIndex(r).get("voucher_no")).startsWith("GZ622"));
                }
            }
        });
        showTab(panel, 1);
        assertTrue(DesktopModules.waitForCell(panel.lowPanel, "GZ6222"));
        Map passed = (Map) panel.topPanel.getData().get(0);
        // the other tests' saves draw on SUM8001 (the checked rows' budget)
        assertEquals("[1, GZ6221, SUM8001, 360000.00, " + TestDatabase.column("select avi_money - minus_money - use_money"
                + " from gl_balance where sum_id = 'SUM8001'", null).get(0) + "]", Arrays.asList(new Object[] { panel.topPanel.getData().size(),
                passed.get("voucher_no"), passed.get("fromctrlid"), passed.get("avi_money"), passed.get("canuse_money") }).toString());
        assertEquals(1, panel.lowPanel.getData().size());
    }

    @Test
    public void twoPassingRowsBothShowUnderThePassListWithTheBudgetsMoney() throws Exception {
        TestSalaryInterfacePanel panel = check("GZ8201,JY01,GN01,1800.00,01,MK001,2\nGZ8202,JY01,GN01,2345.60,01,MK001,2\n");
        assertTrue(DesktopModules.waitForCell(panel.topPanel, "GZ8202"));
        assertTrue(DesktopModules.waitForCell(panel.topPanel, "GZ8201"));
        assertTrue(DesktopModules.waitForCell(panel.topPanel, "360000.00")); // 已生效计划 / 可用金额 of SUM8001
        JTable shown = (JTable) DesktopModules.first(panel.topPanel, JTable.class);
        String titles = "";
        for (int k = 0; k < shown.getColumnCount(); k++) {
            titles += " " + shown.getColumnName(k);
        }
        assertTrue(titles, titles.endsWith("备注 已生效计划 已用金额 可用金额"));
        assertEquals(Arrays.asList("1 SUM8001", "1 SUM8001"), TestDatabase.column("select is_flag || ' ' || fromctrlid"
                + " from pay_salary_interface where voucher_no in ('GZ8201', 'GZ8202')", null));
    }

    @Test
    public void saveMakesTheRequestsOfTheCheckedRows() throws Exception {
        TestSalaryInterfacePanel panel = check("GZ8211,JY01,GN01,1200.00,01,MK001,2\n");
        assertTrue(DesktopModules.waitForCell(panel.topPanel, "GZ8211"));
        showTab(panel, 0);
        Thread.sleep(1000);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals(Arrays.asList("是否确认生成" + checked() + "条支付申请数据？", "生成并发送成功！"), DesktopModules.answer(2));
        assertEquals(Arrays.asList("3 362 CCID6301 1200.00 N002"), TestDatabase.column("select s.is_flag || ' ' ||"
                + " v.billtype_code || ' ' || v.ccid || ' ' || v.pay_money || ' ' || t.next_node_id from pay_voucher v,"
                + " pay_salary_interface s, sys_wf_current_tasks t where v.budget_id = s.id and t.entity_id = v.id"
                + " and s.voucher_no = 'GZ8211'", null));
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals("[没有查询到要生成的数据或有未通过指标检查的数据！]", DesktopModules.answer(1).toString());
    }

    @Test
    public void saveOfABudgetRowMakesItsPlanAndRequest() throws Exception {
        TestSalaryInterfacePanel panel = check("GZ8221,JY01,GN01,1500.00,01,MK001,1,SUM8001\n");
        assertTrue(DesktopModules.waitForCell(panel.topPanel, "GZ8221"));
        showTab(panel, 0);
        Thread.sleep(1000);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals(Arrays.asList("是否确认生成" + checked() + "条支付申请数据？", "生成并发送成功！"), DesktopModules.answer(2));
        // its plan, booked on SUM8001, sent on its agent and clear bills; its request (授权支付凭证) on the plan, at N002
        assertEquals(Arrays.asList("1500.00 SUM8001 1 1 362 1500.00 N002"), TestDatabase.column("select p.plan_money || ' '"
                + " || p.fromctrlid || ' ' || a.export_num || ' ' || c.export_num || ' ' || v.billtype_code || ' ' || v.pay_money"
                + " || ' ' || t.next_node_id from pay_salary_interface s, plan_voucher p, plan_agent_bill a, plan_clear_bill c,"
                + " pay_voucher v, sys_wf_current_tasks t where s.voucher_no = 'GZ8221' and p.id = s.id and a.id = p.agent_bill_id"
                + " and c.id = p.clear_bill_id and v.fromctrlid = p.toctrlid and t.entity_id = v.id", null));
    }

    /** Imports the rows (voucher_no, unit, function, money, pay type, fund nature, 发放方式[, budget_id]), ticks them, checks them. */
    private TestSalaryInterfacePanel check(String rows) throws Exception {
        write(folder.getRoot(), "structure.txt", "分隔符,\n1^voucher_no^凭证号\n2^en_code^单位编码\n3^bs_code^功能分类\n"
                + "4^pay_money^实发工资\n5^pk_code^支付类型\n6^mk_id^资金性质\n7^balance_type^发放方式\n"
                + (rows.indexOf("SUM") > 0 ? "8^budget_id^指标\n" : ""));
        File data = write(folder.getRoot(), "salary.txt", rows);
        final TestSalaryInterfacePanel panel = (TestSalaryInterfacePanel) DesktopModules.open("115512002");
        DesktopModules.click(panel, "打开文件", false);
        DesktopModules.choose(data);
        DesktopModules.click(panel, "预导入", true);
        assertTrue(DesktopModules.waitForCell(panel, rows.substring(0, 6)));
        showTab(panel, 1);
        assertEquals("[请选择要对应指标的数据！]", DesktopModules.answer(1).toString());
        showTab(panel, 0); // lists the rows again
        Thread.sleep(1000);
        DesktopModules.waitForLoaders();
        final FTable list = panel.getOperationTable()[0];
        final String prefix = rows.substring(0, 5);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < list.getRowCount(); r++) {
                    list.setCheckBoxSelectedAtRow(r, String.valueOf(list.getDataByIndex(r).get("voucher_no")).startsWith(prefix));
                }
            }
        });
        showTab(panel, 1);
        return panel;
    }

    /** The rows checked and not yet saved (is_flag 1), which 保存 takes. */
    private static Object checked() throws Exception {
        return TestDatabase.column("select count(*) from pay_salary_interface where is_flag = 1", null).get(0);
    }

    private static void showTab(final TestSalaryInterfacePanel panel, final int index) {
        SwingUtilities.invokeLater(new Runnable() { // a refusal shows a modal box
            public void run() {
                panel.tabPanel.setSelectedIndex(index);
            }
        });
    }
}
