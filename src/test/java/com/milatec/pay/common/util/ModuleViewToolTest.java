package com.milatec.pay.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.dao.DataSourceLoader;

/** The module view rows tool, driven through its own field and button, on the database from pay.properties. */
public class ModuleViewToolTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void writesTheInsertsOfAModulesRows() throws Exception {
        ModuleViewTool tool = new ModuleViewTool();
        try {
            JTextField condition = null;
            JButton make = null;
            JTextArea output = null;
            Component[] parts = tool.getContentPane().getComponents();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] instanceof JTextField) {
                    condition = (JTextField) parts[i];
                } else if (parts[i] instanceof JButton) {
                    make = (JButton) parts[i];
                } else if (parts[i] instanceof JScrollPane) {
                    output = (JTextArea) ((JScrollPane) parts[i]).getViewport().getView();
                }
            }
            condition.setText("t.module_code = '115500101'");
            make.doClick();

            String sql = output.getText();
            Object[] module = new Object[] { "115500101" };
            int views = TestDatabase.column("select ui_id from sys_module_view where module_id = ?", module).size();
            int uis = TestDatabase.column("select ui_id from sys_uimanager where ui_id in"
                    + " (select ui_id from sys_module_view where module_id = ?)", module).size();
            int details = TestDatabase.column("select ui_detail_id from sys_uidetail where ui_id in"
                    + " (select ui_id from sys_module_view where module_id = ?)", module).size();
            assertTrue("the seed gives the module views", views > 0 && details > 0);
            assertEquals(views, count(sql, "insert into SYS_MODULE_VIEW "));
            assertEquals(uis, count(sql, "insert into SYS_UIMANAGER "));
            assertEquals(details, count(sql, "insert into SYS_UIDETAIL "));
            assertEquals(1, count(sql, "insert into SYS_MODULE "));
            assertTrue(sql.contains("'com.milatec.pay.centerpay.ui.PAInputPayVoucherBillPanel'"));
        } finally {
            tool.dispose();
        }
    }

    @Test
    public void aTitleWithAnApostropheIsWrittenAsOneLiteral() throws Exception {
        Object[] module = new Object[] { "115500101" };
        String detail = (String) TestDatabase.column("select min(ui_detail_id) from sys_uidetail where ui_id in"
                + " (select ui_id from sys_module_view where module_id = ?)", module).get(0);
        String title = (String) TestDatabase.column("select title from sys_uidetail where ui_detail_id = ?",
                new Object[] { detail }).get(0);
        update("update sys_uidetail set title = ? where ui_detail_id = ?", new Object[] { "Payee's bank", detail });
        ModuleViewTool tool = new ModuleViewTool();
        try {
            Component[] parts = tool.getContentPane().getComponents();
            JTextArea output = null;
            JButton make = null;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] instanceof JTextField) {
                    ((JTextField) parts[i]).setText("t.module_code = '115500101'");
                } else if (parts[i] instanceof JButton) {
                    make = (JButton) parts[i];
                } else if (parts[i] instanceof JScrollPane) {
                    output = (JTextArea) ((JScrollPane) parts[i]).getViewport().getView();
                }
            }
            make.doClick();
            assertTrue(output.getText().contains("'Payee''s bank'"));
        } finally {
            tool.dispose();
            update("update sys_uidetail set title = ? where ui_detail_id = ?", new Object[] { title, detail });
        }
    }

    private static void update(String sql, Object[] params) throws Exception {
        Connection con = DriverManager.getConnection(DataSourceLoader.getJdbcUrl(),
                DataSourceLoader.getSetting("jdbc.username", ""), DataSourceLoader.getSetting("jdbc.password", ""));
        try {
            PreparedStatement ps = con.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        } finally {
            con.close();
        }
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            n++;
        }
        return n;
    }
}
