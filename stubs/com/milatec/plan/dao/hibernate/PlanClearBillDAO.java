/* Stand-in for the plan system's PlanClearBillDAO (outside code, not served by any registry). */
package com.milatec.plan.dao.hibernate;

import com.milatec.plan.dao.IPlanClearBillDAO;

import java.util.List;

/**
 * The plan clear bills on plan_clear_bill.
 */
public class PlanClearBillDAO extends PlanTableDAO implements IPlanClearBillDAO {

    public void batchUpdate(List planClearBills) {
        if (planClearBills == null) {
            return;
        }
        for (int i = 0; i < planClearBills.size(); i++) {
            update("plan_clear_bill", values(planClearBills.get(i)));
        }
    }
}
