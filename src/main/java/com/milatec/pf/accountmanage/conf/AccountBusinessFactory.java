/*
 * Builds one Spring bean factory from pay-local.xml when the class is first loaded, and looks up
 * the account info business bean in it by name on each call.
 */
package com.milatec.pf.accountmanage.conf;

import com.milatec.pf.accountmanage.ibs.IAccountInfoBusiness;
import com.milatec.pf.util.BeanFactoryUtil;

import org.springframework.beans.factory.BeanFactory;

public class AccountBusinessFactory {

    private static BeanFactory factory = BeanFactoryUtil.getSpringBeanFactory("pay-local.xml");

    public static IAccountInfoBusiness getAccountInfoBusiness() {
        // Throws ClassCastException if the bean with this id does not implement
        // IAccountInfoBusiness.
        return (IAccountInfoBusiness) factory.getBean("pf.accountInfoBusiness");
    }

}
