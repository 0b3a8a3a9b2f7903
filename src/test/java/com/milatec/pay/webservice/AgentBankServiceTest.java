package com.milatec.pay.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;

/** getPayInfo for the seeded bank user "bank" (password "1") and the bill waiting for its confirmation (db/45-bank.sql). */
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
}
