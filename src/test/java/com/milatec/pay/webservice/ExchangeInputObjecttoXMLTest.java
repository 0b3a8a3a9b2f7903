package com.milatec.pay.webservice;

import static com.milatec.pay.testsupport.TestXml.count;
import static com.milatec.pay.testsupport.TestXml.parse;
import static com.milatec.pay.testsupport.TestXml.value;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.XMLData;

/** The voucher message for the agent bank: its fields come from pay_agent_face_config on the database. */
public class ExchangeInputObjecttoXMLTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void writesTheConfiguredFieldsOfTheBill() throws Exception {
        XMLData bill = new XMLData();
        bill.put("bill_no", "PV2026001");
        bill.put("pay_money", "1500.00");
        bill.put("payee_account_name", "某某公司");
        bill.put("pay_account_no", "6222");
        bill.put("pay_account_name", "财政局");
        bill.put("details", new ArrayList());

        String text = ExchangeInputObjecttoXML.generateXml(bill, "VW_PAY_VOUCHER_BILL", "VW_PAY_VOUCHER");
        Document xml = parse(text);

        int fields = TestDatabase.column("select id from pay_agent_face_config where table_name = ?",
                new Object[] { "VW_PAY_VOUCHER_BILL" }).size();
        String record = "/root/SEND/DATA/OBJECT[@NAME='PAY_BILL']/RECORD";
        assertEquals(fields, count(xml, record + "/ATTRIBUTE"));
        assertEquals("303", value(xml, "/root/SEND/DATA/@DATATYPE"));
        assertEquals("PV2026001", value(xml, record + "/ATTRIBUTE[@NAME='BILL_NO']"));
        assertEquals("1500.00", value(xml, record + "/ATTRIBUTE[@NAME='PAY_MONEY']"));
        // a field the bill does not hold is sent empty
        assertEquals("", value(xml, record + "/ATTRIBUTE[@NAME='PAYEE_ACCOUNT_NO']"));
        // the payer's account is sent as number&name&bank, the missing bank empty
        assertEquals("6222&财政局&", value(xml, record + "/ATTRIBUTE[@NAME='PAY_ACCOUNT']"));
        assertEquals("pay", value(xml, record + "/OBJECT/@NAME"));
    }

    @Test
    public void aRefundIsSplitOverTheVouchersOfTheBill() throws Exception {
        // bill ZF2026-0561 (db/50-centerpay.sql): vouchers PV0561 of 800.00 and PV0562 of 500.00
        ExchangeInputObjecttoXML service = new ExchangeInputObjecttoXML();
        assertEquals("OK", service.refundPayInput("ZF2026-0561", "1000.00", "退回多付", "2026-03-20", "bank", "1", 2026));

        assertEquals(Arrays.asList(new String[] { "PV0561 -800.00", "PV0562 -200.00" }), TestDatabase.column(
                "select old_pay_id || ' ' || pay_money from pay_voucher where old_pay_id in ('PV0561', 'PV0562')"
                        + " order by old_pay_id", null));
    }

    @Test
    public void sendsOneRecordForEachVoucherOfTheBill() throws Exception {
        XMLData first = new XMLData();
        first.put("voucher_no", "SQ2026-0001");
        XMLData second = new XMLData();
        second.put("voucher_no", "SQ2026-0002");
        ArrayList details = new ArrayList();
        details.add(first);
        details.add(second);
        XMLData bill = new XMLData();
        bill.put("bill_no", "PV2026002");
        bill.put("details", details);

        Document xml = parse(ExchangeInputObjecttoXML.generateXml(bill, "VW_PAY_VOUCHER_BILL", "VW_PAY_VOUCHER"));

        assertEquals(2, count(xml, "/root/SEND/DATA/OBJECT[@NAME='PAY_BILL']/RECORD/OBJECT[@NAME='pay']/RECORD"));
    }
}
