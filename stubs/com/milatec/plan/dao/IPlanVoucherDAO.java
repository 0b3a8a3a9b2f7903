/* Stand-in for the plan system's IPlanVoucherDAO (outside code, not served by any registry). */
package com.milatec.plan.dao;

import com.milatec.pf.util.FPaginationDTO;
import com.milatec.plan.common.util.WhereObject;

import java.util.List;

/**
 * The plan vouchers (plan_voucher, read through vw_plan_voucher).
 */
public interface IPlanVoucherDAO {

    /**
     * The plan vouchers "select * from vw_plan_voucher alias where 1=1 specialSql" as
     * PlanVoucherDTOs, one page of them when pageSet is given, ordered by orderBy when given.
     */
    List loadPlanVoucherDTO(WhereObject where, FPaginationDTO pageSet, String orderBy);

    /** Deletes the given plan vouchers (PlanVoucherDTOs, XMLData rows or ids) by id. */
    void delete(List planVouchers);
}
