/* Stand-in for the platform's CoaClient (outside code, not served by any registry). */
package com.milatec.pf.dictionary.client;

import com.milatec.pf.ServiceFactory;
import com.milatec.pf.util.XMLData;

/** The client's view of the charts of accounts, through the COA service. */
public class CoaClient {

    /** The chart with its elements under "row" (ele_code, level_num, ...). */
    public XMLData getCoaDetailbyID(String coaId) {
        return ServiceFactory.getICoa().getCoabyID(coaId);
    }
}
