package com.milatec.pay.webservice.agent;

import static com.milatec.pay.testsupport.TestXml.count;
import static com.milatec.pay.testsupport.TestXml.parse;
import static com.milatec.pay.testsupport.TestXml.value;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

/** The routing message (send, data, object, record, attribute) written as XML by ExchangeUtil. */
public class ExchangeUtilTest {

    @Test
    public void writesTheMessageWithNestedObjectsAndEscapedValues() throws Exception {
        ExchangeSendInfo send = new ExchangeSendInfo();
        send.setSender("000");
        send.setRecipients("002");
        ExchangeDataInfo data = new ExchangeDataInfo();
        data.setDatatype(303);
        data.setDescription("支付凭证发送");
        ExchangeObjectInfo bill = new ExchangeObjectInfo();
        bill.setName("PAY_BILL");
        bill.setDescription("支付凭证");
        ExchangeRecordInfo billRecord = new ExchangeRecordInfo();
        ExchangeAttributeInfo payee = new ExchangeAttributeInfo();
        payee.setName("PAYEE_ACCOUNT_NAME");
        payee.setType(1);
        payee.setDescription("收款人全称");
        payee.setValue("A&B <公司>");
        billRecord.addAttribute(payee);
        ExchangeObjectInfo detail = new ExchangeObjectInfo();
        detail.setName("pay");
        detail.setDescription("支付申请");
        detail.add(new ExchangeRecordInfo());
        billRecord.addObject(detail);
        // an object without a name is left out
        billRecord.addObject(new ExchangeObjectInfo());
        bill.add(billRecord);
        data.add(bill);
        send.add(data);

        Document xml = parse(new ExchangeUtil().turn2XML(send));

        assertEquals("000", value(xml, "/SEND/SENDER"));
        assertEquals("002", value(xml, "/SEND/RECIPIENTS"));
        assertEquals("303", value(xml, "/SEND/DATA/@DATATYPE"));
        assertEquals("PAY_BILL", value(xml, "/SEND/DATA/OBJECT/@NAME"));
        assertEquals("A&B <公司>", value(xml, "/SEND/DATA/OBJECT/RECORD/ATTRIBUTE[@NAME='PAYEE_ACCOUNT_NAME']"));
        assertEquals("1", value(xml, "/SEND/DATA/OBJECT/RECORD/ATTRIBUTE/@TYPE"));
        assertEquals(1, count(xml, "/SEND/DATA/OBJECT/RECORD/OBJECT"));
        assertEquals("pay", value(xml, "/SEND/DATA/OBJECT/RECORD/OBJECT/@NAME"));
        assertEquals(1, count(xml, "/SEND/DATA/OBJECT/RECORD/OBJECT/RECORD"));
    }
}
