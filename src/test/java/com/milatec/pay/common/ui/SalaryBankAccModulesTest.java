package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.framework.systemmanager.FModulePanel;

/**
 * The two modules that keep their rows as XML in BLOB columns (pay_salary_account, pl_configure_batch), written
 * through the OracleThinBlob of the wrapped connection: a row added with the module's own buttons is listed back.
 */
public class SalaryBankAccModulesTest {

    /** 115509004: the add dialog saves the three picked accounts; the list shows them, modify keeps them, delete drops them. */
    @Test
    public void salaryBankAccountIsSavedListedAndDeleted() throws Exception {
        final FModulePanel panel = DesktopModules.open("115509004");
        assertTrue("the seeded set is listed", shows(panel, "6222000000000001", true));
        DesktopModules.click(panel, "增加", true);
        final Window dialog = DesktopModules.dialog("新增");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List inputs = DesktopModules.components(dialog, FTreeAssistInput.class);
                String[] codes = { "11901", "21901", "901" };
                for (int i = 0; i < codes.length; i++) {
                    JTextField text = (JTextField) ((FTreeAssistInput) inputs.get(i)).getEditor();
                    text.setText(codes[i]);
                    text.postActionEvent();
                }
            }
        });
        DesktopModules.click(dialog, "保存", false);
        confirm("提示");
        assertTrue("the saved payee account is listed", shows(panel, "6222000000005901", true));
        assertTrue(shows(panel, "11001000000901", true));
        assertTrue(shows(panel, "人民银行国库处", true));

        checkFirstRow(panel);
        DesktopModules.click(panel, "修改", true);
        DesktopModules.click(DesktopModules.dialog("修改"), "保存", false);
        confirm("提示");
        assertTrue("the modified row is listed", shows(panel, "6222000000005901", true));

        checkFirstRow(panel);
        DesktopModules.click(panel, "删除", false);
        confirm("提示");
        confirm("提示");
        assertFalse("the deleted row is gone", shows(panel, "6222000000005901", false));
    }

    /** 115509001: a rule saved with the toolbar is listed in the rule tree; chosen, renamed and saved, then deleted. */
    @Test
    public void batchInputRuleIsSavedListedAndDeleted() throws Exception {
        final FModulePanel panel = DesktopModules.open("115509001");
        DesktopModules.click(panel.getToolbarPanel(), "新增", true);
        fill(panel, "工资批量规则", "按月代发工资");
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        confirm("提示");
        assertNotNull("the saved rule is listed", rule(panel, "工资批量规则"));

        choose(panel, "工资批量规则");
        final String[] read = new String[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                read[0] = String.valueOf(DesktopModules.field(panel, "计划说明：").getValue());
            }
        });
        assertEquals("the rule's XML is read back from its BLOB", "按月代发工资", read[0]);
        fill(panel, "工资批量规则二", "按月代发津贴");
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        confirm("提示");
        assertNotNull("the renamed rule is listed", rule(panel, "工资批量规则二"));
        assertNull("under its new name only", rule(panel, "工资批量规则"));

        choose(panel, "工资批量规则二");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        confirm("提示");
        confirm("提示");
        assertNull("the deleted rule is gone", rule(panel, "工资批量规则二"));
    }

    private static void fill(final Container panel, final String name, final String remark) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DesktopModules.field(panel, "规则名称：").setValue(name);
                DesktopModules.field(panel, "计划说明：").setValue(remark);
            }
        });
    }

    private static void choose(final Container panel, final String name) throws Exception {
        final DefaultMutableTreeNode node = rule(panel, name);
        assertNotNull(node);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTree tree = (JTree) DesktopModules.first(panel, JTree.class);
                tree.setSelectionPath(new TreePath(node.getPath()));
            }
        });
    }

    /**
     * Whether a table of the panel shows the value, read on the event thread (the panel refills its row list
     * there) until it is as expected or 15 s have passed.
     */
    private static boolean shows(final Container panel, final String value, boolean expected) throws Exception {
        final boolean[] found = new boolean[1];
        for (int t = 0; t < 150; t++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    found[0] = DesktopModules.findCell(panel, value) != null;
                }
            });
            if (found[0] == expected) {
                break;
            }
            Thread.sleep(100);
        }
        return found[0];
    }

    private static void checkFirstRow(final Container panel) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                FTable table = (FTable) DesktopModules.first(panel, FTable.class);
                table.setCheckBoxSelectedAtRow(0, true);
            }
        });
    }

    /** The rule tree's node "code name" of that name, read on the event thread. */
    private static DefaultMutableTreeNode rule(final Container panel, final String name) throws Exception {
        final DefaultMutableTreeNode[] found = new DefaultMutableTreeNode[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTree tree = (JTree) DesktopModules.first(panel, JTree.class);
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
                for (int k = 0; k < root.getChildCount(); k++) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(k);
                    if (node.getUserObject().toString().endsWith(" " + name)) {
                        found[0] = node;
                    }
                }
            }
        });
        return found[0];
    }

    /** Presses the first button of the modal box of that title. */
    private static void confirm(String title) throws Exception {
        DesktopModules.click(DesktopModules.dialog(title), null, true);
    }
}
