/*
 * Looks up the income-payment business, payment configuration and base business services from a
 * Spring bean factory. The factory is built from payIncome-local.xml when the class is first
 * loaded. Each public getter passes a fixed bean name to getServerBean and casts the result to the
 * interface it returns.
 */
package com.milatec.pay.incomepay.conf;

import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pf.util.BeanFactoryUtil;

import org.springframework.beans.factory.BeanFactory;

public class BusinessFactory {
    private static BeanFactory factory = BeanFactoryUtil.getSpringBeanFactory("payIncome-local.xml");

    public static IPayIncomeBusiness getPayIncomeBusiness() {
        return (IPayIncomeBusiness) getServerBean("pay.incomepay.payIncomeBusiness");
    }
    
    public static IPayConfigure getPayConfigure() {
        return (IPayConfigure) getServerBean("pay.payConfigure");
    }
    
    public static IBaseBusiness getBaseBusiness() {
        return (IBaseBusiness) getServerBean("common.bs.baseBusiness");
    }

    private static Object getServerBean(String serverName) {
        return factory.getBean(serverName);
    }
}
