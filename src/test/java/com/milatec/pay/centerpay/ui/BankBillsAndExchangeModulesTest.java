package com.milatec.pay.centerpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * Bank bills of the receipt registers, direct pay notices and exchange files, pressed on the modules as the tree
 * opens them.
 */
public class BankBillsAndExchangeModulesTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void importedRequestKeepsItsTextAndIsReceivedOnce() throws Exception {
        File file = new File("target/SB2026-5814-" + System.nanoTime() + ".xml");
        FileOutputStream out = new FileOutputStream(file);
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><head><dataType>000000801202</dataType></head><body>"
                + "<object><record><attribute name=\"id\">EB5814</attribute><attribute name=\"bill_no\">SB2026-5814</attribute>"
                + "<attribute name=\"pay_money\">90.00</attribute><attribute name=\"set_year\">2026</attribute>"
                + "<attribute name=\"ccid\">CCID0001</attribute><attribute name=\"billtype_code\">371</attribute>"
                + "<attribute name=\"is_convert\">1</attribute><record><attribute name=\"id\">EV5814</attribute>"
                + "<attribute name=\"voucher_no\">SB2026-5824</attribute><attribute name=\"pay_money\">90.00</attribute>"
                + "<attribute name=\"set_year\">2026</attribute><attribute name=\"ccid\">CCID0001</attribute>"
                + "<attribute name=\"billtype_code\">371</attribute><attribute name=\"payee_account_name\">某某书店</attribute>"
                + "<attribute name=\"en_id\">EN001</attribute><attribute name=\"en_code\">001</attribute></record></record></object></body></root>").getBytes("UTF-8"));
        out.close();
        List answers = new ArrayList();
        for (int i = 0; i < 2; i++) {
            DisplayPanel receiving = (DisplayPanel) DesktopModules.open("115500710");
            DesktopModules.press(receiving, "PAImportRealPayEnVoucherAction");
            DesktopModules.choose(file);
            DesktopModules.dialog("提示");
            assertEquals("[文件导入成功！]", DesktopModules.answer(1).toString());
            assertEquals("[某某书店]", TestDatabase.column("select payee_account_name from pay_en_voucher_interface"
                    + " where id = 'EV5814'", null).toString());
            DesktopModules.selectCell(receiving, "SB2026-5814");
            DesktopModules.press(receiving, "PAAdmitRealPayEnVoucherAction");
            answers.add(DesktopModules.answer(1).toString());
        }
        // the second receipt of the same request is refused by the duplicate check
        assertEquals("[[接收成功！], [com.milatec.pay.common.exception.PlatformException: 所选文件其中有接收过的!！]]",
                answers.toString());
    }

    @Test
    public void bankReceiptFromTheExchangeFolderIsRegisteredAutomatically() throws Exception {
        TestDatabase.prepare();
        File dir = new File("target/exchange-305-" + System.nanoTime()).getAbsoluteFile();
        dir.mkdirs();
        SessionUtil.getParaMap().put("PAY_EXCHANGE_DIR", dir.getPath());
        // the receipts of PV4711 and of PV0504, each carrying its voucher's combination with the pay fashion (pf) 自动登记 filters on
        String[][] receipts = { { "VB4711", "HD2026-4711", "650.00", "CCID4602", "PV4711", "SQ2026-4711", "CCID0011" },
                { "VB5202", "HD2026-5202", "780.00", "CCID4602", "PV0504", "SQ2026-0504", "CCID0504" } };
        for (int k = 0; k < receipts.length; k++) {
            String[] r = receipts[k];
            FileOutputStream out = new FileOutputStream(new File(dir, r[1] + ".xml"));
            out.write(("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head><dataType>305</dataType></head><body><object><record>"
                    + "<attribute name=\"id\">" + r[0] + "</attribute><attribute name=\"bill_no\">" + r[1] + "</attribute>"
                    + "<attribute name=\"pay_money\">" + r[2] + "</attribute><attribute name=\"set_year\">2026</attribute>"
                    + "<attribute name=\"is_convert\">-3</attribute><attribute name=\"origin_model\">1</attribute>"
                    + "<attribute name=\"ccid\">" + r[3] + "</attribute><attribute name=\"rcid\">RCID0001</attribute><record>"
                    + "<attribute name=\"id\">" + r[4] + "</attribute><attribute name=\"voucher_no\">" + r[5] + "</attribute>"
                    + "<attribute name=\"pay_money\">" + r[2] + "</attribute><attribute name=\"pay_date\">2026-03-14</attribute>"
                    + "<attribute name=\"set_year\">2026</attribute><attribute name=\"ccid\">" + r[6] + "</attribute>"
                    + "<attribute name=\"rcid\">RCID0001</attribute></record></record></object></body></root>").getBytes("GBK"));
            out.close();
        }
        DisplayPanel receiving = (DisplayPanel) DesktopModules.open("115500210");
        DesktopModules.click(receiving.getToolbarPanel(), "启动报文解析", false);
        assertEquals("[启动成功！]", DesktopModules.answer(1).toString());
        List registered = null;
        for (int i = 0; i < 100 && (registered == null || registered.size() < 2); i++) {
            Thread.sleep(100);
            registered = TestDatabase.column("select id from pay_voucher_interface where id in ('PV4711', 'PV0504')", null);
        }
        DesktopModules.click(receiving.getToolbarPanel(), "停止报文解析", false);
        DesktopModules.answer(1);
        DisplayPanel register = (DisplayPanel) DesktopModules.open("115500211");
        DesktopModules.click(register.getToolbarPanel(), "自动登记", false);
        assertEquals("[启动成功！]", DesktopModules.answer(1).toString());
        registered = null;
        for (int i = 0; i < 100 && (registered == null || registered.size() < 2); i++) {
            Thread.sleep(100);
            registered = TestDatabase.column("select v.pay_date || ' ' || t.current_node_id || '-' || t.next_node_id"
                    + " from pay_voucher v, sys_wf_end_tasks t where v.id in ('PV4711', 'PV0504') and t.entity_id = v.id", null);
        }
        assertEquals("[2026-03-14 N003-N004, 2026-03-14 N003-N004]", registered.toString());
    }

    @Test
    public void directPayNoticesAreDownloadedAndImported() throws Exception {
        File incoming = new File("target/exchange-801201-" + System.nanoTime()).getAbsoluteFile();
        incoming.mkdirs();
        System.setProperty("exchange.incoming.dir", incoming.getAbsolutePath());
        notice(new File(incoming, "TZ2026-4921.xml"), "4921");
        DisplayPanel receiving = (DisplayPanel) DesktopModules.open("115504902");
        DesktopModules.click(receiving.getToolbarPanel(), "下载", false);
        assertEquals("[共下载1张单子,成功导入1条！]", DesktopModules.answer(1).toString());
        DesktopModules.click(receiving.getToolbarPanel(), "导入", false);
        DesktopModules.choose(notice(new File("target/TZ2026-4922-" + System.nanoTime() + ".xml"), "4922"));
        assertEquals("[文件导入成功！]", DesktopModules.answer(1).toString());
        assertTrue(DesktopModules.waitForCell(receiving, "TZ2026-4922"));
        assertEquals("[TZ2026-4921 SQ2026-04921 某某印刷厂, TZ2026-4922 SQ2026-04922 某某印刷厂]", TestDatabase.column(
                "select b.bill_no || ' ' || v.voucher_no || ' ' || v.payee_account_name from pay_bill_interface b join"
                        + " pay_en_voucher_interface v on v.en_bill_id = b.id where b.id in ('EB4921', 'EB4922') order by 1",
                null).toString());
    }

    @Test
    public void bankBillsPrintTheReportsOfTheirTypes() throws Exception {
        // module, bill waiting to be printed, the report of its bill type offered (reading the bill's table)
        String[][] prints = { { "115500212", "RZ2026-4703", "入账通知书" }, { "115500213", "HK2026-4703", "划款单" },
                { "115500214", "RB2026-4703", "日报" } };
        for (int i = 0; i < prints.length; i++) {
            DisplayPanel panel = done(prints[i][0], prints[i][1]);
            DesktopModules.click(panel.getToolbarPanel(), "打印", false);
            Dialog print = DesktopModules.dialog("报表打印");
            JComponent choice = (JComponent) DesktopModules.button(print, "预览打印").getParent();
            assertEquals(prints[i][2], ((TitledBorder) choice.getBorder()).getTitle());
            DesktopModules.click(print, "打印成功", false);
            assertEquals("[打印成功！]", DesktopModules.answer(1).toString());
        }
    }

    @Test
    public void cancelledBankBillsLeaveNoTask() throws Exception {
        // module, bill sent on, its id, the answer
        String[][] cancels = { { "115500213", "HK2026-4705", "AB4705", "[撤销成功！]" },
                { "115500214", "RB2026-4705", "DB4705", "[撤销成功！]" }, { "115500216", "HK2026-4709", "AB4709", "[生成操作已撤销！]" } };
        for (int i = 0; i < cancels.length; i++) {
            DisplayPanel panel = done(cancels[i][0], cancels[i][1]);
            DesktopModules.click(panel.getToolbarPanel(), "撤销生成", false);
            assertEquals(cancels[i][3], DesktopModules.answer(1).toString());
            assertEquals(cancels[i][0], "[]", TestDatabase.column("select id from pay_agent_bill where id = ? union all"
                    + " select id from pay_day_bill where id = ? union all select entity_id from sys_wf_current_tasks"
                    + " where entity_id = ?", new Object[] { cancels[i][2], cancels[i][2], cancels[i][2] }).toString());
        }
    }

    /** Opens the module on its 已处理 list (state 002) until it shows the bill, and selects the bill's row. */
    private static DisplayPanel done(String module, String billNo) throws Exception {
        DisplayPanel panel = (DisplayPanel) DesktopModules.open(module);
        Thread.sleep(2000);
        DesktopModules.fill(panel, "", "002");
        DesktopModules.selectCell(panel, billNo);
        return panel;
    }

    /** Writes a direct pay notice message (data type 000000801201) of one voucher to file. */
    private static File notice(File file, String no) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head><dataType>000000801201</dataType></head><body><object>"
                + "<record><attribute name=\"id\">EB" + no + "</attribute><attribute name=\"bill_no\">TZ2026-" + no
                + "</attribute><attribute name=\"pay_money\">300.00</attribute><attribute name=\"set_year\">2026</attribute>"
                + "<attribute name=\"ccid\">CCID0002</attribute><attribute name=\"billtype_code\">350</attribute>"
                + "<attribute name=\"is_convert\">1</attribute><record><attribute name=\"id\">EV" + no + "</attribute>"
                + "<attribute name=\"voucher_no\">SQ2026-0" + no + "</attribute><attribute name=\"pay_money\">300.00</attribute>"
                + "<attribute name=\"set_year\">2026</attribute><attribute name=\"ccid\">CCID0002</attribute>"
                + "<attribute name=\"billtype_code\">201</attribute><attribute name=\"payee_account_name\">某某印刷厂</attribute>"
                + "<attribute name=\"en_id\">EN001</attribute><attribute name=\"en_code\">001</attribute></record></record>"
                + "</object></body></root>").getBytes("GBK"));
        out.close();
        return file;
    }
}
