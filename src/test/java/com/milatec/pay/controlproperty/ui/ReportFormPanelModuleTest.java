package com.milatec.pay.controlproperty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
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
        final JTree tree = (JTree) find(panel, JTree.class, null);
        select(tree, "302 ");
        assertTrue(DesktopModules.waitForCell(panel, "SQZFPZ"));

        select(tree, "362 ");
        final JTable table = (JTable) find(panel, JTable.class, null);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(panel, AbstractButton.class, "添加")).doClick();
                table.setValueAt("SQZFPZ", table.getRowCount() - 1, 0);
                table.setValueAt("授权支付凭证", table.getRowCount() - 1, 1);
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) find(panel, AbstractButton.class, "保存")).doClick();
            }
        });
        for (int i = 0; i < 150 && !dialogShown(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList(new String[] { "SQZFPZ 授权支付凭证 1" }), TestDatabase.column(
                "select report_file || ' ' || report_title || ' ' || display_order from sys_billtype_report"
                        + " where billtype_id = ?", new Object[] { "362" }));
    }

    /** Selects the tree node whose text starts with the prefix, as a click on it does. */
    private static void select(final JTree tree, final String prefix) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < tree.getRowCount(); i++) {
                    if (tree.getPathForRow(i).getLastPathComponent().toString().startsWith(prefix)) {
                        tree.setSelectionRow(i);
                        return;
                    }
                }
                throw new AssertionError("no node " + prefix);
            }
        });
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

    /** The first component of the type (with the text, for buttons, when given) under c. */
    private static Component find(Component c, Class type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return c;
        }
        if (c instanceof Container) {
            Component[] kids = ((Container) c).getComponents();
            for (int i = 0; i < kids.length; i++) {
                Component f = find(kids[i], type, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
