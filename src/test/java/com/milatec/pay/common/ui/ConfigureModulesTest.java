package com.milatec.pay.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.gl.viewer.FListPanel;

/** The two configuration modules of the common area, opened as the desktop start opens them. */
public class ConfigureModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void payConfigureListsThePickedSettingAndModifiesIt() throws Exception {
        final PAConfigureManagerPanel panel = (PAConfigureManagerPanel) DesktopModules.open("115509002");
        DesktopModules.selectRow(panel.getTree(), "blankCheckValue");
        assertTrue(DesktopModules.waitForCell(panel, "空账户勾兑金额"));

        click(panel, "修 改");
        Dialog dialog = DesktopModules.dialog("修 改");
        final FTextField descript = (FTextField) DesktopModules.components(dialog, FTextField.class).get(2);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                descript.setValue("空账户自动勾兑金额");
            }
        });
        click(dialog, "确 定");
        DesktopModules.dialog("提示");
        assertEquals("[空账户自动勾兑金额]", TestDatabase.column(
                "select descript from pay_default_configure where key = ?", new Object[] { "blankCheckValue" }).toString());
    }

    @Test
    public void operationDefaultsListTheRuleAndSaveItsElements() throws Exception {
        OperationDefaultConfigurePanel panel = (OperationDefaultConfigurePanel) DesktopModules.open("115509003");
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "直接支付默认值");
        assertTrue(DesktopModules.waitForCell(panel, "市教育局"));
        assertTrue(DesktopModules.waitForCell(panel, "工商银行城东支行"));

        final FTable table = (FTable) DesktopModules.first(panel, FTable.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setCheckBoxSelectedAtRow(rowOf(table, "en"), true);
            }
        });
        click(panel, "删除要素");
        click(panel, "  保存  ");
        DesktopModules.dialog("提示");
        List values = TestDatabase.column("select utf8tostring(value) from pl_configure_batch where id = ?",
                new Object[] { "DS0901" });
        assertFalse(values.get(0).toString().contains("<en_code>"));
        assertTrue(values.get(0).toString().contains("<pb_code>001</pb_code>"));
        // the success message closed, the tree is rebuilt; picked again, the saved rule reads back without the element
        DesktopModules.closeDialogs();
        Thread.sleep(500);
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "直接支付默认值");
        FTable reloaded = (FTable) DesktopModules.first(panel, FTable.class);
        assertTrue(reloaded != table);
        assertTrue(DesktopModules.waitForCell(reloaded, "工商银行城东支行"));
        assertTrue(DesktopModules.findCell(reloaded, "市教育局") == null);
    }

    @Test
    public void elementTreeShowsTheLastSelectedElementWhenAnEarlierFetchEndsLate() throws Exception {
        final OperationDefaultConfigurePanel panel = (OperationDefaultConfigurePanel) DesktopModules.open("115509003");
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "直接支付默认值");
        assertTrue(DesktopModules.waitForCell(panel, "工商银行城东支行"));
        final IDictionary dic = panel.dic;
        final String[] slow = new String[1];
        // the values of the first element picked come slowly, the others at once
        panel.dic = (IDictionary) Proxy.newProxyInstance(IDictionary.class.getClassLoader(),
                new Class[] { IDictionary.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ("findEleValues".equals(method.getName()) && args[0].equals(slow[0])) {
                            Thread.sleep(1500);
                        }
                        return method.invoke(dic, args);
                    }
                });
        OperationDefaultConfigurePanel.ele_map.clear();
        DesktopModules.click(panel, "添加要素", false);
        Dialog dialog = DesktopModules.dialog("要素选择");
        final FTable table = panel.ctrlTable;
        final String[] codes = new String[3];
        for (int i = 0; i < 3; i++) {
            codes[i] = ((Map) table.getData().get(i)).get("ele_code").toString();
        }
        slow[0] = codes[0];
        for (int i = 0; i < 3; i++) {
            final int row = i;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    table.setRowSelectionInterval(row, row);
                }
            });
            Thread.sleep(200);
        }
        Thread.sleep(2500);
        assertEquals(codes[2], ((FTree) DesktopModules.first(dialog, FTree.class)).getId());
    }

    @Test
    public void accountManageAddsModifiesAndDeletesAnAccountOfTheChosenType() throws Exception {
        FModulePanel panel = DesktopModules.open("115516001");
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "1 单位");
        assertTrue(DesktopModules.waitForCell(panel, "市卫生局零余额账户"));
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        assertEquals("[请选择要修改的数据！]", DesktopModules.answer(1).toString());
        DesktopModules.click(panel.getToolbarPanel(), "新增", false);
        Container dialog = DesktopModules.dialog("账户信息新增操作");
        DesktopModules.fill(dialog, "账号：", "11001000000062");
        DesktopModules.fill(dialog, "账户名称：", "市教育局基建零余额账户");
        DesktopModules.fill(dialog, "开 户 行：", "CB0902");
        DesktopModules.fill(dialog, "所 有 者：", "EN001");
        click(dialog, "保存");
        assertTrue(DesktopModules.shows("提示", "成功！"));
        DesktopModules.closeDialogs();
        assertEquals("[1 103001 001 2026]", TestDatabase.column("select account_type || ' ' || bank_code || ' ' || owner_code"
                + " || ' ' || set_year from ele_account where account_no = '11001000000062'", null).toString());
        // listed with the bank and unit it was opened at
        DesktopModules.click(panel.getToolbarPanel(), "刷新", true);
        assertTrue(DesktopModules.waitForCell(panel, "市教育局基建零余额账户"));
        FListPanel list = (FListPanel) DesktopModules.first(panel, FListPanel.class);
        assertEquals("103001 农业银行中心支行 001 市教育局", rowWith(list, "11001000000062"));

        DesktopModules.selectCell(panel, "市教育局基建零余额账户");
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        dialog = DesktopModules.dialog("账户信息修改操作");
        DesktopModules.fill(dialog, "开 户 行：", "CB0901");
        click(dialog, "保存");
        assertEquals("[成功！]", DesktopModules.answer(1).toString());
        DesktopModules.closeDialogs();
        DesktopModules.click(panel.getToolbarPanel(), "刷新", true);
        Thread.sleep(500);
        assertEquals("102001 工商银行城东支行 001 市教育局", rowWith(list, "11001000000062"));

        DesktopModules.selectCell(panel, "市教育局基建零余额账户");
        DesktopModules.click(panel.getToolbarPanel(), "删除", false);
        assertEquals("[是否确认删除选中的数据?, 删除成功！]", DesktopModules.answer(2).toString());
        assertEquals("[0]", TestDatabase.column("select count(*) from ele_account where account_no = '11001000000062'", null)
                .toString());
        assertTrue(DesktopModules.findCell(panel, "市教育局基建零余额账户") == null);
    }

    @Test
    public void accountManageSetsTheRightsOfAnAccountListedUnderABudgetUnit() throws Exception {
        FModulePanel panel = DesktopModules.open("115516001");
        DesktopModules.fill(panel, "多条件选择： ", "2");
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "001");
        DesktopModules.selectCell(panel, "市教育局零余额账户");
        DesktopModules.click(panel.getToolbarPanel(), "账户权限", false);
        Dialog dialog = DesktopModules.dialog("权限设置");
        final JTextField name = (JTextField) DesktopModules.first(dialog, JTextField.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                name.setText("市教育局账户");
            }
        });
        click(dialog, "确定");
        assertEquals("[账户权限设置成功！]", DesktopModules.answer(1).toString());
        // linked in the account's own table, not the budget unit tree's
        assertEquals("[市教育局账户 ele_account]", TestDatabase.column("select r.rule_name || ' ' || a.acc_table"
                + " from sys_acc_rule a join sys_rule r on r.rule_id = a.rule_id where a.acc_id = ?",
                new Object[] { "BAP001" }).toString());
    }

    @Test
    public void accountManageListsEachAccountOnceWhenItsBankHasARowOfAnotherYear() throws Exception {
        FModulePanel panel = DesktopModules.open("115516001");
        // the bank 103001 of the seeded account 11001000000002 carried over to 2027 (a query on the inserted row)
        TestDatabase.column("select chr_id from final table (insert into ele_bank (chr_id, chr_code, disp_code, chr_name,"
                + " rg_code, set_year, bank_code, bank_name, clearflag, agentflag) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?))",
                new Object[] { "CB0902Y", "103001", "103001", "农业银行中心支行", "000000", Integer.valueOf(2027), "103001",
                        "农业银行中心支行", Integer.valueOf(0), Integer.valueOf(1) });
        try {
            DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "1 单位");
            assertTrue(DesktopModules.waitForCell(panel, "市卫生局零余额账户"));
            DesktopModules.waitForLoaders();
            List rows = ((FListPanel) DesktopModules.first(panel, FListPanel.class)).getData();
            int listed = 0;
            for (int i = 0; i < rows.size(); i++) {
                if ("11001000000002".equals(((Map) rows.get(i)).get("account_no"))) {
                    listed++;
                }
            }
            assertEquals(1, listed);
        } finally {
            TestDatabase.column("select chr_id from old table (delete from ele_bank where chr_id = ?)",
                    new Object[] { "CB0902Y" });
        }
    }

    @Test
    public void accountDialogAddsANewAccountAfterAnOpenedOneInsteadOfOverwritingIt() throws Exception {
        FModulePanel panel = DesktopModules.open("115516001");
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "1 单位");
        DesktopModules.selectCell(panel, "市教育局零余额账户");
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        Container dialog = DesktopModules.dialog("账户信息修改操作");
        DesktopModules.click(dialog, "新增", true);
        DesktopModules.fill(dialog, "账号：", "11001000000063");
        DesktopModules.fill(dialog, "账户名称：", "市教育局专项零余额账户");
        DesktopModules.fill(dialog, "开 户 行：", "CB0902");
        DesktopModules.fill(dialog, "所 有 者：", "EN001");
        click(dialog, "保存");
        assertEquals("[成功！]", DesktopModules.answer(1).toString());
        // the opened account stays as it was, the new one is a row of its own
        assertEquals("[市教育局零余额账户 11001000000001]", TestDatabase.column("select account_name || ' ' || account_no"
                + " from ele_account where chr_id = 'BAP001'", null).toString());
        assertEquals("[1]", TestDatabase.column("select count(*) from ele_account where account_no = '11001000000063'", null)
                .toString());
    }

    @Test
    public void accountDialogDeletesTheAccountItPagedTo() throws Exception {
        FModulePanel panel = DesktopModules.open("115516001");
        DesktopModules.selectRow((JTree) DesktopModules.first(panel, JTree.class), "1 单位");
        DesktopModules.selectCell(panel, "市卫生局零余额账户");
        DesktopModules.click(panel.getToolbarPanel(), "修改", false);
        Container dialog = DesktopModules.dialog("账户信息修改操作");
        DesktopModules.click(dialog, ">", true);
        String shown = (String) DesktopModules.field(dialog, "账户名称：").getValue();
        assertFalse("市卫生局零余额账户".equals(shown));
        click(dialog, "删除");
        assertEquals("[是否确定删除此条记录?, 选中数据已被删除！]", DesktopModules.answer(2).toString());
        assertEquals("[0]", TestDatabase.column("select count(*) from ele_account where account_name = ?",
                new Object[] { shown }).toString());
        assertEquals("[1]", TestDatabase.column("select count(*) from ele_account where chr_id = 'BAP002'", null).toString());
    }

    private static String rowWith(FListPanel list, String accountNo) {
        for (int i = 0; i < list.getData().size(); i++) {
            Map row = (Map) list.getData().get(i);
            if (accountNo.equals(row.get("account_no"))) {
                return row.get("bank") + " " + row.get("owner");
            }
        }
        return null;
    }

    private static int rowOf(FTable table, String name) {
        for (int i = 0; i < table.getData().size(); i++) {
            if (name.equals(((Map) table.getData().get(i)).get("name"))) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks later on the event thread, as the button's dialogs are modal. */
    private static void click(Container c, String text) throws Exception {
        DesktopModules.click(c, text, false);
        Thread.sleep(300);
    }
}
