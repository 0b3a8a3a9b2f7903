package com.milatec.pay.interfaces.bs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.DataExchangeManager;

/** A reply put in the exchange's incoming folder reaches PAPayVoucherBillCallBack, which marks the bill it names. */
public class PAPayVoucherBillCallBackTest {

    private static final String STATE = "select exchange_flag || '/' || exchange_text from pay_voucher_bill where id = ?";

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
        SessionUtil.getServerBean("generalDAO");
    }

    @Test
    public void replyInTheIncomingFolderChangesTheBill() throws Exception {
        File incoming = new File("target/exchange-test/incoming");
        incoming.mkdirs();
        System.setProperty("exchange.incoming.dir", incoming.getAbsolutePath());
        System.setProperty("exchange.outgoing.dir", new File("target/exchange-test/outgoing").getAbsolutePath());
        System.setProperty("exchange.callback.poll.seconds", "1");
        new DataExchangeManager();

        String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<callBack><businessId>VB0101</businessId>"
                + "<businessStatus>1</businessStatus><businessRemark>received</businessRemark>"
                + "<callBackClassName>com.milatec.pay.interfaces.bs.PAPayVoucherBillCallBack</callBackClassName></callBack>\n";
        FileOutputStream out = new FileOutputStream(new File(incoming, "VB0101.callback"));
        out.write(reply.getBytes("UTF-8"));
        out.close();

        List expected = Arrays.asList(new String[] { "1/received" });
        List state = null;
        // up to 25 s: a watcher started earlier in the run may be sleeping its default 10 s poll
        for (int i = 0; i < 250 && !expected.equals(state); i++) {
            Thread.sleep(100);
            state = TestDatabase.column(STATE, new Object[] { "VB0101" });
        }
        assertEquals(expected, state);
    }
}
