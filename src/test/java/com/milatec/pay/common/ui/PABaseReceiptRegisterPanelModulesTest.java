package com.milatec.pay.common.ui;

import static com.milatec.pay.testsupport.DesktopModules.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.ClearBillModulesTest;
import com.milatec.pay.centerpay.ui.PAModifyBacDialog;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;

/**
 * The eight receipt-register modules on PABaseReceiptRegisterPanel, opened as the desktop start opens them: each
 * lists the receipts of its own data type, and each register button of its toolbar registers the receipt ticked in
 * the check column; the bank bill buttons work on the bills of their 已处理 lists (seed rows in
 * db/46-receipts.sql).
 */
public class PABaseReceiptRegisterPanelModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void eachRegisterListsOnlyItsDataTypeAndShowsTheDetails() throws Exception {
        // HD2026-0001 is a 301 receipt: the 310 refund register (115500215) leaves it out
        PABaseReceiptRegisterPanel refunds = (PABaseReceiptRegisterPanel) DesktopModules.open("115500215");
        assertTrue(DesktopModules.waitForCell(refunds.getTopTable(), "HD2026-0003"));
        assertTrue(DesktopModules.findCell(refunds.getTopTable(), "HD2026-0001") == null);

        final PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500211");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-0001"));
        assertTrue(DesktopModules.findCell(panel.getTopTable(), "HD2026-0003") == null);
        assertTrue("the list has its check column", panel.getTopTable().getIsCheck());
        DesktopModules.waitForLoaders(); // the list's second load would replace the row selected
        final JTable top = DesktopModules.findCell(panel.getTopTable(), "HD2026-0001");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < top.getRowCount(); r++) {
                    for (int c = 0; c < top.getColumnCount(); c++) {
                        if ("HD2026-0001".equals(String.valueOf(top.getValueAt(r, c)))) {
                            top.setRowSelectionInterval(r, r);
                        }
                    }
                }
            }
        });
        // HD2026-0001's details: the vouchers paid to accounts ...003 and ...004
        assertTrue(DesktopModules.waitForCell(panel.getLowTable(), "6222000000000003"));
        assertTrue(DesktopModules.findCell(panel.getLowTable(), "6222000000000004") != null);
        assertFalse(DesktopModules.findCell(panel.getLowTable(), "6222000000000005") != null);
    }

    @Test
    public void everyRegisterButtonRegistersTheTickedReceipt() throws Exception {
        // module, button, receipt, one of its vouchers, the bank's pay date
        String[][] registers = { { "115500210", "接收", "HD2026-4601", "PV04601", "2026-03-11" },
                { "115500211", "回单登记", "HD2026-4611", "PV04611", "2026-03-11" },
                { "115500211", "退款回单登记", "HD2026-4612", "PV04613", "2026-03-12" },
                { "115500212", "回单登记", "HD2026-4621", "PV04621", "2026-03-11" },
                { "115500213", "回单登记", "HD2026-4631", "PV04631", "2026-03-11" },
                { "115500213", "退款回单登记", "HD2026-4632", "PV04633", "2026-03-12" },
                { "115500214", "回单登记", "HD2026-4641", "PV04641", "2026-03-11" },
                { "115500214", "退款回单登记", "HD2026-4642", "PV04643", "2026-03-12" },
                { "115500215", "退款接收", "HD2026-4652", "PV04652", "2026-03-12" },
                { "115500216", "回单登记", "HD2026-4661", "PV04661", "2026-03-11" },
                { "115500217", "回单登记", "HD2026-0002", "PV04671", "2026-02-11" },
                { "115500217", "工资回单登记", "HD2026-4672", "PV04672", "2026-03-11" } };
        for (int i = 0; i < registers.length; i++) {
            String[] r = registers[i];
            PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open(r[0]);
            assertTrue(r[0] + " lists " + r[2], DesktopModules.waitForCell(panel.getTopTable(), r[2]));
            tick(panel.getTopTable(), r[2]);
            DesktopModules.click(panel.getToolbarPanel(), r[1], false);
            String answer = answer(null);
            assertTrue(r[0] + " " + r[1] + ": " + answer, answer.endsWith("成功！"));
            assertEquals(r[0] + " " + r[1], Arrays.asList(new String[] { r[4] }), TestDatabase.column(
                    "select pay_date from pay_voucher where id = ?", new Object[] { r[3] }));
            assertEquals(Arrays.asList(new String[] { "N003-N004" }), TestDatabase.column(
                    "select current_node_id || '-' || next_node_id from sys_wf_end_tasks where entity_id = ?",
                    new Object[] { r[3] }));
            assertEquals(Collections.EMPTY_LIST, TestDatabase.column(
                    "select id from pay_bill_interface where bill_no = ?", new Object[] { r[2] }));
        }
        // 修改清算账户 of a bill registered: the bill and its voucher take the account, the voucher stays on its quota
        List used = TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM0002'", null);
        DisplayPanel done = openDone("115500211", "ZF2026-4611");
        tick(done.getOperationTable()[0], "ZF2026-4611");
        DesktopModules.press(done, "修改清算账户");
        Window dialog = DesktopModules.window(PAModifyBacDialog.class);
        DesktopModules.fill(dialog, "清算账户:", "BAC001");
        DesktopModules.click(dialog, "确定", false);
        assertEquals("修改成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "BAC001 BAC001 SUM0002" }), TestDatabase.column("select b.bac_id || ' '"
                + " || v.bac_id || ' ' || d.fromctrlid from vw_pay_voucher_bill b, vw_pay_voucher v, gl_bus_voucher_detail d"
                + " where b.id = 'VB4611' and v.voucher_bill_id = b.id and d.vou_id = v.id", null));
        assertEquals(used, TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM0002'", null));
    }

    @Test
    public void aSeededBillRegisteredByTheBankTakesAnotherClearingAccount() throws Exception {
        // ZF2026-0102 (PV0102 on SUM0001), registered by 自动登记 from its bank receipt, shows its clearing account
        DisplayPanel register = (DisplayPanel) DesktopModules.open("115500211");
        DesktopModules.click(register.getToolbarPanel(), "自动登记", false);
        assertEquals("启动成功！", answer(null));
        for (int i = 0; i < 100 && TestDatabase.column("select entity_id from sys_wf_end_tasks where entity_id = 'PV0102'",
                null).isEmpty(); i++) {
            Thread.sleep(100);
        }
        List used = TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM0001'", null);
        DisplayPanel done = openDone("115500211", "ZF2026-0102");
        tick(done.getOperationTable()[0], "ZF2026-0102");
        DesktopModules.press(done, "修改清算账户");
        Window dialog = DesktopModules.window(PAModifyBacDialog.class);
        assertNotNull("the dialog opens on the bill", dialog);
        List shown = new ArrayList();
        for (Object field : DesktopModules.components(dialog, JTextField.class)) {
            shown.add(((JTextField) field).getText());
        }
        assertEquals(Arrays.asList(new String[] { "原有清算账户:财政零余额清算账户(工行)", "21001 财政零余额清算账户(工行)" }), shown);
        DesktopModules.fill(dialog, "清算账户:", "BAC002");
        DesktopModules.click(dialog, "确定", false);
        assertEquals("修改成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "BAC002 BAC002 SUM0001" }), TestDatabase.column("select b.bac_id || ' '"
                + " || v.bac_id || ' ' || d.fromctrlid from vw_pay_voucher_bill b, vw_pay_voucher v, gl_bus_voucher_detail d"
                + " where b.id = 'VB0102' and v.voucher_bill_id = b.id and d.vou_id = v.id", null));
        assertEquals(used, TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM0001'", null));
    }

    @Test
    public void registeringWithNothingTickedSaysSo() throws Exception {
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500211");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-0001"));
        DesktopModules.click(panel.getToolbarPanel(), "回单登记", false);
        assertEquals("请选择要保存的信息", answer(null));
        assertEquals(Arrays.asList(new String[] { null, null }), TestDatabase.column(
                "select pay_date from pay_voucher where voucher_bill_id = ?", new Object[] { "VB0601" }));
    }

    @Test
    public void theBankBillButtonsSendOnTakeBackAndMakeBills() throws Exception {
        // module, button, bill in the 已处理 list, the bill's task afterwards
        String[][] actions = { { "115500213", "确认划款单", "HK2026-4701", "AB4701", "end N462-N463" },
                { "115500213", "撤销确认", "HK2026-4702", "AB4702", "current N461-N462" },
                { "115500212", "确认", "RZ2026-4701", "AC4701", "end N465-N466" },
                { "115500214", "撤销登记", "RB2026-4702", "DB4702", "current N467-N468" },
                { "115500211", "撤销确认", "ZF2026-4703", "VB4703", "current N470-N471" } };
        for (int i = 0; i < actions.length; i++) {
            String[] a = actions[i];
            DisplayPanel panel = openDone(a[0], a[2]);
            DesktopModules.select(panel, 0, a[2]);
            DesktopModules.click(panel.getToolbarPanel(), a[1], false);
            String answer = answer(null);
            assertTrue(a[0] + " " + a[1] + ": " + answer, answer.endsWith("成功！"));
            assertEquals(a[0] + " " + a[1], Arrays.asList(new String[] { a[4] }), TestDatabase.column(
                    "select 'current ' || current_node_id || '-' || next_node_id from sys_wf_current_tasks where entity_id = ?"
                            + " union all select 'end ' || current_node_id || '-' || next_node_id from sys_wf_end_tasks"
                            + " where entity_id = ?", new Object[] { a[3], a[3] }));
        }
        // 生成划款单: an agent bank bill of the registered voucher's money enters its flow at the confirmation node,
        // and the voucher, booked when it was entered, is not booked again
        List used = TestDatabase.column("select sum(use_money) from gl_balance", null);
        DisplayPanel panel = openDone("115500217", "ZF2026-4705");
        DesktopModules.select(panel, 0, "ZF2026-4705");
        DesktopModules.click(panel.getToolbarPanel(), "生成划款单", false);
        assertEquals("生成成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "347 5100.00 N461-N462" }), TestDatabase.column(
                "select b.billtype_code || ' ' || b.pay_money || ' ' || t.current_node_id || '-' || t.next_node_id"
                        + " from pay_voucher v, pay_agent_bill b, sys_wf_current_tasks t"
                        + " where v.id = 'PV04831' and b.id = v.agent_bill_id and t.entity_id = b.id", null));
        assertEquals(used, TestDatabase.column("select sum(use_money) from gl_balance", null));

        // the voucher lists of 授权支付凭证生成 and 直接支付入账通知书生成 make a bill of each voucher done at N003
        panel = openDone("115504601", "SQ2026-04808");
        DesktopModules.select(panel, 0, "SQ2026-04808");
        DesktopModules.click(panel.getToolbarPanel(), "生成授权支付凭证", false);
        assertEquals("生成成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "302 1800.00" }), TestDatabase.column("select b.billtype_code || ' '"
                + " || b.pay_money from pay_voucher v, pay_voucher_bill b where v.id = 'PV04808' and b.id = v.voucher_bill_id"
                + " and b.bill_no = v.voucher_no", null));
        // 取消打印: the voucher bill the print made leaves its flow and goes, the voucher is on no bill
        panel = openDone("115504601", "SQ2026-04902");
        DesktopModules.select(panel, 0, "SQ2026-04902");
        DesktopModules.click(panel.getToolbarPanel(), "取消打印", false);
        assertEquals("撤销打印成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { null }), TestDatabase.column(
                "select voucher_bill_id from pay_voucher where id = 'PV04902'", null));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column("select id from pay_voucher_bill where id = 'VB4902'"
                + " union all select entity_id from sys_wf_current_tasks where entity_id = 'VB4902'", null));
        panel = openDone("115504602", "SQ2026-04805");
        DesktopModules.select(panel, 0, "SQ2026-04805");
        DesktopModules.click(panel.getToolbarPanel(), "生成入账通知书", false);
        assertEquals("生成成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "348 1500.00 N464-N465" }), TestDatabase.column(
                "select b.billtype_code || ' ' || b.pay_money || ' ' || t.current_node_id || '-' || t.next_node_id"
                        + " from pay_voucher v, pay_acc_bill b, sys_wf_current_tasks t"
                        + " where v.id = 'PV04805' and b.id = v.acc_bill_id and t.entity_id = b.id", null));
    }

    @Test
    public void directPayNoticesAreMade() throws Exception {
        // 直接支付通知单生成: a notice of type 350 of the voucher's money enters its flow at the print node
        DisplayPanel panel = openDone("115504901", "SQ2026-04901");
        DesktopModules.select(panel, 0, "SQ2026-04901");
        DesktopModules.click(panel.getToolbarPanel(), "生成直接支付通知单", false);
        assertEquals("生成成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "350 2300.00 N491-N492" }), TestDatabase.column(
                "select b.billtype_code || ' ' || b.pay_money || ' ' || t.current_node_id || '-' || t.next_node_id"
                        + " from pay_voucher v, pay_en_bill b, sys_wf_current_tasks t"
                        + " where v.id = 'PV04901' and b.id = v.en_bill_id and t.entity_id = b.id", null));
    }

    @Test
    public void directPayNoticesSentInAreReceivedOrDeleted() throws Exception {
        // 接收: the notice's voucher is taken in as a pay voucher waiting at N003; the notice and its details go
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115504902");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "TZ2026-4901"));
        assertTrue(DesktopModules.findCell(panel.getTopTable(), "HD2026-4601") == null);
        tick(panel.getTopTable(), "TZ2026-4901");
        DesktopModules.click(panel.getToolbarPanel(), "接收", false);
        assertEquals("接收成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "800.00 N001-N003" }), TestDatabase.column("select v.pay_money || ' '"
                + " || t.current_node_id || '-' || t.next_node_id from pay_voucher v, sys_wf_current_tasks t"
                + " where v.voucher_no = 'SQ2026-04911' and t.entity_id = v.id", null));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column("select id from pay_bill_interface where id = 'EB4901'"
                + " union all select id from pay_en_voucher_interface where en_bill_id = 'EB4901'", null));
        // 删除
        panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115504902");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "TZ2026-4902"));
        tick(panel.getTopTable(), "TZ2026-4902");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals(Arrays.asList(new String[] { "是否删除", "删除成功！" }), DesktopModules.answer(2));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column("select id from pay_bill_interface where id = 'EB4902'"
                + " union all select id from pay_en_voucher_interface where en_bill_id = 'EB4902'", null));
    }

    @Test
    public void directPayNoticesArePrintedTakenBackAndExported() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115504903");
        assertTrue(DesktopModules.waitForCell(panel, "TZ2026-4951"));
        DesktopModules.waitForLoaders();
        DesktopModules.click(panel.getToolbarPanel(), "打印", false);
        assertEquals("请选择要打印的数据！", answer(null));
        // 打印 sends the notice from its print node to the end of its flow, 取消打印 brings a printed one back
        DesktopModules.select(panel, 0, "TZ2026-4951");
        DesktopModules.click(panel.getToolbarPanel(), "打印", false);
        DesktopModules.click(DesktopModules.dialog("报表打印"), "打印成功", false);
        assertEquals("打印成功！", answer(null));
        DesktopModules.select(panel, 0, "TZ2026-4952");
        DesktopModules.click(panel.getToolbarPanel(), "取消打印", false);
        assertEquals("撤销成功！", answer(null));
        assertEquals(Arrays.asList(new String[] { "EB4951 end N492-N493", "EB4952 current N491-N492" }),
                TestDatabase.column("select entity_id || ' end ' || current_node_id || '-' || next_node_id"
                        + " from sys_wf_end_tasks where entity_id = 'EB4951' union all select entity_id || ' current '"
                        + " || current_node_id || '-' || next_node_id from sys_wf_current_tasks where entity_id = 'EB4952'",
                        null));
        // 导出: one exchange file of the notice with its voucher
        DesktopModules.select(panel, 0, "TZ2026-4951");
        DesktopModules.click(panel.getToolbarPanel(), "导出", false);
        File dir = ClearBillModulesTest.chooseDirectory();
        assertTrue(answer(null).startsWith("文件已经生成到"));
        // its bytes in the encoding its declaration names
        String file = new String(Files.readAllBytes(dir.listFiles()[0].toPath()), "GBK");
        assertTrue(file, file.indexOf("encoding=\"GBK\"") > 0 && file.indexOf(">EB4951<") > 0
                && file.indexOf("\"凭证号\" fieldtype=\"0\" description=\"\">SQ2026-04951<") > 0);
    }

    @Test
    public void directPayNoticesAreCountedAsTheyAreListed() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115504903");
        assertTrue(DesktopModules.waitForCell(panel, "TZ2026-4951"));
        DesktopModules.waitForLoaders();
        IPayNormalBusiness business = BusinessFactory.getPayNormalBusiness();
        // the count joins the notices' vouchers and workflow tasks as the list does
        assertEquals(business.loadPayEnBill(panel.getUser(), new WhereObject(), panel.getCurrentState(), null).size(),
                business.loadPayEnBillCount(panel.getUser(), new WhereObject(), panel.getCurrentState()));
    }

    /** Opens the module and shows its 已处理 list, as choosing that state does, until it shows the bill. */
    private static DisplayPanel openDone(String module, String billNo) throws Exception {
        final DisplayPanel panel = (DisplayPanel) DesktopModules.open(module);
        // the receipts of the first state load on their own thread: let them arrive before choosing the state
        Thread.sleep(2000);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getCmbState().setValue("002");
            }
        });
        assertTrue(module + " lists " + billNo, DesktopModules.waitForCell(panel, billNo));
        return panel;
    }

    /** Ticks the check box of the row showing value, as a click in the check column does. */
    private static void tick(final FTable table, final String value) throws Exception {
        DesktopModules.waitForLoaders();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List rows = table.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (((Map) rows.get(i)).containsValue(value)) {
                        table.setCheckBoxSelectedAtRow(i, true);
                    }
                }
            }
        });
    }
}
