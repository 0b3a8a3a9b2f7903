package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FTable;

/** The two configuration modules of the common area, opened as the desktop start opens them. */
public class ConfigureModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void payConfigureListsThePickedSettingAndModifiesIt() throws Exception {
        final PAConfigureManagerPanel panel = (PAConfigureManagerPanel) DesktopModules.open("115509002");
        pick(panel.getTree(), "blankCheckValue");
        assertTrue(DesktopModules.waitForCell(panel, "空账户勾兑金额"));

        click(find(panel, "修 改"));
        Dialog dialog = waitForDialog("修 改");
        final FTextField descript = (FTextField) nth(dialog, FTextField.class, 2);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                descript.setValue("空账户自动勾兑金额");
            }
        });
        click(find(dialog, "确 定"));
        waitForDialog("提示");
        assertEquals("[空账户自动勾兑金额]", TestDatabase.column(
                "select descript from pay_default_configure where key = ?", new Object[] { "blankCheckValue" }).toString());
    }

    @Test
    public void operationDefaultsListTheRuleAndSaveItsElements() throws Exception {
        OperationDefaultConfigurePanel panel = (OperationDefaultConfigurePanel) DesktopModules.open("115509003");
        pick((JTree) nth(panel, JTree.class, 0), "直接支付默认值");
        assertTrue(DesktopModules.waitForCell(panel, "市教育局"));
        assertTrue(DesktopModules.waitForCell(panel, "工商银行城东支行"));

        final FTable table = (FTable) nth(panel, FTable.class, 0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setCheckBoxSelectedAtRow(rowOf(table, "en"), true);
            }
        });
        click(find(panel, "删除要素"));
        click(find(panel, "保存"));
        waitForDialog("提示");
        List values = TestDatabase.column("select utf8tostring(value) from pl_configure_batch where id = ?",
                new Object[] { "DS0901" });
        assertFalse(values.get(0).toString().contains("<en_code>"));
        assertTrue(values.get(0).toString().contains("<pb_code>001</pb_code>"));
        // the success message closed, the tree is rebuilt; picked again, the saved rule reads back without the element
        DesktopModules.closeDialogs();
        Thread.sleep(500);
        pick((JTree) nth(panel, JTree.class, 0), "直接支付默认值");
        FTable reloaded = (FTable) nth(panel, FTable.class, 0);
        assertTrue(reloaded != table);
        assertTrue(DesktopModules.waitForCell(reloaded, "工商银行城东支行"));
        assertTrue(DesktopModules.findCell(reloaded, "市教育局") == null);
    }

    private static int rowOf(FTable table, String name) {
        for (int i = 0; i < table.getData().size(); i++) {
            if (name.equals(((java.util.Map) table.getData().get(i)).get("name"))) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the tree row whose label starts with text, as a click on it does. */
    private static void pick(final JTree tree, final String text) throws Exception {
        final boolean[] found = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int r = 0; r < tree.getRowCount(); r++) {
                    if (String.valueOf(tree.getPathForRow(r).getLastPathComponent()).startsWith(text)) {
                        tree.setSelectionRow(r);
                        found[0] = true;
                    }
                }
            }
        });
        assertTrue("tree shows " + text, found[0]);
    }

    /** Clicks later on the event thread, as the button's dialogs are modal. */
    private static void click(final AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        Thread.sleep(300);
    }

    private static Dialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int k = 0; k < windows.length; k++) {
                if (windows[k] instanceof Dialog && windows[k].isVisible()
                        && title.equals(((Dialog) windows[k]).getTitle())) {
                    return (Dialog) windows[k];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    private static AbstractButton find(Container c, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText().trim())) {
                return (AbstractButton) k;
            }
            if (k instanceof Container && find((Container) k, text) != null) {
                return find((Container) k, text);
            }
        }
        return null;
    }

    /** The n-th component of a kind, depth first. */
    private static Component nth(Container c, Class kind, int n) {
        List found = new java.util.ArrayList();
        collect(c, kind, found);
        return (Component) found.get(n);
    }

    private static void collect(Container c, Class kind, List found) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (kind.isInstance(k)) {
                found.add(k);
            } else if (k instanceof Container) {
                collect((Container) k, kind, found);
            }
        }
    }
}
