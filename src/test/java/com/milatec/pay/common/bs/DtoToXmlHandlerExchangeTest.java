package com.milatec.pay.common.bs;

import static com.milatec.pay.testsupport.TestXml.count;
import static com.milatec.pay.testsupport.TestXml.parse;
import static com.milatec.pay.testsupport.TestXml.value;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.w3c.dom.Document;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.domain.PayCardBillDTO;
import com.milatec.pay.interfaces.exchange.ExchangeAttributeInfo;
import com.milatec.pay.interfaces.exchange.ExchangeObjectInfo;
import com.milatec.pay.interfaces.exchange.ExchangeRecordInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The exchange message's object and record classes as DtoToXmlHandler writes them into the message body. */
public class DtoToXmlHandlerExchangeTest {

    @Test
    public void writesObjectsRecordsAndAttributes() throws Exception {
        ExchangeObjectInfo bill = new ExchangeObjectInfo();
        bill.setName("PAY_VOUCHER_BILL");
        bill.setDescription("支付凭证");
        ExchangeRecordInfo record = new ExchangeRecordInfo();
        record.addAttribute(attribute("bill_no", "PV<001>"));
        // an attribute without a name is left out
        record.addAttribute(attribute("", "x"));
        ExchangeObjectInfo details = new ExchangeObjectInfo();
        details.setName("PAY_VOUCHER");
        ExchangeRecordInfo detail = new ExchangeRecordInfo();
        detail.addAttribute(attribute("pay_money", "12.50"));
        details.add(detail);
        details.add(new ExchangeRecordInfo());
        record.addObject(details);
        bill.add(record);

        String body = new DtoToXmlHandler(null, null, null).turn2XML(bill);
        Document xml = parse(body);

        assertEquals("PAY_VOUCHER_BILL", value(xml, "/object/@name"));
        assertEquals(1, count(xml, "/object/record/attribute"));
        assertEquals("PV<001>", value(xml, "/object/record/attribute[@name='bill_no']"));
        assertEquals("", value(xml, "/object/record/object/@description"));
        assertEquals(2, count(xml, "/object/record/object[@name='PAY_VOUCHER']/record"));
        assertEquals("12.50", value(xml, "/object/record/object/record/attribute[@name='pay_money']"));
    }

    @Test
    public void aCardFileNamesTheClearingBankOfItsBills() throws Exception {
        TestDatabase.prepare();
        IGeneralExportSetManager manager = (IGeneralExportSetManager) SessionUtil
                .getServerBean("pay.interfaces.interfaceset.bs.generalExportSetManagerTarget");
        PayCardBillDTO card = new PayCardBillDTO();
        card.setEn_code("001");
        card.setPb_code("PB01");
        card.setPay_voucher_bill_id("VB01");
        card.setCb_code("CB01");
        card.setDetails(new ArrayList());
        HeadInfo head = new HeadInfo();
        head.setDataType("470"); // 托收额度设置 (db/47-exchange.sql)
        head.setSendApp("PAY");
        CurrentUser user = new CurrentUser();
        user.setSetYear(2026);
        user.setRg_code("000000");

        String file = new DtoToXmlHandler(manager, null, null).generateCardXml(Arrays.asList(new Object[] { card }),
                head, user);
        Document xml = parse(file.substring(file.indexOf("<root>")));

        assertEquals("PB01", value(xml, "/root/header/payBankCode"));
        assertEquals("CB01", value(xml, "/root/header/clearBankCode"));
    }

    private static ExchangeAttributeInfo attribute(String name, String value) {
        ExchangeAttributeInfo info = new ExchangeAttributeInfo();
        info.setName(name);
        info.setType(1);
        info.setDescription(name);
        info.setValue(value);
        return info;
    }
}
