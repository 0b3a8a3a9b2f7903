package com.milatec.pay.suzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/** The Suzhou income confirmation module, opened as the desktop start opens it, in both of its states. */
public class PAIncomeConfirmPanelModuleTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void listsOpenBillsFirstAndConfirmedOnesInTheDoneState() throws Exception {
        final PAIncomeConfirmPanel panel = (PAIncomeConfirmPanel) DesktopModules.open("115515002");
        // state 001: bills not yet in force (is_end 0) - SB0001, not SB0002
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000401"));
        assertFalse(DesktopModules.findCell(panel, "6222000000000402") != null);
        DesktopModules.click(panel.getToolbarPanel(), "生效", false);
        assertTrue(DesktopModules.shows("错误", "请选择要生效的数据！"));
        DesktopModules.closeDialogs();
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "6222000000000401");
        DesktopModules.click(panel.getToolbarPanel(), "生效", false);
        assertTrue(DesktopModules.shows("提示", "确定要将选中的1条数据生效吗？"));
        DesktopModules.click(DesktopModules.dialog("提示"), "是", false);
        assertTrue(DesktopModules.shows("提示", "生效成功！"));
        assertEquals(Collections.singletonList("1"), TestDatabase.column(
                "select is_end from pay_special_bill where id = 'SB0001'", null));
        DesktopModules.closeDialogs();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getCmbState().setValue("002");
            }
        });
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000402"));
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000401"));
    }

    @Test
    public void entersAnIncomeWithItsPayeeAccountModifiesAndDeletesIt() throws Exception {
        PAIncomeConfirmPanel panel = (PAIncomeConfirmPanel) DesktopModules.open("115515002");
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000401"));
        DesktopModules.click(panel.getToolbarPanel(), "录入", false);
        Container dialog = (Container) DesktopModules.window(PAIncomeConfirmDialog.class);
        DesktopModules.fill(dialog, "资金性质：", "MK001");
        DesktopModules.fill(dialog, "功能分类：", "BS001");
        DesktopModules.fill(dialog, "预算单位：", "EN001");
        DesktopModules.click(dialog, "", false); // the payee account picker: the unit's clearing account
        Thread.sleep(500);
        DesktopModules.fill(dialog, "收入金额：", new Double(3200));
        DesktopModules.fill(dialog, "     备注： ", "非税收入确认二");
        DesktopModules.click(dialog, "确定", false);
        assertEquals("[录入成功！]", DesktopModules.answer(1).toString());
        assertEquals("[3200 0 财政零余额清算账户 非税收入确认二]", bill("21001000000001"));
        DesktopModules.click(dialog, "关闭", true);

        assertTrue(DesktopModules.waitForCell(panel, "21001000000001"));
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "21001000000001");
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        Thread.sleep(1000);
        Container modify = (Container) DesktopModules.window(PAIncomeConfirmDialog.class);
        DesktopModules.fill(modify, "     备注： ", "非税收入确认三");
        DesktopModules.click(modify, "确定", false);
        assertEquals("[确定修改当前数据？, 修改成功！]", DesktopModules.answer(2).toString());
        assertEquals("[3200 0 财政零余额清算账户 非税收入确认三]", bill("21001000000001"));
        DesktopModules.click(modify, "关闭", true);

        Thread.sleep(1000);
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "21001000000001");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals("[确定要将选中的1条数据删除吗？, 删除成功！]", DesktopModules.answer(2).toString());
        assertEquals("[]", bill("21001000000001"));
    }

    private static String bill(String payeeAccountNo) throws Exception {
        return TestDatabase.column("select pay_money || ' ' || is_end || ' ' || payee_account_name || ' ' || remark"
                + " from pay_special_bill where payee_account_no = ?", new Object[] { payeeAccountNo }).toString();
    }
}
