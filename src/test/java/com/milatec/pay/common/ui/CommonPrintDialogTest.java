package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fr.cell.ReportPane;
import com.fr.report.CellElement;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.Global;

/**
 * The print dialog of the pay-request audit (115500102), as its print actions open it on the selected rows: it
 * offers the report configured for the bill type (sys_billtype_report), and its preview runs the template on the
 * row's values. Clicks go through the dialog's own buttons.
 */
public class CommonPrintDialogTest {

    private static DisplayPanel panel;

    @BeforeClass
    public static void openModule() throws Exception {
        panel = (DisplayPanel) DesktopModules.open("115500102");
    }

    @Test
    public void previewShowsTheSelectedVouchersValues() throws Exception {
        final List[] selected = new List[1];
        for (int i = 0; i < 50 && selected[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (panel.getOperationTable()[0].getRowCount() > 0) {
                        panel.getOperationTable()[0].setRowSelectionInterval(0, 0);
                        selected[0] = panel.getOperationTable()[0].getSelectedData();
                    }
                }
            });
            Thread.sleep(100);
        }
        assertNotNull("the audit lists the seeded vouchers", selected[0]);
        String id = (String) ((Map) selected[0].get(0)).get("id");
        List voucher = TestDatabase.column("select voucher_no || '|' || payee_account_name || '|' || payee_account_no"
                + " || '|' || pay_money || '|' || pay_summary_name from pay_voucher where id = ?", new Object[] { id });
        final int[] result = { -1 };
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                result[0] = new CommonPrintDialog(Global.mainFrame, panel, selected[0], true).getResult();
            }
        });
        final Window dialog = showing("预览打印");
        DesktopModules.click(dialog, "预览打印", false);
        Window preview = showing(null);
        ReportPane sheet = (ReportPane) DesktopModules.first(preview, ReportPane.class);
        Map cells = new HashMap();
        for (Iterator it = sheet.getReport().cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            cells.put(cell.getColumn() + "," + cell.getRow(), String.valueOf(cell.getValue()));
        }
        assertEquals("the template's values are the voucher's", voucher.get(0), ((String) cells.get("0,1")).substring(3) + "|"
                + cells.get("2,4") + "|" + cells.get("2,5") + "|" + cells.get("2,7") + "|" + cells.get("2,8"));
        assertEquals("市教育局", cells.get("2,2"));

        dispose(preview);
        DesktopModules.click(dialog, "取  消", false);
        for (int i = 0; i < 50 && result[0] < 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("cancel answers 0 to the print action", 0, result[0]);
    }

    /** The showing window with the button, or (for null) the one holding a report grid. */
    private static Window showing(String button) throws Exception {
        for (int t = 0; t < 100; t++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing()
                        && (button == null ? DesktopModules.first(windows[i], ReportPane.class) != null
                                : DesktopModules.button(windows[i], button) != null)) {
                    return windows[i];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + (button == null ? "with a report" : "with " + button));
    }

    private static void dispose(final Window window) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window.dispose();
            }
        });
    }
}
