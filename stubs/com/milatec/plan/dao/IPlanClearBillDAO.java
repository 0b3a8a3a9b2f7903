/* Stand-in for the plan system's IPlanClearBillDAO (outside code, not served by any registry). */
package com.milatec.plan.dao;

import java.util.List;

/**
 * The plan clear bills (plan_clear_bill).
 */
public interface IPlanClearBillDAO {

    /**
     * Updates each given bill (a DTO or an XMLData row with its id) by id: every value whose name
     * is a column of plan_clear_bill is written.
     */
    void batchUpdate(List planClearBills);
}
