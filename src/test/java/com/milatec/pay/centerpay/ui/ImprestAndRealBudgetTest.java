package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.framework.systemmanager.FModulePanel;

/**
 * The imprest reimbursement (PAImprestFundCancelVeriPanel, 115500703) opens PAImprestFundCancelVeriDialog from its
 * toolbar and saves a reimbursement (seed rows of db/88-imprest.sql).
 */
public class ImprestAndRealBudgetTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void imprestDialogShowsBothListsAndSavesAReimbursement() throws Exception {
        FModulePanel module = DesktopModules.open("115500703");
        DesktopModules.press(module, "PAImprestFundCancelVeriInputAction");
        PAImprestFundCancelVeriDialog dialog = (PAImprestFundCancelVeriDialog) DesktopModules
                .window(PAImprestFundCancelVeriDialog.class);
        assertNotNull("the reimbursement dialog opens", dialog);
        // the imprest quota of fund source 901 above, the general budget quota of the same unit below
        assertTrue(DesktopModules.waitForCell(dialog.getQtPanelTop(), "备用金"));
        assertTrue(DesktopModules.waitForCell(dialog.getQtPanelLow(), "35000.00"));

        final PAImprestFundCancelVeriDialog d = dialog;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((FTreeAssistInput) d.getFactorPanel().getRight().getSubControls().get(0)).setValue("BAP5F01");
                FTable low = d.getQtPanelLow().getSingleListPanel().getTable();
                JTable t = DesktopModules.findCell(low, "35000.00");
                // the amount typed into the cell of SUM5F02's row (35000.00 left), as a user does
                int row = 0;
                for (int r = 0; r < t.getRowCount(); r++) {
                    for (int k = 0; k < t.getColumnCount(); k++) {
                        if ("35000.00".equals(String.valueOf(t.getValueAt(r, k)).trim())) {
                            row = r;
                        }
                    }
                }
                t.editCellAt(row, t.getColumnModel().getColumnIndex("pay_money"));
                ((JTextComponent) t.getEditorComponent()).setText("1200");
                t.getCellEditor().stopCellEditing();
            }
        });
        DesktopModules.click(dialog, "确定", false);
        assertEquals("录入成功！", DesktopModules.answer(null));
        // the dialog closes after the save
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(!dialog.isShowing());

        List bill = TestDatabase.column("select voucher_bill_id from pay_voucher where fromctrlid = 'SUM5F02'"
                + " and pa_code = '001' and pay_money = 1200", null);
        assertEquals(1, bill.size());
        // the imprest side is written off by the same amount on the same bill
        assertEquals(1, TestDatabase.column("select id from pay_voucher where fromctrlid = 'SUM5F01'"
                + " and pa_code = '002' and pay_money = -1200 and voucher_bill_id = ?", new Object[] { bill.get(0) })
                .size());
        assertEquals("[301]", TestDatabase.column("select billtype_code from pay_voucher_bill where id = ?",
                new Object[] { bill.get(0) }).toString());
        assertEquals("[6200.00]", TestDatabase.column("select use_money from gl_balance where sum_id = 'SUM5F02'", null)
                .toString());
    }
}
