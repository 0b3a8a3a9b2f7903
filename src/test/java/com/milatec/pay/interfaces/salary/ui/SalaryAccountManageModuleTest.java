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

/** 工资账户管理 (115512004): its 保存 opens the account dialog, which pairs the three accounts and saves them. */
public class SalaryAccountManageModuleTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void saveDialogPairsTheAccounts() throws Exception {
        FModulePanel panel = DesktopModules.open("115512004");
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
        assertTrue(DesktopModules.shows("提示", "增加数据成功！"));
        assertEquals(Collections.singletonList("BAP6201 BAC6201 6222000000000011"), TestDatabase.column(
                "select bap_id || ' ' || bac_id || ' ' || payee_account_no from pay_salary_bank_manage"
                        + " where payee_account_id = 'PA6211'", null));
    }
}
