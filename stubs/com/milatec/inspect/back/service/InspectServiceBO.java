/* Stand-in for the inspection system's InspectServiceBO (outside code, not served by any registry). */
package com.milatec.inspect.back.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The inspection (monitoring) service that pay vouchers are checked against before they move on.
 * The inspection system and its rules are not part of this project; this stand-in holds no
 * inspection rule, so no voucher is held back: the answer is an empty list of findings (each
 * finding would be a map with "ID", the voucher id, and "inspect_message").
 */
public class InspectServiceBO {

    /**
     * @param param "voucherDTO" (the vouchers), "wf_id", "current_node_id", "table_name",
     *              "action_type" and the other keys the caller fills
     * @return the findings, one map per voucher held back
     */
    public List checkIfInspectPay(Map param) {
        return new ArrayList();
    }
}
