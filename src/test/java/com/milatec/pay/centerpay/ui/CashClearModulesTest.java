package com.milatec.pay.centerpay.ui;

import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.open;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.state;
import static com.milatec.pay.centerpay.ui.ClearBillModulesTest.waitFor;
import static com.milatec.pay.testsupport.DesktopModules.answer;
import static com.milatec.pay.testsupport.DesktopModules.press;
import static com.milatec.pay.testsupport.DesktopModules.select;
import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PLCheckAdvice;
import com.milatec.pay.common.ui.PayeeSummaryAssistInput;
import com.milatec.pf.control.FDecimalField;
import com.milatec.pay.testsupport.DesktopModules;

/**
 * Cash clear requests (db/52-clear-bills.sql) entered, sent on, checked, sent back and finally checked through the
 * toolbars of 现金结报录入 (115505301), 现金结报审核 (115505302) and 现金结报终审 (115505303).
 */
public class CashClearModulesTest {

    private static final String TASK = "select current_node_id || next_node_id from sys_wf_current_tasks where entity_id = ";

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void requestsAreEnteredEditedSentAndDeleted() throws Exception {
        DisplayPanel panel = open("115505301", "XJ2026-5301");
        press(panel, "送审");
        assertEquals("请选择要送审的信息！", answer(null));
        select(panel, 0, "XJ2026-5301");
        press(panel, "送审");
        assertEquals("送审成功！", answer(null));
        waitFor("[N5302N5303]", TASK + "'CC5301'");

        select(panel, 0, "XJ2026-5302");
        press(panel, "删除");
        answer("是");
        assertEquals("已删除！", answer(null));
        waitFor("[]", "select id from pay_cash_clear where id = 'CC5302' and is_valid = 1");

        // 市教育局's balance: a request of 80.00 against it, then edited to 90.00
        select(panel, 1, "市教育局");
        press(panel, "录入");
        Window input = DesktopModules.window(PACashClearInputDialog.class);
        final PayeeSummaryAssistInput summary = (PayeeSummaryAssistInput) DesktopModules.first(input, PayeeSummaryAssistInput.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                summary.setText("邮寄费");
            }
        });
        ((FDecimalField) DesktopModules.components(input, FDecimalField.class).get(0)).setValue("80");
        DesktopModules.click(input, "保存", false);
        assertEquals("数据录入成功！", answer(null));
        waitFor("[N5301N5302]", "select t.current_node_id || t.next_node_id from pay_cash_clear c, sys_wf_current_tasks t"
                + " where t.entity_id = c.id and c.pay_summary_name = '邮寄费' and c.pay_money = 80");
        String no = ClearBillModulesTest.sql("select voucher_no from pay_cash_clear where pay_summary_name = '邮寄费'");
        select(panel, 0, no.substring(1, no.length() - 1));
        press(panel, "修改");
        input = DesktopModules.window(PACashClearInputDialog.class);
        ((FDecimalField) DesktopModules.components(input, FDecimalField.class).get(0)).setValue("90");
        DesktopModules.click(input, "保存", false);
        answer("是");
        assertEquals("数据修改成功！", answer(null));
        waitFor("[1]", "select count(*) from pay_cash_clear where pay_summary_name = '邮寄费' and pay_money = 90");

        state(panel, "002");
        select(panel, 0, "XJ2026-5303");
        press(panel, "撤销送审");
        assertEquals("对选中数据的送审操作已撤销！", answer(null));
        waitFor("[N5301N5302]", TASK + "'CC5303'");
    }

    @Test
    public void requestsAreCheckedSentBackAndFinallyChecked() throws Exception {
        DisplayPanel panel = open("115505302", "XJ2026-5304");
        select(panel, 0, "XJ2026-5304");
        press(panel, "审核");
        DesktopModules.click(DesktopModules.dialog("审核确认"), "审核", false);
        assertEquals("审核成功！", answer(null));
        waitFor("[N5303N5304]", TASK + "'CC5304'");

        select(panel, 0, "XJ2026-5305");
        press(panel, "退回");
        DesktopModules.click(DesktopModules.window(PLCheckAdvice.class), "确定", false);
        assertEquals("已退回！", answer(null));
        waitFor("[N5303N5302]", TASK + "'CC5305'");
        state(panel, "002");
        select(panel, 0, "XJ2026-5305");
        press(panel, "撤销退回");
        assertEquals("撤销退回操作成功！", answer(null));
        waitFor("[N5301N5303]", TASK + "'CC5305'");

        panel = open("115505303", "XJ2026-5306");
        select(panel, 0, "XJ2026-5306");
        press(panel, "终审");
        DesktopModules.click(DesktopModules.dialog("审核确认"), "审核", false);
        assertEquals("审核成功！", answer(null));
        waitFor("[1]", "select is_end from pay_cash_clear where id = 'CC5306' and clear_date is not null");
        state(panel, "002");
        select(panel, 0, "XJ2026-5306");
        press(panel, "撤销终审");
        assertEquals("撤销成功！", answer(null));
        waitFor("[0/N5301N5304]", "select c.is_end || '/' || t.current_node_id || t.next_node_id from pay_cash_clear c,"
                + " sys_wf_current_tasks t where t.entity_id = c.id and c.id = 'CC5306'");
    }
}
