package com.milatec.pay.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;

/**
 * The bank web service for the seeded bank user "bank" (password "1"): the bill waiting for its confirmation
 * (db/45-bank.sql) and the paid bills it may refund (db/46-receipts.sql).
 */
public class AgentBankServiceTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void rightPasswordGivesTheVoucherBillsData() {
        String xml = new AgentBankService().getPayInfo("ZF2026-0101", "1250.00", "bank", "1", 2026);

        assertTrue(xml, xml.indexOf("<ATTRIBUTE NAME=\"BILL_NO\" TYPE=\"1\" DESCRIPTION=\"凭证号\">ZF2026-0101</ATTRIBUTE>") > 0);
        assertTrue(xml, xml.indexOf(">1250.00</ATTRIBUTE>") > 0);
        assertTrue(xml, xml.indexOf(">6222000000000101</ATTRIBUTE>") > 0);
    }

    @Test
    public void wrongPasswordIsRefused() {
        assertEquals("getPayInfo000", new AgentBankService().getPayInfo("ZF2026-0101", "1250.00", "bank", "2", 2026));
    }

    @Test
    public void aConfirmedVoucherIsUnconfirmedAgain() throws Exception {
        AgentBankService service = new AgentBankService();
        assertEquals("OK", service.payConfirm("ZF2026-0101", "1250.00", "2026-03-20", "bank", "1", 2026, null, null,
                "B0101", "C0101"));
        assertEquals("cancelPayConfirm001", service.cancelPayConfirm("ZF2026-0101", "999.00", "bank", "1", 2026));
        assertEquals("OK", service.cancelPayConfirm("ZF2026-0101", "1250.00", "bank", "1", 2026));
        assertEquals(Arrays.asList(new String[] { "N101-N102" }), TestDatabase.column("select current_node_id || '-' ||"
                + " next_node_id from sys_wf_current_tasks where entity_id = ?", new Object[] { "VB0101" }));
    }

    @Test
    public void theBankEntersRefundsOfPaidVouchers() throws Exception {
        AgentBankService service = new AgentBankService();
        String info = service.getRefundPayInfo("ZF2026-4681", "bank", "1", 2026);
        assertTrue(info, info.indexOf(">6222000000004681</ATTRIBUTE>") > 0);
        assertEquals("getRefundPayInfo001", service.getRefundPayInfo("ZF2026-0001", "bank", "1", 2026));

        assertEquals("refundPayInput005", service.refundPayInput("ZF2026-4681", "1900.00", "多退", "2026-03-20", "bank",
                "1", 2026));
        assertEquals("OK", service.refundPayInput("ZF2026-4681", "300.00", "退回多付", "2026-03-20", "bank", "1", 2026));
        assertEquals("refundPayDetailInput001", service.refundPayDetailInput("SQ2026-0001", "60.00", "部分退款",
                "2026-03-20", "bank", "1", 2026));
        assertEquals("OK", service.refundPayDetailInput("SQ2026-04682", "60.00", "部分退款", "2026-03-20", "bank", "1",
                2026));
        // each refund is a voucher of its own on the old one, waiting at the registers' node
        assertEquals(Arrays.asList(new String[] { "PV04681 -300.00 N003", "PV04682 -60.00 N003" }), TestDatabase.column(
                "select v.old_pay_id || ' ' || v.pay_money || ' ' || t.next_node_id from pay_voucher v, sys_wf_current_tasks t"
                        + " where t.entity_id = v.id and v.old_pay_id in ('PV04681', 'PV04682') order by v.old_pay_id", null));
    }
}
