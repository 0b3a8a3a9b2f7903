package com.milatec.pay.incomepay.ui;

import static com.milatec.pay.testsupport.DesktopModules.answer;
import static com.milatec.pay.testsupport.DesktopModules.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;

/** The income pay modules, opened as the desktop start opens them and worked through their toolbars. */
public class IncomePayModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void requestCheckChecksOneRequestAndDeletesAnother() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115510001");
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0011"));
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0002"));
        press(panel, "删除");
        assertEquals("请选择要删除的信息！", answer("确定"));

        DesktopModules.selectRowWith(panel.getOperationTable()[0], "SR2026-0011");
        press(panel, "审核");
        DesktopModules.click(DesktopModules.dialog("审核确认"), "审核", false);
        assertTrue(DesktopModules.shows("提示", "审核成功!"));
        assertEquals(Collections.singletonList("N204"), TestDatabase.column(
                "select next_node_id from sys_wf_current_tasks where entity_id = 'IV6201'", null));
        DesktopModules.closeDialogs();
        for (int i = 0; i < 100 && DesktopModules.findCell(panel, "SR2026-0011") != null; i++) {
            Thread.sleep(100); // the list reloads without the checked request
        }
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0002"));
        Thread.sleep(1000); // the reload after the check is over
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "SR2026-0002");
        press(panel, "删除");
        assertEquals("确定要将选中的1条数据删除吗？", answer("是"));
        assertTrue(DesktopModules.shows("提示", "已删除！"));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column(
                "select id from pay_income_voucher where income_voucher_bill_id = 'IB0003'", null));
    }

    @Test
    public void refundInputEntersModifiesAndSendsBills() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115510005");
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0001"));
        press(panel, "录入");
        Container dialog = DesktopModules.dialog("录入");
        DesktopModules.click(dialog, "保存", false);
        assertEquals("执收单位不能为空！", answer("确定"));
        DesktopModules.fill(dialog, "执收单位：", "IEN001");
        DesktopModules.fill(dialog, "功能分类：", "BS001");
        DesktopModules.fill(dialog, "付款人名称：", "BAI6201");
        DesktopModules.fill(dialog, "收款人名称：", "PA6201");
        DesktopModules.fill(dialog, "用途：", "多缴税款退付");
        DesktopModules.fill(dialog, "申请金额：", "260.50");
        DesktopModules.click(dialog, "保存", false);
        assertTrue(DesktopModules.shows("提示", "信息录入成功！"));
        assertEquals(Arrays.asList("市税务局 6222000000000201"), TestDatabase.column(
                "select c.ien_name || ' ' || v.payee_account_no from pay_income_voucher v, gl_ccids c"
                        + " where c.ccid = v.ccid and v.pay_money = 260.50 and v.pay_summary_name = '多缴税款退付'", null));
        DesktopModules.closeDialogs();

        FTable bills = panel.getOperationTable()[0];
        assertTrue(DesktopModules.waitForCell(panel, "260.50") || DesktopModules.waitForCell(panel, "260.5"));
        DesktopModules.selectRowWith(bills, "SR2026-0001");
        press(panel, "修改");
        dialog = DesktopModules.dialog("修改");
        DesktopModules.fill(dialog, "申请金额：", "480.00");
        DesktopModules.click(dialog, "保存", false);
        assertEquals("确定修改当前数据？", answer("是"));
        assertTrue(DesktopModules.shows("提示", "信息修改成功！"));
        assertEquals(Collections.singletonList("IV0001"), TestDatabase.column(
                "select id from pay_income_voucher where id = 'IV0001' and pay_money = 480", null));
        DesktopModules.closeDialogs();

        assertTrue(DesktopModules.waitForCell(panel, "480.00") || DesktopModules.waitForCell(panel, "480.0"));
        DesktopModules.selectRowWith(bills, "SR2026-0001");
        press(panel, "送审");
        assertTrue(DesktopModules.shows("提示", "操作成功!"));
        assertEquals(Collections.singletonList("N203"), TestDatabase.column(
                "select next_node_id from sys_wf_current_tasks where entity_id = 'IV0001'", null));
    }

    @Test
    public void voucherBillCheckPrintsABillAndCancelsThePrint() throws Exception {
        final DisplayPanel panel = (DisplayPanel) DesktopModules.open("115510002");
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0003"));
        press(panel, "打印");
        assertEquals("请选择要打印的信息！", answer("确定"));
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "SR2026-0003");
        press(panel, "打印");
        DesktopModules.click(DesktopModules.dialog("报表打印"), "打印成功", false);
        assertTrue(DesktopModules.shows("提示", "打印成功！"));
        assertEquals(Collections.singletonList("1"), TestDatabase.column(
                "select is_end from pay_income_voucher_bill where id = 'IB0004'", null));
        DesktopModules.closeDialogs();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getCmbState().setValue("002"); // 已处理
            }
        });
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0003"));
        Thread.sleep(500);
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "SR2026-0003");
        press(panel, "取消打印");
        assertTrue(DesktopModules.shows("提示", "撤销打印成功！"));
        assertEquals(Collections.singletonList("N204"), TestDatabase.column(
                "select next_node_id from sys_wf_current_tasks where entity_id = 'IV0004'", null));
    }

    @Test
    public void transferInputListsOnlyTransfersAndDeletesOne() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115510004");
        assertTrue(DesktopModules.waitForCell(panel, "DK2026-0001"));
        assertEquals(null, DesktopModules.findCell(panel, "SR2026-0001"));
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "DK2026-0001");
        press(panel, "删除");
        assertEquals("确定要将选中的1条数据删除吗？", answer("是"));
        assertTrue(DesktopModules.shows("提示", "已删除！"));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column(
                "select id from pay_income_voucher_bill where id = 'IB0002'", null));
        DesktopModules.closeDialogs();
        press(panel, "录入");
        Container dialog = DesktopModules.dialog("录入");
        FTable list = null;
        for (int i = 0; i < 150 && (list == null || list.getData().isEmpty()); i++) {
            Thread.sleep(100); // the dialog builds its list, and the balances load on their own thread
            list = (FTable) DesktopModules.first(dialog, FListPanel.class);
        }
        final FTable balances = list;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                balances.setCheckBoxSelectedAtRow(0, true);
            }
        });
        DesktopModules.fill(dialog, "付款人名称：", "BAI6201");
        DesktopModules.fill(dialog, "收款人名称：", "BAC6201");
        DesktopModules.click(dialog, "保存", false);
        assertTrue(DesktopModules.shows("提示", "数据录入成功！"));
        // the ticked balance row (20000.00) becomes a transfer voucher on a new bill, to the treasury account
        assertEquals(Arrays.asList("391 20000.00"), TestDatabase.column("select b.billtype_code || ' ' || v.pay_money"
                + " from pay_income_voucher v, pay_income_voucher_bill b where b.id = v.income_voucher_bill_id"
                + " and v.billtype_code = '391' and v.payee_account_no = '21101000000001'", null));
    }

    @Test
    public void balanceInputSavesTheEnteredBalances() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115510003");
        assertTrue(DesktopModules.waitForCell(panel, "市非税收入管理局"));
        press(panel, "保存");
        assertEquals("请修改数据！", answer("确定"));
        final FTable list = panel.getOperationTable()[0];
        DesktopModules.selectRowWith(list, "市税务局");
        edit(list, 0, "income_money", "130000.00");
        DesktopModules.selectRowWith(list, "市非税收入管理局");
        edit(list, 1, "income_money", "50000.00");
        edit(list, 1, "pay_avi_money", "48000.00");
        press(panel, "保存");
        assertTrue(DesktopModules.shows("提示", "保存成功！"));
        assertEquals(Arrays.asList("IEN001 130000.00 115000.00", "IEN002 50000.00 48000.00"), TestDatabase.column(
                "select ien_id || ' ' || income_money || ' ' || pay_avi_money from pay_income_balance"
                        + " where ien_id is not null order by ien_id", null));
    }

    private static void edit(final FTable table, final int row, final String column, final String value)
            throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setValueAt(value, row, column);
            }
        });
    }
}
