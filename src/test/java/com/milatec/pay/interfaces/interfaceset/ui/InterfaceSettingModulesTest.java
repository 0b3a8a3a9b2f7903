package com.milatec.pay.interfaces.interfaceset.ui;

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
    }

    @Test
    public void comparisonCodePanelListsTheSeededComparison() throws Exception {
        FModulePanel panel = DesktopModules.open("115514001");
        assertNotNull(panel);
        assertTrue(DesktopModules.waitForCell(panel, "工资系统编码对照"));
    }
}
