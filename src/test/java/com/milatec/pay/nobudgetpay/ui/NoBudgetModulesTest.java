package com.milatec.pay.nobudgetpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.fr.report.CellElement;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PAPayeeAccountPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;

/** The no-budget pay modules, opened as the desktop start opens them and worked through their toolbars. */
public class NoBudgetModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void inputPicksTheSubjectOfTheBookSetAndChecksTheBill() throws Exception {
        DisplayPanel panel = enterWithSubject();
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertTrue(DesktopModules.shows("错误", "单据中的”付款账户“必须录入！"));
    }

    @Test
    public void checkSendsTheBillOn() throws Exception {
        final DisplayPanel panel = (DisplayPanel) DesktopModules.open("115511002");
        assertTrue(DesktopModules.waitForCell(panel, "00000002"));
        DesktopModules.click(panel.getToolbarPanel(), "审核", false);
        assertTrue(DesktopModules.shows("错误", "请选择要送审的信息！"));
        DesktopModules.closeDialogs();
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "00000002");
        DesktopModules.click(panel.getToolbarPanel(), "审核", false);
        assertTrue(DesktopModules.shows("提示", "送审成功！"));
        DesktopModules.closeDialogs();
        Thread.sleep(1500);
        // 打印 at the 复核 node sends the bill to the end, as 复核 does; 取消打印 calls it back
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "00000002");
        DesktopModules.click(panel.getToolbarPanel(), "打印", false);
        DesktopModules.click(DesktopModules.dialog("报表打印"), "打印成功", false);
        assertEquals(Collections.singletonList("打印操作成功！"), DesktopModules.answer(1));
        assertEquals(Collections.singletonList("N305N304"), TestDatabase.column(
                "select current_node_id || next_node_id from sys_wf_end_tasks where entity_id = ?", new Object[] { "3102" }));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getCmbState().setValue("002"); // 已处理
            }
        });
        Thread.sleep(1500);
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "00000002");
        DesktopModules.click(panel.getToolbarPanel(), "取消打印", false);
        assertEquals(Collections.singletonList("撤销打印成功！"), DesktopModules.answer(1));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.getCmbState().setValue("001"); // 待处理
            }
        });
        Thread.sleep(1500);
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "00000002");
        DesktopModules.click(panel.getToolbarPanel(), "复核", false);
        assertTrue(DesktopModules.shows("提示", "审核操作成功！"));
        assertEquals(Collections.singletonList("N305N304"), TestDatabase.column(
                "select current_node_id || next_node_id from sys_wf_end_tasks where entity_id = ?", new Object[] { "3102" }));
    }

    @Test
    public void aBillEnteredWithItsPayeeIsSentToTheAudit() throws Exception {
        final Frame frame = DesktopModules.frame();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setVisible(true); // the sheet places its pickers by its place on screen
            }
        });
        DisplayPanel panel = enterWithSubject();
        final PayInputWorkSheet sheet = (PayInputWorkSheet) DesktopModules.first(panel, PayInputWorkSheet.class);
        DesktopModules.typeCell(panel, 9, 5, "1200");
        DesktopModules.typeCell(panel, 1, 6, "培训费");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                sheet.doBacEvent(new CellElement(3, 0, 3, 1, "")); // a double click on 付款账户
            }
        });
        pick(ShowEleTreeDialog.class, "21001");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                sheet.doBsEvent(new CellElement(9, 6, 3, 1, "")); // on 功能分类
            }
        });
        pick(ShowEleTreeDialog.class, "2050101");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                sheet.doPayeeAccountEvent(); // on 收款账户
            }
        });
        Container accounts = (Container) DesktopModules.window(PAPayeeAccountPanel.class);
        Thread.sleep(1000);
        final JTable table = (JTable) DesktopModules.first(accounts, JTable.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(0, 0);
            }
        });
        DesktopModules.click(accounts, "确定", true);
        DesktopModules.click(panel.getToolbarPanel(), "保存", false);
        assertEquals(Collections.singletonList("录入成功！"), DesktopModules.answer(1));
        Thread.sleep(1500);
        DesktopModules.selectRowWith(panel.getOperationTable()[0], "00000003");
        DesktopModules.click(panel.getToolbarPanel(), "送审", false);
        assertEquals(Collections.singletonList("送审成功！"), DesktopModules.answer(1));
        assertEquals(Collections.singletonList("1200 市教育局 N302N303"), TestDatabase.column("select b.pay_money || ' '"
                + " || b.payee_account_name || ' ' || t.current_node_id || t.next_node_id from pay_nobudget_voucher_bill b,"
                + " pay_nobudget_voucher v, sys_wf_current_tasks t where v.nobudget_voucher_bill_id = b.id and t.entity_id = v.id"
                + " and b.bill_no = '00000003'", null));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setVisible(false);
            }
        });
    }

    /** Opens 无预算支付录入, presses 录入 and picks the book set's subject 101. */
    private static DisplayPanel enterWithSubject() throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open("115511001");
        assertTrue(DesktopModules.waitForCell(panel, "00000001"));
        DesktopModules.click(panel.getToolbarPanel(), "录入", true);
        DesktopModules.click(panel, "...", false);
        pick(JDialog.class, "101");
        return panel;
    }

    private static void pick(Class dialog, String row) throws Exception {
        Container d = (Container) DesktopModules.window(dialog);
        DesktopModules.selectRow((JTree) DesktopModules.first(d, JTree.class), row);
        DesktopModules.click(d, "确定", true);
    }
}
