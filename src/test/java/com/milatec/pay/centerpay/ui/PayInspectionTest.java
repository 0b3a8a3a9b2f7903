package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

/**
 * The request audit's 监控 button (PAInspectTestAction) checks the listed requests against the inspection rules
 * (db/48-inspection.sql: a payment over 8000 is held back): SQ2026-0001 (10000) is marked, SQ2026-0002 (5000) passes.
 */
public class PayInspectionTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void theAuditMarksTheRequestsThatBreakAnInspectionRule() throws Exception {
        DisplayPanel audit = (DisplayPanel) DesktopModules.open("115500102");
        assertTrue(DesktopModules.waitForCell(audit, "SQ2026-0001"));
        assertTrue(DesktopModules.waitForCell(audit, "SQ2026-0002"));
        DesktopModules.waitForLoaders(); // the list's second load would replace the rows marked
        DesktopModules.click(audit.getToolbarPanel(), "监控", true);

        FTable table = audit.getOperationTable()[0];
        assertEquals("被监控", cell(table, "PV0001", "inspect_state"));
        assertEquals("单笔支付金额超过8000元", cell(table, "PV0001", "inspect_message"));
        assertEquals("", cell(table, "PV0002", "inspect_state"));
        assertEquals(null, cell(table, "PV0002", "inspect_message"));
        assertTrue(DesktopModules.findCell(audit, "被监控") != null);
    }

    private static Object cell(FTable table, String id, String column) {
        List rows = table.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(((XMLData) rows.get(i)).get("id"))) {
                return ((XMLData) rows.get(i)).get(column);
            }
        }
        throw new AssertionError(id + " not listed");
    }
}
