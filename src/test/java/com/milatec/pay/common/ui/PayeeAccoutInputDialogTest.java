package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

/**
 * The payee account dialog (supplier accounts, mode 2) on the seeded payee accounts: an account number typed into
 * its field and Enter query the accounts (its key listener and queryData), and the confirmed row is what the dialog
 * hands back to its caller (getData).
 */
public class PayeeAccoutInputDialogTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void typedAccountNumberFindsThePayeeAndConfirmHandsItBack() throws Exception {
        final PayeeAccoutInputDialog[] opened = new PayeeAccoutInputDialog[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                AccountBean bean = new AccountBean();
                bean.setSql(" and 1=1 ");
                opened[0] = new PayeeAccoutInputDialog(null, bean, 2);
            }
        });
        final Window dialog = showing("账户管理");
        final FTable table = (FTable) find(dialog, FTable.class, null);
        final JComponent account = ((FTextField) find(dialog, FTextField.class, "收款人账号：")).getEditor();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                String typed = "0000003";
                for (int i = 0; i < typed.length(); i++) {
                    account.dispatchEvent(new KeyEvent(account, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                            KeyEvent.VK_UNDEFINED, typed.charAt(i)));
                }
                account.dispatchEvent(new KeyEvent(account, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                        KeyEvent.VK_ENTER, '\n'));
            }
        });
        final int[] rows = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                rows[0] = table.getRowCount();
                table.setRowSelectionInterval(0, 0);
                button(dialog, "确认").doClick();
            }
        });
        assertEquals("the typed number matches one seeded account", 1, rows[0]);
        for (int i = 0; i < 50 && opened[0] == null; i++) {
            Thread.sleep(100);
        }
        XMLData chosen = opened[0].getData();
        assertEquals("6222000000000003", chosen.get("payee_account_no"));
        assertEquals("张三", chosen.get("payee_account_name"));
    }

    private static Window showing(String title) throws Exception {
        for (int t = 0; t < 100; t++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing() && windows[i] instanceof java.awt.Dialog
                        && title.equals(((java.awt.Dialog) windows[i]).getTitle())) {
                    return windows[i];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    private static AbstractButton button(Container c, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component x = c.getComponent(i);
            if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText())) {
                return (AbstractButton) x;
            }
            if (x instanceof Container) {
                AbstractButton b = button((Container) x, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static Component find(Container c, Class type, String title) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component x = c.getComponent(i);
            if (type.isInstance(x) && (title == null || title.equals(((FTextField) x).getTitle()))) {
                return x;
            }
            if (x instanceof Container) {
                Component y = find((Container) x, type, title);
                if (y != null) {
                    return y;
                }
            }
        }
        return null;
    }
}
