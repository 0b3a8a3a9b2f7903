/*
 * Produces new IDs by delegating to a payment business service that is found on first use and then
 * kept in a static field; synchronized, so lookup and generation run one call at a time.
 */
package com.milatec.pay.common.conf;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.util.sessionmanager.SessionUtil;

public class PayIDGenerator {
    private static IPayNormalBusiness payNormalBusiness = null;

    /**
     * 生成id
     */
    public synchronized static String generate() {
        String ret = null;
        if (payNormalBusiness == null) {
            try {
                // The service is a named server bean or comes from the factory; a failure becomes
                // a fixed-message RuntimeException and leaves the field null, so the next call
                // retries.
                if (SessionUtil.isServerLog()){
                    payNormalBusiness = (IPayNormalBusiness) SessionUtil.getServerBean("pay.centerpay.payNormalBusiness");                	

                } else {
                    payNormalBusiness = BusinessFactory.getPayNormalBusiness();
                }
            } catch (Exception e) {
                throw new RuntimeException("生成ID异常!");
            }
        }
        ret = payNormalBusiness.generate();
        return ret;
    }
}
