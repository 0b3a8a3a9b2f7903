package com.milatec.pay.interfaces.salary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * 工资账户管理 (115512004): its 保存 opens the account dialog, which pairs the three accounts and saves them; 修改收款人
 * changes the payee account of the salary row selected in its list.
 */
public class SalaryAccountManageModuleTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void saveDialogPairsTheAccountsAndThePayeeOfASalaryRowIsModified() throws Exception {
        DesktopModules.frame();
        // the Henan pre-import empties pay_salary_interface: a salary row of this test
        ((GeneralDAO) SessionUtil
                .getServerBean("generalDAO")).executeBySql("merge into pay_salary_interface (id, voucher_no, set_year,"
                + " rg_code, pay_money, is_valid, is_flag, en_code, payee_account_name, payee_account_no) key (id)"
                + " values (?, ?, 2026, '000000', 900, 1, 0, 'JY01', '市教育局工资户', '6222000000000011')",
                new Object[] { "SI6303", "GZ6303" });
        FModulePanel panel = DesktopModules.open("115512004");
        assertTrue(DesktopModules.waitForCell(panel, "GZ6303"));
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        Container dialog = DesktopModules.dialog("新增数据信息");
        // each account field keeps the height of one input line
        FTreeAssistInput bac = (FTreeAssistInput) DesktopModules.components(dialog, FTreeAssistInput.class).get(1);
        assertTrue(bac.getEditor().getHeight() <= 30);
        DesktopModules.click(dialog, "保存", false);
        assertTrue(DesktopModules.shows("错误", "请选择支付账户！"));
        DesktopModules.click(DesktopModules.dialog("错误"), "确定", true);
        DesktopModules.fill(dialog, "财政零余额账户:", "BAP6201");
        DesktopModules.fill(dialog, "国库清算账户:", "BAC6201");
        DesktopModules.fill(dialog, "收款账户:", "PA6211");
        DesktopModules.click(dialog, "保存", false);
        assertEquals(Collections.singletonList("增加数据成功！"), DesktopModules.answer(1));
        assertEquals(Collections.singletonList("BAP6201 BAC6201 6222000000000011"), TestDatabase.column(
                "select bap_id || ' ' || bac_id || ' ' || payee_account_no from pay_salary_bank_manage"
                        + " where payee_account_id = 'PA6211'", null));

        // the list is loaded again after the save
        DesktopModules.selectCell(panel, "GZ6303");
        DesktopModules.click(panel.getToolbarPanel(), "修改收款人", false);
        Container payee = DesktopModules.dialog("收款人账户修改");
        DesktopModules.fill(payee, "收款人账户：", "6222000000000099");
        DesktopModules.fill(payee, "开户银行：", "工商银行城西支行");
        DesktopModules.click(payee, "保存", false);
        assertEquals(Collections.singletonList("信息修改成功！"), DesktopModules.answer(1));
        assertEquals(Collections.singletonList("6222000000000099 工商银行城西支行"), TestDatabase.column(
                "select payee_account_no || ' ' || payee_account_bank from pay_salary_interface where id = 'SI6303'", null));
        assertTrue(DesktopModules.waitForCell(panel, "6222000000000099"));
    }
}
