package com.milatec.pay.common.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.dao.DataSourceLoader;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.dto.FTaskItemDTO;

/** The platform's message client asks MessageUploadFile for the receipts waiting in the role's daily modules. */
public class MessageUploadFileTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void findsTheDailyReceiptModuleOfTheRolesMenu() throws Exception {
        MessageUploadFile client = (MessageUploadFile) SessionUtil.getServerBean("milatec.pay.common.bs.MessageUploadFile");
        // a role with the menu that holds the receipt module of code 115100330; the rows are taken away after
        execute("insert into sys_role (role_id, role_code, role_name, user_sys_id) values (?, ?, ?, ?)",
                new Object[] { "R-MUF", "MUF", "回单员", "PAY" });
        execute("insert into sys_user_role_rule (user_id, role_id) values (?, ?)", new Object[] { "U001", "R-MUF" });
        execute("insert into sys_role_menu (role_id, menu_id) values (?, ?)", new Object[] { "R-MUF", "M01" });
        execute("insert into sys_module (module_id, module_code, module_name, sys_id, class_name, param)"
                + " values (?, ?, ?, ?, ?, ?)", new Object[] { "M-MUF", "115100330", "直接支付回单登记", "PAY",
                "com.milatec.pay.centerpay.ui.PADirectBillReceiptRegisterPanel", "PayArg=datatype@1" });
        execute("insert into sys_menu_module (menu_id, module_id) values (?, ?)", new Object[] { "M01", "M-MUF" });

        try {
            List tasks = client.findTasks("U001", "R-MUF");

            assertEquals(1, tasks.size());
            FTaskItemDTO task = (FTaskItemDTO) tasks.get(0);
            assertEquals("M-MUF", task.getModule_id());
            assertEquals("直接支付回单登记", task.getMsg_type_name_local());
            assertEquals("M01", task.getMenu_id());
            assertEquals("PAY", task.getSysapp());
            assertTrue(task.getTask_content() == null || task.getTask_content().matches("未接收：[1-9][0-9]*条； "));
        } finally {
            execute("delete from sys_menu_module where module_id = ?", new Object[] { "M-MUF" });
            execute("delete from sys_module where module_id = ?", new Object[] { "M-MUF" });
            execute("delete from sys_role_menu where role_id = ?", new Object[] { "R-MUF" });
            execute("delete from sys_user_role_rule where role_id = ?", new Object[] { "R-MUF" });
            execute("delete from sys_role where role_id = ?", new Object[] { "R-MUF" });
        }
    }

    private static void execute(String sql, Object[] params) throws Exception {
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
}
