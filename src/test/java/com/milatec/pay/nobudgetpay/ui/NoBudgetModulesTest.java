package com.milatec.pay.nobudgetpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.JTree;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/** The no-budget pay modules, opened as the desktop start opens them and worked through their toolbars. */
public class NoBudgetModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void inputPicksTheSubjectOfTheBookSetAndChecksTheBill() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115511001");
        assertTrue(DesktopModules.waitForCell(panel, "00000001"));
        DesktopModules.click(panel.getToolbarPanel(), "录入", true);
        DesktopModules.click(panel, "...", false);
        java.awt.Container picker = (java.awt.Container) DesktopModules.window(javax.swing.JDialog.class);
        DesktopModules.selectRow((JTree) DesktopModules.first(picker, JTree.class), "101");
        DesktopModules.click(picker, "确定", true);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertTrue(DesktopModules.shows("错误", "单据中的”付款账户“必须录入！"));
    }

    @Test
    public void checkSendsTheBillOn() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115511002");
        assertTrue(DesktopModules.waitForCell(panel, "00000002"));
        DesktopModules.click(panel.getToolbarPanel(), "审核", false);
        assertTrue(DesktopModules.shows("错误", "请选择要送审的信息！"));
        DesktopModules.closeDialogs();
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "00000002");
        DesktopModules.click(panel.getToolbarPanel(), "审核", false);
        assertTrue(DesktopModules.shows("提示", "送审成功！"));
        assertEquals(Collections.singletonList("N304"), TestDatabase.column(
                "select next_node_id from sys_wf_end_tasks where entity_id = ?", new Object[] { "3102" }));
    }
}
