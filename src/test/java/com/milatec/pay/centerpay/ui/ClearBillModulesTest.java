package com.milatec.pay.centerpay.ui;

import static com.milatec.pay.testsupport.DesktopModules.answer;
import static com.milatec.pay.testsupport.DesktopModules.choose;
import static com.milatec.pay.testsupport.DesktopModules.press;
import static com.milatec.pay.testsupport.DesktopModules.select;
import static com.milatec.pay.testsupport.DesktopModules.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.fr.cell.ReportPane;
import com.fr.report.CellElement;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FQueryPanel;

/**
 * The clear notice export (115500403), clear bill creation (115500404), plan bound divide (115500405), bank interface
 * export (115500601) and custom voucher creation (115500603) driven through their toolbars (db/52-clear-bills.sql).
 */
public class ClearBillModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void clearNoticePrintsCancelsAndExports() throws Exception {
        DisplayPanel panel = open("115500403", "QS2026-0502");
        press(panel, "导出");
        assertEquals("请选择要上传的信息！", answer(null));
        // the notice's preview
        select(panel, 0, "QS2026-5201");
        press(panel, "打印");
        Window print = DesktopModules.dialog("报表打印");
        DesktopModules.click(print, "预览打印", false);
        Window preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int k = 0; k < windows.length; k++) {
                if (windows[k].isShowing() && DesktopModules.first(windows[k], ReportPane.class) != null) {
                    preview = windows[k];
                }
            }
        }
        Map cells = new HashMap();
        for (Iterator it = ((ReportPane) DesktopModules.first(preview, ReportPane.class)).getReport().cellIterator(); it
                .hasNext();) {
            CellElement cell = (CellElement) it.next();
            cells.put(cell.getColumn() + "," + cell.getRow(), String.valueOf(cell.getValue()));
        }
        assertEquals("编号：QS2026-5201|市教育局|4200.00", cells.get("0,1") + "|" + cells.get("1,2") + "|" + cells.get("1,5"));
        preview.dispose();
        DesktopModules.click(print, "取  消", false);
        answer(null); // a cancelled print is reported as not printed

        // exported with its step: the notice enters the flow at the node, where its print sends it on
        select(panel, 0, "QS2026-5201");
        press(panel, "导出");
        option("No");
        File dir = chooseDirectory();
        assertTrue(answer(null).startsWith("文件已经生成到"));
        assertTrue(dir.list().length > 0);
        waitFor("[1/N003]", "select b.export_num || '/' || t.next_node_id from plan_clear_bill b, sys_wf_current_tasks t"
                + " where b.id = 'PLCB5201' and t.entity_id = b.id");
        state(panel, "002");
        select(panel, 0, "QS2026-5201");
        press(panel, "打印");
        DesktopModules.click(DesktopModules.dialog("报表打印"), "打印成功", false);
        assertEquals("打印成功！", answer(null));
        select(panel, 0, "QS2026-5201");
        press(panel, "取消打印");
        assertEquals("撤销打印成功！", answer(null));
        waitFor("[N003]", "select next_node_id from sys_wf_current_tasks where entity_id = 'PLCB5201'");
        // the clear bills (115500404) show no bill of the notice
        assertTrue(!DesktopModules.waitForCell((DisplayPanel) DesktopModules.open("115500404"), "QS2026-5201"));
    }

    @Test
    public void clearBillIsCreatedExportedAndCancelled() throws Exception {
        DisplayPanel panel = open("115500404", "QS2026-0501");
        select(panel, 0, "QS2026-0501");
        press(panel, "生成导出");
        chooseDirectory();
        assertTrue(answer(null).startsWith("文件已经保存到"));

        select(panel, 0, "QS2026-0501");
        press(panel, "银行导出");
        File dir = chooseDirectory();
        assertTrue(answer(null).startsWith("文件已经存储到"));
        assertEquals("QSD", dir.list()[0].substring(0, 3));

        // confirmed: its voucher goes on; the confirmation is taken back among the processed bills
        select(panel, 0, "QS2026-0501");
        press(panel, "确认");
        assertEquals("数据已签章！", answer(null));
        waitFor("[N003N004]", "select current_node_id || next_node_id from sys_wf_end_tasks where entity_id = 'PV0504'");
        state(panel, "002");
        select(panel, 0, "QS2026-0501");
        press(panel, "取消确认");
        assertEquals("撤销成功！", answer(null));
        waitFor("[N003]", "select next_node_id from sys_wf_current_tasks where entity_id = 'PV0504'");
        state(panel, "001");

        select(panel, 0, "QS2026-0501");
        press(panel, "生成清算单");
        assertEquals("生成汇总清算通知单成功！", answer(null));
        List created = TestDatabase.column("select clear_bill_id from pay_voucher where id = 'PV0504'", null);
        assertEquals("[311/780.00]", sql("select billtype_code || '/' || pay_money from pay_clear_bill where id = ?",
                created.get(0)));

        String billNo = sql("select bill_no from pay_clear_bill where id = ?", created.get(0));
        billNo = billNo.substring(1, billNo.length() - 1);
        state(panel, "002");
        select(panel, 0, billNo);
        press(panel, "上传");
        assertEquals("共上传1个文件,成功1个！", answer(null));
        select(panel, 0, billNo);
        press(panel, "取消生成");
        assertEquals("撤销成功！", answer(null).trim());
        waitFor("[]", "select id from pay_clear_bill where id = ?", created.get(0));
    }

    @Test
    public void planBoundIsDivided() throws Exception {
        DisplayPanel panel = open("115500405", "JZ2026-0501");
        press(panel, "分配");
        assertEquals("请选择要分配的计划额度！", answer(null));
        tick(panel.getOperationTable()[0], "JZ2026-0501");
        press(panel, "分配");
        assertEquals("分配成功！", answer(null));
        waitFor("[5000.00]", "select divided_money from plan_divide_relation where plan_remain_sum_id = 'PRS0501' and divided_id <> 'PDR5201'");
        waitFor("[2]", "select status from plan_remain_sum where plan_remain_id = 'PRS0501'"); // divided once only

        // the divided sums: one is edited, then made the new year's plan
        state(panel, "002");
        select(panel, 0, "JZ2026-5201");
        press(panel, "结转修改");
        final Window dialog = DesktopModules.window(PAModifyNewYearPlanDialog.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FDecimalField) DesktopModules.first((Container) dialog, FDecimalField.class)).setValue("1800");
            }
        });
        DesktopModules.click((Container) dialog, "保    存", false);
        assertEquals("数据修改成功！", answer(null));
        waitFor("[0]", "select is_plan from plan_divide_relation where divided_id = 'PDR5201' and divided_money = 1800");

        tick(panel.getOperationTable()[0], "JZ2026-5201");
        press(panel, "生成计划");
        option("No"); // the ticked rows only
        assertEquals("计划下达成功！", answer(null));
        assertEquals("[361]", sql("select billtype_code from plan_voucher where id = 'PDR5201' and plan_money = 1800"));
        assertEquals("[1]", sql("select is_plan from plan_divide_relation where divided_id = 'PDR5201'"));
    }

    @Test
    public void bankInterfaceExportCountsAndWritesTheNotices() throws Exception {
        DisplayPanel panel = open("115500601", "授权额度清算通知单");
        FTable kinds = panel.getOperationTable()[0];
        assertEquals("1", String.valueOf(kinds.getDataByIndex(0).get("bill_num")));
        select(panel, 0, "授权额度清算通知单");
        press(panel, "导出");
        chooseDirectory();
        String done = answer(null);
        assertTrue(done, done.startsWith("文件已经保存到"));
        waitFor("[1]", "select clear_exp_flag from plan_clear_bill where id = 'PLCB5201'");
    }

    @Test
    public void customVoucherIsCreatedAndCancelled() throws Exception {
        final DisplayPanel panel = open("115500603", "SQ2026-5202");
        final FQueryPanel query = (FQueryPanel) DesktopModules.first(panel, FQueryPanel.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < query.getSubControls().size(); i++) {
                    AbstractDataField f = (AbstractDataField) query.getSubControls().get(i);
                    if ("voucher_no".equals(f.getId())) {
                        f.setValue("SQ2026-5202");
                    }
                }
                panel.onJumpCurrentPage();
            }
        });
        Thread.sleep(1500);
        // 否: no bill is made and the detail stays listed
        press(panel, "生成");
        assertTrue(answer("否").contains("【1】笔"));
        assertTrue(DesktopModules.waitForCell(panel.getOperationTable()[1], "SQ2026-5202"));
        assertEquals("[]", sql("select voucher_bill_id from pay_voucher where id = 'PV5202' and voucher_bill_id is not null"));
        press(panel, "生成");
        assertTrue(answer("是").contains("【1】笔"));
        assertEquals("生成支付凭证成功！", answer(null));
        String bill = sql("select b.bill_no || '/' || b.pay_money from pay_voucher v, pay_voucher_bill b"
                + " where v.voucher_bill_id = b.id and v.id = 'PV5202'");
        assertTrue(bill, bill.endsWith("/1520.00]"));

        String billNo = bill.substring(1, bill.indexOf('/'));
        assertTrue(DesktopModules.waitForCell(panel.getOperationTable()[0], billNo));
        select(panel, 0, billNo);
        press(panel, "修改用途");
        final Window use = DesktopModules.dialog("修改用途");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextArea) DesktopModules.first((Container) use, JTextArea.class)).setText("会议资料印刷");
            }
        });
        DesktopModules.click((Container) use, "确定", false);
        assertEquals("修改成功！", answer(null));
        waitFor("[会议资料印刷]", "select b.pay_summary_name from pay_voucher v, pay_voucher_bill b"
                + " where v.voucher_bill_id = b.id and v.id = 'PV5202'");

        select(panel, 0, billNo);
        press(panel, "取消生成");
        assertEquals("撤销生成成功！", answer(null));
        assertEquals("[]", sql("select voucher_bill_id from pay_voucher where id = 'PV5202' and voucher_bill_id is not null"));
    }

    @Test
    public void carryForwardAsksForQuotasAndSynchronisesOverTheLink() throws Exception {
        DisplayPanel panel = open("115500401", "市教育局");
        press(panel, "年终结转");
        option("No"); // the ticked quotas only: none ticked
        assertEquals("请选择要注销的计划额度！", answer(null));
        tick(panel.getOperationTable()[0], "CCID5201");
        press(panel, "年终结转");
        option("No");
        assertEquals("列支成功!", answer(null));
        waitFor("[1800.00]", "select remain_money from plan_remain where plan_id = 'SUM5201'");
        assertEquals("[年终结转/1800.00]", sql("select pay_summary_name || '/' || pay_money from pay_voucher where fromctrlid = 'SUM5201'"));
        waitFor("[3000.00]", "select use_money from gl_balance where sum_id = 'SUM5201'");
        FTable quotas = panel.getOperationTable()[0];
        boolean shown = true;
        for (int i = 0; i < 50 && shown; i++) {
            Thread.sleep(100);
            shown = false;
            for (int r = 0; r < quotas.getRowCount(); r++) {
                shown |= quotas.getDataByIndex(r).containsValue("CCID5201");
            }
        }
        assertTrue("carried quota leaves the list", !shown);
        press(panel, "同步结余");
        String sync = answer(null);
        assertTrue(sync, sync.contains("plan_remain@PAY2025")); // Oracle database link SQL (README)
    }

    @Test
    public void carriedQuotaIsDividedOnceAtItsMoney() throws Exception {
        DisplayPanel carry = open("115500401", "市教育局");
        tick(carry.getOperationTable()[0], "CCID5203");
        press(carry, "年终结转");
        option("No");
        assertEquals("列支成功!", answer(null));
        DisplayPanel panel = open("115500405", "JZ2026-0501");
        assertTrue(DesktopModules.waitForCell(panel, "6000.00")); // 待处理: the money to divide
        tick(panel.getOperationTable()[0], "SUM5203");
        press(panel, "分配");
        assertEquals("分配成功！", answer(null));
        waitFor("[2/6000.00]", "select status || '/' || divided_money from plan_remain_sum where plan_id = 'SUM5203'");
        state(panel, "002");
        DesktopModules.waitForLoaders(); // the 已处理 rows, not the 待处理 ones still shown
        assertTrue(DesktopModules.waitForCell(panel, "6000.00")); // 已处理: the money divided
    }

    @Test
    public void voucherBillsAreExportedAndUploaded() throws Exception {
        DisplayPanel panel = open("115500604", "ZF2026-5208");
        press(panel, "导出");
        assertEquals("请选择要导出的信息！", answer(null));
        select(panel, 0, "ZF2026-5208");
        assertTrue(DesktopModules.waitForCell(panel.getOperationTable()[1], "SQ2026-5208")); // the bill's voucher
        press(panel, "导出");
        option("Yes"); // the file only: the bill stays to be sent
        File dir = chooseDirectory();
        assertTrue(answer(null).startsWith("文件已经生成到"));
        assertTrue(dir.list().length > 0);
        assertEquals("[0/N002N003]", sql("select b.export_num || '/' || t.current_node_id || t.next_node_id"
                + " from pay_voucher_bill b, sys_wf_current_tasks t where b.id = 'VB5208' and t.entity_id = 'PV5208'"));
        select(panel, 0, "ZF2026-5208");
        press(panel, "导出");
        option("No"); // sent on with the export
        dir = chooseDirectory();
        assertTrue(answer(null).startsWith("文件已经生成到"));
        assertTrue(dir.list().length > 0);
        waitFor("[1/TRUE/N003N004]", "select b.export_num || '/' || (b.export_date is not null) || '/' || t.current_node_id"
                + " || t.next_node_id from pay_voucher_bill b, sys_wf_end_tasks t where b.id = 'VB5208' and t.entity_id = 'PV5208'");

        select(panel, 0, "ZF2026-5209");
        press(panel, "上传");
        assertEquals("共上传文件1条，成功1条！", answer(null));
        waitFor("[1/N003N004]", "select b.export_num || '/' || t.current_node_id || t.next_node_id"
                + " from pay_voucher_bill b, sys_wf_end_tasks t where b.id = 'VB5209' and t.entity_id = 'PV5209'");

        select(panel, 0, "ZF2026-5210");
        press(panel, "凭证工资上传");
        assertEquals("共上传1个文件,成功1个！", answer(null));
        waitFor("[1/N003N004]", "select b.export_num || '/' || t.current_node_id || t.next_node_id"
                + " from pay_voucher_bill b, sys_wf_end_tasks t where b.id = 'VB5210' and t.entity_id = 'PV5210'");
        assertEquals("[0]", sql("select count(*) from pay_voucher_bill where id like 'PV52%'"));
        state(panel, "002");
        press(panel, "刷新");
        assertTrue(DesktopModules.waitForCell(panel.getOperationTable()[0], "ZF2026-5208")); // 已发送
    }

    @Test
    public void voucherBillChangesItsClearAccount() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115500211");
        press(panel, "修改清算账户");
        assertEquals("请选择要修改的支付申请！", answer(null));
        state(panel, "002");
        assertTrue(DesktopModules.waitForCell(panel, "ZF2026-5301"));
        tick(panel.getOperationTable()[0], "ZF2026-5301");
        press(panel, "修改清算账户");
        Window dialog = DesktopModules.window(PAModifyBacDialog.class);
        DesktopModules.fill((Container) dialog, "清算账户:", "BAC002");
        DesktopModules.click((Container) dialog, "确定", false);
        assertEquals("修改成功！", answer(null));
        waitFor("[BAC002/BAC002/430.00]", "select b.bac_id || '/' || v.bac_id || '/' || (select use_money from gl_balance"
                + " where sum_id = 'SUM5301') from vw_pay_voucher_bill b, vw_pay_voucher v where v.voucher_bill_id = b.id and b.id = 'VB5301'");
    }

    @Test
    public void batchImportTemplateIsDownloaded() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115500101");
        press(panel, "下载模板");
        File file = choose(new File("target/template-" + System.nanoTime() + ".xls").getAbsoluteFile());
        assertEquals("文件下载成功！", answer(null));
        new File("batch-pay.xls").delete(); // the chooser's first choice, made in the working folder
        assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), Files
                .readAllBytes(new File(System.getProperty("basedir"), "src/main/webapp/WEB-INF/download/batch-pay.xls").toPath())));
    }

    @Test
    public void bankBillsAreExportedAndUploaded() throws Exception {
        // the registers' processed transfer bill, daily report and entry notice
        String[][] registers = { { "115500213", "HK2026-5201" }, { "115500214", "RB2026-5201" },
                { "115500212", "RZ2026-5201" } };
        for (int i = 0; i < registers.length; i++) {
            DisplayPanel panel = (DisplayPanel) DesktopModules.open(registers[i][0]);
            state(panel, "002");
            if (i < 2) {
                select(panel, 0, registers[i][1]);
                press(panel, "导出");
                File dir = chooseDirectory();
                assertTrue(answer(null).startsWith("文件已经生成到"));
                assertTrue(dir.list().length > 0);
            }
            select(panel, 0, registers[i][1]);
            press(panel, "上传");
            assertEquals("共上传1个文件,成功1个！", answer(null));
        }
    }

    @Test
    public void bankReceiptIsDeletedAndImported() throws Exception {
        DisplayPanel panel = open("115500211", "HD2026-5201");
        press(panel, "删除回单");
        assertEquals("请选择要删除的信息！", answer(null));
        select(panel, 0, "HD2026-5201");
        press(panel, "删除回单");
        answer("是");
        assertEquals("已删除！", answer(null));
        assertEquals("[]", sql("select id from pay_bill_interface where id = 'BI5201' union select id from pay_voucher_interface where id = 'PI5201'"));
        assertTrue(DesktopModules.findCell(panel, "HD2026-5201") == null);

        // the bank's receipt file read into the register
        File file = new File("target/receipt-" + System.nanoTime() + ".xml").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head><dataType>301</dataType></head><body><object>"
                + "<record><attribute name=\"id\">BI5202</attribute><attribute name=\"bill_no\">HD2026-5202</attribute>"
                + "<attribute name=\"pay_money\">310.00</attribute><attribute name=\"set_year\">2026</attribute><attribute name=\"ccid\">CCID0002</attribute><attribute name=\"pay_date\">2026-03-20</attribute><record><attribute name=\"id\">PI5202</attribute>"
                + "<attribute name=\"voucher_no\">SQ2026-5216</attribute><attribute name=\"pay_money\">310.00</attribute>"
                + "<attribute name=\"set_year\">2026</attribute><attribute name=\"ccid\">CCID0002</attribute>"
                + "<attribute name=\"pay_date\">2026-03-20</attribute>"
                + "</record></record></object></body></root>").getBytes("GBK"));
        out.close();
        press(panel, "导入回单");
        choose(file);
        assertEquals("导入成功！", answer(null));
        assertEquals("[301/310.00]", sql("select data_type || '/' || pay_money from pay_bill_interface where id = 'BI5202'"));
        press(panel, "刷新");
        assertTrue(DesktopModules.waitForCell(panel, "HD2026-5202"));
    }

    @Test
    public void payStateShowsTheFlowAndExports() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115500402");
        Thread.sleep(1500); // after the module's first load, the voucher is asked for by its number
        DesktopModules.fill(panel, "凭证号：", "SQ2026-0001");
        press(panel, "刷新");
        assertTrue(DesktopModules.waitForCell(panel, "SQ2026-0001"));
        final List boxes = DesktopModules.components(panel, FCheckBox.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < boxes.size(); i++) {
                    AbstractDataField box = (AbstractDataField) boxes.get(i);
                    if ("是否显示当前所在的节点".equals(box.getTitle())) {
                        box.setValue(Boolean.TRUE);
                    }
                }
            }
        });
        assertTrue(DesktopModules.waitForCell(panel, "用款申请审核")); // the node the voucher waits at
        select(panel, 0, "SQ2026-0001");
        press(panel, "流程日志");
        Window flow = DesktopModules.dialog("单据流程");
        assertTrue(((JTable) DesktopModules.first(flow, JTable.class)).getRowCount() > 0);
        flow.dispose();

        press(panel, "导出");
        File file = choose(new File("target/paystate-" + System.nanoTime()).getAbsoluteFile());
        option("OK");
        assertTrue(new File(file.getPath() + ".xls").length() > 0);
    }

    static DisplayPanel open(String module, String cell) throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open(module);
        assertTrue(module + " lists " + cell, DesktopModules.waitForCell(panel, cell));
        return panel;
    }

    /** Waits (up to 10 s) until the query gives the expected values. */
    static void waitFor(String expected, String sql, Object... params) throws Exception {
        for (int i = 0; i < 100 && !expected.equals(sql(sql, params)); i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, sql(sql, params));
    }

    /** Shows the rows of the state, as a choice in the state box does. */
    static void state(final DisplayPanel panel, final String state) throws Exception {
        DesktopModules.waitForLoaders(); // a user chooses the state once the list shows
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getCmbState().setValue(state);
                panel.onJumpCurrentPage();
            }
        });
    }

    static String sql(String sql, Object... params) throws Exception {
        return TestDatabase.column(sql, params).toString();
    }

    /** Presses the button of the showing option pane. */
    static void option(String button) throws Exception {
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int k = 0; k < windows.length; k++) {
                if (windows[k].isShowing() && DesktopModules.first(windows[k], JOptionPane.class) != null) {
                    DesktopModules.click(windows[k], button, false);
                    return;
                }
            }
        }
        throw new AssertionError("no option pane");
    }

    /** Chooses a fresh folder in the showing file chooser. */
    public static File chooseDirectory() throws Exception {
        File dir = new File("target/clearbill-" + System.nanoTime()).getAbsoluteFile();
        dir.mkdirs();
        return choose(dir);
    }
}
