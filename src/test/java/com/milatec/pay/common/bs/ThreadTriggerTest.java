package com.milatec.pay.common.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * The web start's ThreadTrigger (web.xml, started on load) starts ParseFileAfterImprove, which takes a bank receipt
 * put in the exchange folder (PAY_EXCHANGE_DIR) into pay_bill_interface and pay_voucher_interface.
 */
public class ThreadTriggerTest {

    @Test
    public void startedReaderTakesTheReceiptIn() throws Exception {
        TestDatabase.prepare();
        File dir = new File("target/exchange-improve/incoming").getAbsoluteFile();
        dir.mkdirs();
        Map para = SessionUtil.getParaMap();
        para.put("PAY_EXCHANGE_DIR", dir.getPath());
        para.put("PAY_EXCHANGE_ERROR_DIR", new File(dir.getParentFile(), "error").getPath());
        File message = new File(dir, "HD2026-4703.xml");
        FileOutputStream out = new FileOutputStream(message);
        out.write(("<?xml version=\"1.0\" encoding=\"GBK\"?><root><head><dataType>305</dataType></head><body><object><record>"
                + "<attribute name=\"id\">RB4703</attribute><attribute name=\"bill_no\">HD2026-4703</attribute><record>"
                + "<attribute name=\"id\">RV4703</attribute><attribute name=\"voucher_no\">SQ2026-0102</attribute>"
                + "</record></record></object></body></root>").getBytes("GBK"));
        out.close();

        new ThreadTrigger().init();
        List received = null;
        for (int i = 0; i < 100 && (received == null || received.isEmpty()); i++) {
            Thread.sleep(100);
            received = TestDatabase.column("select b.bill_no || ' ' || v.voucher_no from pay_bill_interface b"
                    + " join pay_voucher_interface v on v.voucher_bill_id = b.id where b.id = 'RB4703'", null);
        }
        assertEquals(Arrays.asList(new String[] { "HD2026-4703 SQ2026-0102" }), received);
        for (int i = 0; i < 50 && message.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse("the message is taken off the folder", message.exists());
    }
}
