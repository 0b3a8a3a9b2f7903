package com.milatec.pay.interfaces.interfaceset.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.framework.systemmanager.FModulePanel;

/** Bank interface settings and code comparison, opened as the desktop start opens them. */
public class InterfaceSettingModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void bankInterfacePanelListsTheSeededInterface() throws Exception {
        FModulePanel panel = DesktopModules.open("115514002");
        assertTrue(panel instanceof BankInterfacePanel);
        assertTrue(DesktopModules.waitForCell(panel, "工商银行支付接口"));
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        assertTrue(DesktopModules.shows("警告", "请先选择要修改的接口！"));
        DesktopModules.closeDialogs();
        final javax.swing.JTable list = DesktopModules.findCell(panel, "工商银行支付接口");
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.click(panel.getToolbarPanel(), "修改", true);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertTrue(DesktopModules.shows("提示", "保存成功！"));
        // saved again with the file numbering rule it names, and its columns
        assertEquals(java.util.Arrays.asList("BR6201 4"), com.milatec.pay.testsupport.TestDatabase.column(
                "select m.gen_file_rule || ' ' || (select count(*) from pay_is_column_config c where c.is_id = m.chr_id)"
                        + " from pay_is_manager m where m.chr_code = '001'", null));
    }

    @Test
    public void comparisonCodePanelListsTheSeededComparison() throws Exception {
        FModulePanel panel = DesktopModules.open("115514001");
        assertNotNull(panel);
        assertTrue(DesktopModules.waitForCell(panel, "工资系统编码对照"));
    }
}
