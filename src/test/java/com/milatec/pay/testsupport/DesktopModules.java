package com.milatec.pay.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.framework.systemmanager.MainFrame;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

/**
 * Opens desktop modules as the desktop start does (sign-in, main frame, MainFrame.openModule on the module's
 * sys_module row) on the test database, reads what their lists show, and finds and clicks their parts.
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
     * Waits until the list loaders have ended: opening a module loads its list twice (activation and first refresh),
     * each on a thread of its own that fills the list anew, so a box ticked or a state chosen before the last one
     * ends is undone.
     */
    public static void waitForLoaders() throws InterruptedException {
        for (int i = 0; i < 150 && loading(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean loading() {
        for (Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();) {
            Thread t = (Thread) it.next();
            String loader = t.getClass().getName(); // the loaders of the ui.thread and suzhou.thread packages
            if (t.isAlive() && loader.startsWith("com.milatec.pay.") && loader.indexOf(".thread.") >= 0) {
                return true;
            }
        }
        return false;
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

    /** The table of the panel showing a cell equal to value, or null; read on the event thread (the loaders swap rows there). */
    public static JTable findCell(final Component c, final String value) {
        if (SwingUtilities.isEventDispatchThread()) {
            return findCellIn(c, value);
        }
        final JTable[] found = new JTable[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    found[0] = findCellIn(c, value);
                }
            });
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new AssertionError(e);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return found[0];
    }

    private static JTable findCellIn(Component c, String value) {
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
                JTable t = findCellIn(kids[i], value);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The components of the type under c, depth first. */
    public static List components(Container c, Class type) {
        List found = new ArrayList();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component x = c.getComponent(i);
            if (type.isInstance(x)) {
                found.add(x);
            }
            if (x instanceof Container) {
                found.addAll(components((Container) x, type));
            }
        }
        return found;
    }

    /** The first component of the type under c, depth first, or null. */
    public static Component first(Container c, Class type) {
        List found = components(c, type);
        return found.isEmpty() ? null : (Component) found.get(0);
    }

    /** The first button under c with the text (for null, the first button), or null. */
    public static AbstractButton button(Container c, String text) {
        List buttons = components(c, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            AbstractButton b = (AbstractButton) buttons.get(i);
            if (text == null || text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /** The first text field under c with the title, or null. */
    public static FTextField field(Container c, String title) {
        List fields = components(c, FTextField.class);
        for (int i = 0; i < fields.size(); i++) {
            if (title.equals(((FTextField) fields.get(i)).getTitle())) {
                return (FTextField) fields.get(i);
            }
        }
        return null;
    }

    /** The first component under c of that name, or null. */
    public static Component named(Container c, String name) {
        List all = components(c, Component.class);
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(((Component) all.get(i)).getName())) {
                return (Component) all.get(i);
            }
        }
        return null;
    }

    /**
     * Clicks the button with the text under c on the event thread: waiting for the click, or (for a button that
     * opens a modal box) without waiting.
     */
    public static void click(Container c, String text, boolean wait) throws Exception {
        final AbstractButton b = button(c, text);
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
        Runnable r = new Runnable() {
            public void run() {
                b.doClick();
            }
        };
        if (wait) {
            SwingUtilities.invokeAndWait(r);
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /** Waits (up to 60 s, a slow machine's first dialog loads the services) for the showing dialog of that title. */
    public static Dialog dialog(String title) throws InterruptedException {
        for (int t = 0; t < 600; t++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] instanceof Dialog && windows[i].isShowing()
                        && title.equals(((Dialog) windows[i]).getTitle())) {
                    return (Dialog) windows[i];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** Waits (up to 15 s) for a showing dialog of that title whose text areas show the text; true if one did. */
    public static boolean shows(String title, String text) throws InterruptedException {
        for (int t = 0; t < 150; t++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] instanceof Dialog && windows[i].isShowing() && title.equals(((Dialog) windows[i]).getTitle())) {
                    List areas = components(windows[i], JTextComponent.class);
                    StringBuffer shown = new StringBuffer();
                    for (int k = 0; k < areas.size(); k++) {
                        shown.append(((JTextComponent) areas.get(k)).getText());
                    }
                    if (shown.toString().equals(text)) {
                        return true;
                    }
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Selects (highlights) the first row of the table that holds the value, on the event thread, as a click does. */
    public static void selectRowWith(final FTable table, String value) throws Exception {
        waitForLoaders(); // a list's second load would replace the row selected
        for (int r = 0; r < table.getData().size(); r++) {
            if (((Map) table.getData().get(r)).containsValue(value)) {
                final int row = r;
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        table.setRowSelectionInterval(row, row);
                    }
                });
                return;
            }
        }
        throw new AssertionError("no row with " + value);
    }

    /** Ticks the check boxes of the table's rows whose data holds the value and clears the others, on the event thread. */
    public static void tick(final FTable table, final String value) throws Exception {
        waitForLoaders(); // a list's second load would undo the ticks
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < table.getRowCount(); r++) {
                    table.setCheckBoxSelectedAtRow(r, table.getDataByIndex(r).containsValue(value));
                }
            }
        });
    }

    /** Fills the first input under c with the title (as typing or picking it does), on the event thread. */
    public static void fill(Container c, String title, final Object value) throws Exception {
        List fields = components(c, AbstractDataField.class);
        for (int i = 0; i < fields.size(); i++) {
            final AbstractDataField f = (AbstractDataField) fields.get(i);
            if (title.equals(f.getTitle())) {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        f.setValue(value);
                    }
                });
                return;
            }
        }
        throw new AssertionError("no input " + title);
    }

    /** Waits (up to 60 s) for a showing window of the class; null if none showed. */
    public static Window window(Class type) throws InterruptedException {
        for (int t = 0; t < 600; t++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (type.isInstance(windows[i]) && windows[i].isShowing()) {
                    return windows[i];
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Selects the first tree row whose label starts with the prefix, on the event thread, as a click on it does. */
    public static void selectRow(final JTree tree, final String prefix) throws Exception {
        final boolean[] found = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < tree.getRowCount() && !found[0]; r++) {
                    if (String.valueOf(tree.getPathForRow(r).getLastPathComponent()).startsWith(prefix)) {
                        tree.setSelectionRow(r);
                        found[0] = true;
                    }
                }
            }
        });
        if (!found[0]) {
            throw new AssertionError("no tree row " + prefix);
        }
    }

    /**
     * Selects the module's listed row, presses the toolbar button and, in the dialog of that title it opens, picks the
     * code in the tree of its "..." chooser (of that title) and confirms both; true if 修改成功！ showed.
     */
    public static boolean modify(FModulePanel module, String row, String button, String title, String tree, String code)
            throws Exception {
        DisplayPanel panel = (DisplayPanel) module;
        if (!waitForCell(panel, row)) {
            throw new AssertionError("no row " + row);
        }
        selectRowWith(panel.getOperationTable()[0], row);
        click(panel.getToolbarPanel(), button, false);
        Container dialog = dialog(title);
        click(dialog, "...", false);
        Container choose = dialog(tree);
        selectRow((JTree) first(choose, JTree.class), code);
        click(choose, "确定", true);
        click(dialog, "确定", false);
        return shows("提示", "修改成功！");
    }

    /** Closes the message dialogs a module or action left open (their text is not checked). */
    public static void closeDialogs() {
        final List open = new ArrayList();
        Window[] shown = Window.getWindows();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof Dialog && shown[i].isShowing()) {
                open.add(shown[i]);
            }
        }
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
        // and waits (up to 15 s) until those are gone, so a later wait does not take one of them
        for (int t = 0; t < 150 && !open.isEmpty(); t++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            for (Iterator it = open.iterator(); it.hasNext();) {
                if (!((Window) it.next()).isShowing()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Presses the module's toolbar button of the action class (its simple name) or of the title, as a click does:
     * the action runs later on the event thread.
     */
    public static void press(FModulePanel panel, String action) {
        List buttons = components(panel.getToolbarPanel(), AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            final AbstractButton b = (AbstractButton) buttons.get(i);
            ActionListener[] listeners = b.getActionListeners();
            boolean found = action.equals(b.getText());
            for (int k = 0; k < listeners.length; k++) {
                found = found || listeners[k].getClass().getSimpleName().equals(action);
            }
            if (found) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        b.doClick(0);
                    }
                });
                return;
            }
        }
        throw new AssertionError("no button of " + action);
    }

    /** Highlights the row of the panel's table (by index) whose data holds the value, as a click does. */
    public static void select(DisplayPanel panel, final int table, final String value) throws Exception {
        final FTable t = panel.getOperationTable()[table];
        final boolean[] held = new boolean[1];
        for (int i = 0; i < 10 && !held[0]; i++) { // a loader still running replaces the rows: select again
            if (!waitForCell(t, value)) {
                throw new AssertionError("no row " + value);
            }
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (int r = 0; r < t.getRowCount(); r++) {
                        if (t.getDataByIndex(r).containsValue(value)) {
                            int v = t.convertModelRowIndexToView(r);
                            t.getSelectionModel().setSelectionInterval(v, v);
                        }
                    }
                }
            });
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    held[0] = t.getSelectedData().toString().contains(value);
                }
            });
        }
    }

    /** Selects the row that shows value in a table under c (waiting for it first), as a click on it does. */
    public static void selectCell(Component c, final String value) throws Exception {
        if (!waitForCell(c, value)) {
            throw new AssertionError("no row " + value);
        }
        waitForLoaders(); // a list's second load would replace the row selected
        final JTable t = findCell(c, value);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < t.getRowCount(); r++) {
                    for (int k = 0; k < t.getColumnCount(); k++) {
                        if (value.equals(String.valueOf(t.getValueAt(r, k)).trim())) {
                            t.setRowSelectionInterval(r, r);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Answers the next count message boxes and reason dialogs (dialogs showing one text; up to 15 s each) with 确定,
     * or their first button; the texts they showed, in order.
     */
    public static List answer(int count) throws Exception {
        return answer(count, null, null, false);
    }

    /** As answer(count), typing the reason into a reason dialog before confirming it. */
    public static List answer(int count, String reason) throws Exception {
        return answer(count, reason, null, false);
    }

    /**
     * Answers the next MessageBox (no other dialog) with the button (null: 确定, or its first); the text it showed,
     * or null.
     */
    public static String answer(String button) throws Exception {
        List texts = answer(1, null, button, true);
        return texts.isEmpty() ? null : (String) texts.get(0);
    }

    private static List answer(int count, final String reason, String button, boolean boxesOnly) throws Exception {
        List texts = new ArrayList();
        List seen = new ArrayList();
        for (int t = 0; t < 150 && texts.size() < count; t++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length && texts.size() < count; i++) {
                if (!(windows[i] instanceof JDialog) || !windows[i].isShowing() || seen.contains(windows[i])) {
                    continue;
                }
                JDialog w = (JDialog) windows[i];
                List areas = components(w, JTextComponent.class);
                AbstractButton found = button(w, button != null ? button : "确定");
                final AbstractButton ok = found == null && button == null ? button(w, null) : found;
                boolean message = w instanceof MessageBox
                        || !boxesOnly && areas.size() == 1 && first(w, JFileChooser.class) == null;
                if (ok != null && message) {
                    final JTextComponent text = (JTextComponent) areas.get(0);
                    final String[] shown = new String[1];
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            if (reason != null && text.isEditable()) {
                                text.setText(reason);
                            }
                            shown[0] = text.getText().trim();
                        }
                    });
                    seen.add(w);
                    texts.add(shown[0]);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            ok.doClick(0);
                        }
                    });
                    t = 0;
                }
            }
        }
        Thread.sleep(boxesOnly ? 300 : 1000);
        return texts;
    }

    /** Chooses the file in the file chooser that shows (waiting up to 15 s for it), as picking it and approving do. */
    public static File choose(final File file) throws Exception {
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int k = 0; k < windows.length; k++) {
                final JFileChooser chooser = (JFileChooser) first(windows[k], JFileChooser.class);
                if (chooser != null && windows[k].isShowing()) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            chooser.setSelectedFile(file);
                            chooser.approveSelection();
                        }
                    });
                    return file;
                }
            }
        }
        throw new AssertionError("no file chooser");
    }

    /** Writes the text as a UTF-8 file of that name in the folder, for a module to read. */
    public static File write(File folder, String name, String text) throws IOException {
        File file = new File(folder, name);
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write(text);
        } finally {
            out.close();
        }
        return file;
    }

    /** Types the text into the report sheet's cell (column, row) under c and presses Enter, as keys into the cell do. */
    public static void typeCell(Container c, final int column, final int row, final String text) throws Exception {
        final JWorkSheet sheet = (JWorkSheet) first(c, JWorkSheet.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                sheet.setCellSelection(new CellSelection(column, row, 1, 1));
                Component grid = sheet.getGrid();
                grid.dispatchEvent(new KeyEvent(grid, KeyEvent.KEY_TYPED, 0, 0,
                        KeyEvent.VK_UNDEFINED, text.charAt(0)));
                JTextField editor = (JTextField) first(sheet.getGrid(), JTextField.class);
                editor.setText(text);
                editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0,
                        KeyEvent.VK_ENTER, '\n'));
            }
        });
    }
}
