package com.milatec.pay.nobudgetpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.nobudgetpay.ui.action.PayNoBudgetAuditAction;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.XMLData;

/** The no-budget pay modules, opened as the desktop start opens them, and the check's send-on. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NoBudgetModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void a_inputAndCheckListTheirSeededBills() throws Exception {
        FModulePanel input = DesktopModules.open("115511001");
        assertNotNull(input);
        assertTrue("input lists the entered bill", DesktopModules.waitForCell(input, "00000001"));
        FModulePanel check = DesktopModules.open("115511002");
        assertNotNull(check);
        assertTrue("check lists the bill sent to it", DesktopModules.waitForCell(check, "00000002"));
    }

    @Test
    public void b_auditSendsTheBillOnFromTheCheckNode() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115511002");
        assertTrue(DesktopModules.waitForCell(panel, "00000002"));
        // what the toolbar's PayNoBudgetAuditAction sets on the user and hands to the business
        CommonAction audit = null;
        for (int i = 0; i < panel.getActions().size(); i++) {
            if (panel.getActions().get(i) instanceof PayNoBudgetAuditAction) {
                audit = (CommonAction) panel.getActions().get(i);
            }
        }
        assertNotNull(audit);
        panel.getUser().setActionType(audit.getActionType());
        panel.getUser().setOperationName((String) audit.getValue("Name"));
        List rows = panel.getOperationTable()[0].getData();
        List bills = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO bill =
                    new com.milatec.pay.nobudgetpay.domain.PayNoBudgetVoucherBillDTO();
            bill.copy((XMLData) rows.get(i));
            bills.add(bill);
        }
        String warn = com.milatec.pay.nobudgetpay.conf.BusinessFactory.getPayNoBudgetBusiness().doPayNoBudgetWorkFlow(bills,
                "送审", panel.getUser(), 0);
        assertTrue(warn, warn.endsWith("&true"));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column(
                "select task_id from sys_wf_current_tasks where entity_id = ? and next_node_id = 'N303'",
                new Object[] { "3102" }));
    }
}
