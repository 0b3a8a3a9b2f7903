package com.milatec.pay.controlproperty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/**
 * The report set-up module (115509101): a bill type picked in its tree lists that type's reports
 * (sys_billtype_report of db/70-report.sql); a row added and saved with 保存 is stored for the type.
 */
public class ReportFormPanelModuleTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void aBillTypeListsItsReportsAndSaveStoresThem() throws Exception {
        final ReportFormPanel panel = (ReportFormPanel) DesktopModules.open("115509101");
        final JTree tree = (JTree) DesktopModules.first(panel, JTree.class);
        DesktopModules.selectRow(tree, "302 ");
        assertTrue(DesktopModules.waitForCell(panel, "SQZFPZ"));

        DesktopModules.selectRow(tree, "362 ");
        final JTable table = (JTable) DesktopModules.first(panel, JTable.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DesktopModules.button(panel, "添加").doClick();
                table.setValueAt("SQZFPZ", table.getRowCount() - 1, 0);
                table.setValueAt("授权支付凭证", table.getRowCount() - 1, 1);
            }
        });
        DesktopModules.click(panel, "保存", false);
        for (int i = 0; i < 150 && !dialogShown(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList(new String[] { "SQZFPZ 授权支付凭证 1" }), TestDatabase.column(
                "select report_file || ' ' || report_title || ' ' || display_order from sys_billtype_report"
                        + " where billtype_id = ?", new Object[] { "362" }));
    }

    private static boolean dialogShown() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof Dialog && windows[i].isShowing()) {
                return true;
            }
        }
        return false;
    }
}
