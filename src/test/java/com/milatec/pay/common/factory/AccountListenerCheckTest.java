package com.milatec.pay.common.factory;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.XMLData;

/**
 * The payee account checks of the account listeners outside an input panel: the element data of a bill (pm_code,
 * pf_code) decide which account fields the check asks for.
 */
public class AccountListenerCheckTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    private static XMLData account() {
        XMLData account = new XMLData();
        account.put("payee_name", "张三");
        account.put("account_no", "6222000000000003");
        account.put("bank_name", "工商银行");
        return account;
    }

    private static XMLData elementsWithoutPayMethod() {
        XMLData elements = new XMLData();
        elements.put("pf_code", "2");
        return elements;
    }

    @Test
    public void model2AcceptsAFullAccountOfABillWithoutPayMethod() {
        IPayAccountListener listener = AccountListenerFactory.Factory(null, null, "model2");
        assertEquals("", listener.check(elementsWithoutPayMethod(), account()));
    }

    @Test
    public void model3AcceptsAFullAccountOfABillWithoutPayMethod() {
        IPayAccountListener listener = AccountListenerFactory.Factory(null, null, "model3");
        assertEquals("", listener.check(elementsWithoutPayMethod(), account()));
    }
}
