package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.centerpay.ui.sheet.PayeeAccountDialog;
import com.milatec.pay.common.bean.AccountBean;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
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
        BusinessFactory.getPayNormalBusiness(); // the services load here, not while the test waits for the dialog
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
        final Window dialog = DesktopModules.dialog("账户管理");
        final FTable table = (FTable) DesktopModules.first(dialog, FTable.class);
        final JComponent account = DesktopModules.field(dialog, "收款人账号：").getEditor();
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
                DesktopModules.button(dialog, "确认").doClick();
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

    @Test
    public void sheetPayeeAccountCopiesTheConfirmedAccountAndReturnsToTheSheet() throws Exception {
        final DisplayPanel panel = (DisplayPanel) DesktopModules.open("115500602");
        final PayVoucherDTO voucher = new PayVoucherDTO();
        final boolean[] returned = new boolean[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new PayeeAccountDialog(panel, voucher);
                returned[0] = true;
            }
        });
        final Window accounts = DesktopModules.window(PAPayeeAccountPanel.class);
        final JTable table = (JTable) DesktopModules.first(accounts, JTable.class);
        for (int i = 0; i < 50 && table.getRowCount() == 0; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.click(accounts, "确认", false);
        for (int i = 0; i < 30 && !returned[0]; i++) {
            Thread.sleep(100);
        }
        DesktopModules.closeDialogs();
        assertTrue("the sheet gets control back once the account is confirmed", returned[0]);
        assertTrue(voucher.getPayee_account_no() != null && voucher.getPayee_account_no().length() > 0);
    }
}
