package com.milatec.pay.suzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;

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
        assertEquals(java.util.Collections.singletonList("1"), com.milatec.pay.testsupport.TestDatabase.column(
                "select is_end from pay_special_bill where id = 'SB0001'", null));
        DesktopModules.closeDialogs();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getStatusCbx().setValue("002");
            }
        });
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000402"));
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000401"));
    }
}
