/*
 * Loads a Spring bean factory from paynobudget-local.xml once, when the class initializes, and
 * hands out the bean named pay.nobudget.PayNoBudgetBusiness cast to IPayNoBudgetBusiness.
 */
package com.milatec.pay.nobudgetpay.conf;

import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pf.util.BeanFactoryUtil;

import org.springframework.beans.factory.BeanFactory;

/*工厂*/
public class BusinessFactory {
	private static BeanFactory factory = BeanFactoryUtil.getSpringBeanFactory("paynobudget-local.xml");
	public static IPayNoBudgetBusiness getPayNoBudgetBusiness() {
        return (IPayNoBudgetBusiness) (BusinessFactory.getServerBean("pay.nobudget.PayNoBudgetBusiness"));
    }
	private static Object getServerBean(String bean) {
        return factory.getBean(bean);
    }
}
