/* Stand-in for the plan system's IPlanNormalBusiness (outside code, not served by any registry). */
package com.milatec.plan.ibs;

import com.milatec.plan.common.bean.CurrentUser;

/**
 * The plan system's everyday plan business.
 */
public interface IPlanNormalBusiness {

    /** Deletes the plan vouchers with these ids; false when there was none to delete. */
    boolean delPlanVoucher(CurrentUser user, String[] planIds);
}
