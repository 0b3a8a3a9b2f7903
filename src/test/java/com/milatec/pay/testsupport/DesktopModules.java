package com.milatec.pay.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.framework.systemmanager.MainFrame;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

/**
 * Opens desktop modules as the desktop start does (sign-in, main frame, MainFrame.openModule on the module's
 * sys_module row) on the test database, and reads what their lists show.
 */
public final class DesktopModules {

    private static MainFrame frame;

    private DesktopModules() {
    }

    /** Signs in the seeded user and makes the main frame, once per run. */
    public static synchronized MainFrame frame() throws Exception {
        if (frame == null) {
            TestDatabase.prepare();
            MainFrame.signIn();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame = new MainFrame("Pay");
                    Global.mainFrame = frame;
                }
            });
        }
        return frame;
    }

    /** Opens the module of a sys_module code on the event thread, as a double click in the menu does. */
    public static FModulePanel open(String moduleCode) throws Exception {
        final MainFrame f = frame();
        final XMLData row = MainFrame.findModule(moduleCode);
        if (row == null) {
            throw new AssertionError("no sys_module row " + moduleCode);
        }
        final FModulePanel[] panel = new FModulePanel[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    panel[0] = f.openModule(row);
                }
            });
        } catch (InvocationTargetException e) {
            throw new AssertionError("module " + moduleCode + " failed to open: " + e.getCause());
        }
        return panel[0];
    }

    /**
     * Waits (up to 15 s, the lists load on their own threads) until one of the panel's tables shows a cell
     * equal to value; true if it did.
     */
    public static boolean waitForCell(Component panel, String value) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            if (findCell(panel, value) != null) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The table of the panel showing a cell equal to value, or null. */
    public static JTable findCell(Component c, String value) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int r = 0; r < t.getRowCount(); r++) {
                for (int k = 0; k < t.getColumnCount(); k++) {
                    Object v = t.getValueAt(r, k);
                    if (v != null && value.equals(v.toString().trim())) {
                        return t;
                    }
                }
            }
        }
        if (c instanceof Container) {
            Component[] kids = ((Container) c).getComponents();
            for (int i = 0; i < kids.length; i++) {
                JTable t = findCell(kids[i], value);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Closes the message dialogs a module or action left open (their text is not checked). */
    public static void closeDialogs() {
        // on the event thread, later: disposing a modal dialog from the test thread can deadlock with it
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof Dialog && windows[i].isVisible()) {
                        windows[i].dispose();
                    }
                }
            }
        });
    }
}
