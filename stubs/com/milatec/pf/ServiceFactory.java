/* Stand-in for the platform's ServiceFactory (outside code, not served by any registry). */
package com.milatec.pf;

import com.milatec.pf.dictionary.interfaces.ICoa;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

/** The client's access to the platform services: the server beans of pay-local.xml. */
public class ServiceFactory {

    public static IDictionary getDictionary() {
        return (IDictionary) SessionUtil.getServerBean("sys.dictionaryService");
    }

    public static ICoa getICoa() {
        return (ICoa) SessionUtil.getServerBean("sys.coaService");
    }

    public static IBillTypeServices getBillTypeServices() {
        return (IBillTypeServices) SessionUtil.getServerBean("sys.billTypeService");
    }

    public static IVoucherService getIVoucherService() {
        return (IVoucherService) SessionUtil.getServerBean("sys.voucherService");
    }

    public static IWorkFlowNew getWorkFlow() {
        return (IWorkFlowNew) SessionUtil.getServerBean("sys.workFlowService");
    }
}
