package com.milatec.pay.common.server;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Dialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import com.milatec.pay.testsupport.DesktopModules;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.framework.systemmanager.FModulePanel;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * 启动报文解析 / 停止报文解析 on 直接支付凭证接收 (115500210): the exchange file reader ParseFile takes a bank receipt put
 * in the exchange folder (PAY_EXCHANGE_DIR) into pay_bill_interface and pay_voucher_interface, and ends when stopped.
 */
public class ParseFileTest {

    @After
    public void closeDialogs() {
        DesktopModules.closeDialogs();
    }

    @Test
    public void startedReaderTakesTheReceiptInAndStops() throws Exception {
        FModulePanel panel = DesktopModules.open("115500210");
        File dir = new File("target/exchange-parse/incoming").getAbsoluteFile();
        dir.mkdirs();
        Map para = SessionUtil.getParaMap();
        para.put("PAY_EXCHANGE_DIR", dir.getPath());
        para.put("PAY_EXCHANGE_ERROR_DIR", new File(dir.getParentFile(), "error").getPath());
        FileOutputStream out = new FileOutputStream(new File(dir, "HD2026-4702.xml"));
        out.write(("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head><dataType>305</dataType></head><body><object><record>"
                + "<attribute name=\"id\">RB4702</attribute><attribute name=\"bill_no\">HD2026-4702</attribute>"
                + "<attribute name=\"pay_money\">1250.00</attribute><record><attribute name=\"id\">RV4702</attribute>"
                + "<attribute name=\"voucher_no\">SQ2026-0101</attribute><attribute name=\"pay_date\">2026-03-20</attribute>"
                + "</record></record></object></body></root>").getBytes("GBK"));
        out.close();

        DesktopModules.click(panel.getToolbarPanel(), "启动报文解析", false);
        Dialog started = DesktopModules.dialog("提示");
        assertEquals("启动成功！", text(started));
        List received = null;
        for (int i = 0; i < 100 && (received == null || received.isEmpty()); i++) {
            Thread.sleep(100);
            received = TestDatabase.column("select b.bill_no || ' ' || v.voucher_no || ' ' || v.data_type from pay_bill_interface b"
                    + " join pay_voucher_interface v on v.voucher_bill_id = b.id where b.id = 'RB4702'", null);
        }
        assertEquals(Arrays.asList(new String[] { "HD2026-4702 SQ2026-0101 305" }), received);
        DesktopModules.click(started, "确定", true);

        DesktopModules.click(panel.getToolbarPanel(), "停止报文解析", false);
        assertEquals("停止成功！", text(DesktopModules.dialog("提示")));
        for (int i = 0; i < 50 && reading(); i++) {
            Thread.sleep(100);
        }
        assertEquals("the reader has ended", false, reading());
    }

    @Test
    public void aFileThatFailsAndCannotBeCopiedToTheErrorFolderStays() throws Exception {
        FModulePanel panel = DesktopModules.open("115500210");
        File dir = new File("target/exchange-parse-kept/incoming").getAbsoluteFile();
        dir.mkdirs();
        File errorPath = new File(dir.getParentFile(), "error");
        errorPath.delete();
        new FileOutputStream(errorPath).close();
        Map para = SessionUtil.getParaMap();
        para.put("PAY_EXCHANGE_DIR", dir.getPath());
        para.put("PAY_EXCHANGE_ERROR_DIR", errorPath.getPath());
        File bad = new File(dir, "HD2026-4703.xml");
        FileOutputStream out = new FileOutputStream(bad);
        out.write("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head>".getBytes("GBK"));
        out.close();

        DesktopModules.click(panel.getToolbarPanel(), "启动报文解析", false);
        DesktopModules.click(DesktopModules.dialog("提示"), "确定", true);
        try {
            for (int i = 0; i < 30 && bad.exists(); i++) {
                Thread.sleep(100);
            }
            assertEquals("the rejected file is kept while the error folder takes no copy", true, bad.exists());
        } finally {
            DesktopModules.click(panel.getToolbarPanel(), "停止报文解析", false);
            DesktopModules.click(DesktopModules.dialog("提示"), "确定", true);
            for (int i = 0; i < 50 && reading(); i++) {
                Thread.sleep(100);
            }
            bad.delete();
            errorPath.delete();
        }
    }

    private static String text(Container dialog) {
        return ((JTextArea) DesktopModules.first(dialog, JTextArea.class)).getText();
    }

    private static boolean reading() {
        Thread[] threads = new Thread[Thread.activeCount() + 10];
        int n = Thread.enumerate(threads);
        for (int i = 0; i < n; i++) {
            if (threads[i] instanceof ParseFile && threads[i].isAlive()) {
                return true;
            }
        }
        return false;
    }
}
