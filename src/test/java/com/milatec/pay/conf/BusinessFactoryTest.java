package com.milatec.pay.conf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.sessionmanager.SessionUtil;

public class BusinessFactoryTest {

    /** Every getter of the three factories and every bean the code looks up by name hands out its bean. */
    @Test
    public void everyServiceIsThere() throws Exception {
        TestDatabase.prepare();
        Class[] factories = { BusinessFactory.class, com.milatec.pay.incomepay.conf.BusinessFactory.class,
                com.milatec.pay.nobudgetpay.conf.BusinessFactory.class };
        int getters = 0;
        for (int f = 0; f < factories.length; f++) {
            Method[] methods = factories[f].getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())
                        && m.getName().startsWith("get") && m.getParameterTypes().length == 0) {
                    assertNotNull(m.getName(), m.invoke(null, new Object[0]));
                    getters++;
                }
            }
        }
        assertTrue(getters > 20);
        String[] named = { "generalDAO", "sys.loginValidateService", "sys.dataRightService", "sys.paraManService",
                "pay.centerpay.payAgentBusinessImpl", "pay.centerpay.payNormalBusiness", "jk.inspectBO",
                "com.milatec.pay.common.conf.PayConfigure", "pay.common.server.ParseFileAfterImprove",
                "pf.accountInfoBusiness" };
        for (int i = 0; i < named.length; i++) {
            assertNotNull(named[i], SessionUtil.getServerBean(named[i]));
        }
        assertNotNull(BeanFactoryUtil.getBeanFactory("paysuzhou-local.xml").getBean("pay.paySuzhouBusiness"));
        assertNotNull(BeanFactoryUtil.getSpringBeanFactory("com/milatec/pf/util/paramanage/paramanage.xml")
                .getBean("sys.paraManService"));
    }
}
