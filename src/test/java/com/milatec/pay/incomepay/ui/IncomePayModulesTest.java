package com.milatec.pay.incomepay.ui;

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

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.XMLData;

/** The income pay modules, opened as the desktop start opens them, and the request check they send on. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IncomePayModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void a_everyModuleListsItsSeededRows() throws Exception {
        // module code -> a value of a seeded row it shows (db/60-modules-other.sql)
        String[][] modules = { { "115510001", "SR2026-0002" }, { "115510002", "SR2026-0003" },
                { "115510003", "税收收入" }, { "115510004", "6222000000000202" }, { "115510005", "6222000000000201" } };
        for (int i = 0; i < modules.length; i++) {
            DisplayPanel panel = (DisplayPanel) DesktopModules.open(modules[i][0]);
            assertNotNull("module " + modules[i][0] + " opens", panel);
            assertTrue("module " + modules[i][0] + " lists " + modules[i][1],
                    DesktopModules.waitForCell(panel, modules[i][1]));
        }
    }

    @Test
    public void b_checkSendsTheRequestOnToTheVoucherBillCheck() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115510001");
        assertTrue(DesktopModules.waitForCell(panel, "SR2026-0002"));
        // what the toolbar's PAIncomeVoucherCheckAction sets on the user (CommonAction.actionPerformed) and hands
        // to the business for the listed (selected) requests
        com.milatec.pay.common.action.CommonAction check = null;
        for (int i = 0; i < panel.getActions().size(); i++) {
            if (panel.getActions().get(i) instanceof com.milatec.pay.incomepay.ui.action.PAIncomeVoucherCheckAction) {
                check = (com.milatec.pay.common.action.CommonAction) panel.getActions().get(i);
            }
        }
        assertNotNull("the module has its check button", check);
        panel.getUser().setActionType(check.getActionType());
        panel.getUser().setOperationName((String) check.getValue("Name"));
        List rows = panel.getOperationTable()[0].getData();
        List dtos = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            PayIncomeVoucherDTO dto = new PayIncomeVoucherDTO();
            dto.copy((XMLData) rows.get(i));
            dtos.add(dto);
        }
        String warn = BusinessFactory.getPayIncomeBusiness().doCheckPayIncomeVoucher(dtos, "审核通过",
                panel.getUser());
        assertTrue(warn, warn.endsWith("&true"));
        assertEquals(Collections.singletonList("N204"), TestDatabase.column(
                "select next_node_id from sys_wf_current_tasks where entity_id = ?", new Object[] { "IV0003" }));
        // the bill check module now has it waiting
        DisplayPanel billCheck = (DisplayPanel) DesktopModules.open("115510002");
        assertTrue(DesktopModules.waitForCell(billCheck, "6222000000000203"));
    }
}
