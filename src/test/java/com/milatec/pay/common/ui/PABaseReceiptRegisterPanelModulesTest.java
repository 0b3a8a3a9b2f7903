package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.centerpay.ui.action.PAPayVoucherReceiptSaveAction;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.XMLData;

import com.milatec.pay.testsupport.DesktopModules;

/** The eight receipt-register modules on PABaseReceiptRegisterPanel, opened as the desktop start opens them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PABaseReceiptRegisterPanelModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void a_everyRegisterListsItsSeededReceipts() throws Exception {
        // module code -> a receipt bill number of the seed (db/60-modules-other.sql) the register shows first
        String[][] registers = { { "115500211", "HD2026-0001" }, { "115500212", "HD2026-0001" },
                { "115500213", "HD2026-0001" }, { "115500210", "HD2026-0001" }, { "115500214", "HD2026-0001" },
                { "115500215", "HD2026-0003" }, { "115500216", "HD2026-0001" }, { "115500217", "HD2026-0002" } };
        for (int i = 0; i < registers.length; i++) {
            PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open(registers[i][0]);
            assertNotNull("module " + registers[i][0] + " opens", panel);
            assertTrue("module " + registers[i][0] + " lists " + registers[i][1],
                    DesktopModules.waitForCell(panel.getTopTable(), registers[i][1]));
        }
    }

    @Test
    public void b_refundNoticeRegisterListsOnlyItsDataType() throws Exception {
        // PARefundmentInceptPanel reads data type 310 only: the 301 receipt HD2026-0001 stays out
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500215");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-0003"));
        assertFalse(DesktopModules.findCell(panel.getTopTable(), "HD2026-0001") != null);
    }

    @Test
    public void c_selectingAReceiptListsItsDetails() throws Exception {
        final PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500211");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-0001"));
        final JTable top = DesktopModules.findCell(panel.getTopTable(), "HD2026-0001");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < top.getRowCount(); r++) {
                    if ("HD2026-0001".equals(String.valueOf(top.getValueAt(r, 0)))) {
                        top.setRowSelectionInterval(r, r);
                    }
                }
            }
        });
        // HD2026-0001's details: the vouchers paid to accounts ...003 and ...004
        assertTrue(DesktopModules.waitForCell(panel.getLowTable(), "6222000000000003"));
        assertTrue(DesktopModules.findCell(panel.getLowTable(), "6222000000000004") != null);
        assertFalse(DesktopModules.findCell(panel.getLowTable(), "6222000000000005") != null);
    }

    @Test
    public void d_registeringAReceiptPaysItsVouchersAndTakesItOffTheList() throws Exception {
        PABaseReceiptRegisterPanel panel = (PABaseReceiptRegisterPanel) DesktopModules.open("115500211");
        assertTrue(DesktopModules.waitForCell(panel.getTopTable(), "HD2026-0001"));
        // as PAPayVoucherReceiptSaveAction does for the checked receipt with money paid
        CommonAction save = null;
        for (int i = 0; i < panel.getActions().size(); i++) {
            if (panel.getActions().get(i) instanceof PAPayVoucherReceiptSaveAction) {
                save = (CommonAction) panel.getActions().get(i);
            }
        }
        assertNotNull("the module has its register button", save);
        panel.getUser().setActionType(save.getActionType());
        panel.getUser().setOperationName((String) save.getValue("Name"));
        List receipts = new ArrayList();
        List rows = panel.getTopTable().getData();
        for (int i = 0; i < rows.size(); i++) {
            XMLData row = (XMLData) rows.get(i);
            if ("HD2026-0001".equals(row.get("bill_no"))) {
                PayVoucherBillDTO bill = new PayVoucherBillDTO();
                PlatformTools.populate(bill, row);
                receipts.add(bill);
            }
        }
        assertEquals(1, receipts.size());
        List invalid = panel.getPayNormalBusiness().doSaveVouReceipt_comsionAndVoucher(receipts, panel.getUser());
        assertTrue(String.valueOf(invalid), invalid == null || invalid.isEmpty());
        // the vouchers carry the bank's pay date, the receipt is taken off the interface tables
        assertEquals(Collections.nCopies(2, "2026-03-06"), TestDatabase.column(
                "select pay_date from pay_voucher where voucher_bill_id = ? order by id", new Object[] { "VB0601" }));
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column(
                "select id from pay_bill_interface where id = ?", new Object[] { "VB0601" }));
        // and they went on from the register's node N003
        assertEquals(Collections.EMPTY_LIST, TestDatabase.column(
                "select entity_id from sys_wf_current_tasks where next_node_id = 'N003' and bill_id = ?",
                new Object[] { "VB0601" }));
    }
}
