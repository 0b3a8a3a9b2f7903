package com.milatec.pay.interfaces.salary.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.framework.systemmanager.FModulePanel;

/** The salary query/audit modules (and the Henan one), opened as the desktop start opens them. */
public class SalaryQueryAuditModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void bothListThePayRequestsWaitingAtTheirNode() throws Exception {
        String[] modules = { "115512003", "115513002" };
        for (int i = 0; i < modules.length; i++) {
            FModulePanel panel = DesktopModules.open(modules[i]);
            assertNotNull(panel);
            // PV0006 (SQ2026-0006) waits at the input node N002 of the pay voucher flow
            assertTrue("module " + modules[i], DesktopModules.waitForCell(panel, "SQ2026-0006"));
        }
    }
}
