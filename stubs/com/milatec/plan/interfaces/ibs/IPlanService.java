/* Stand-in for the plan system's IPlanService (outside code, not served by any registry). */
package com.milatec.plan.interfaces.ibs;

import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

/**
 * What the plan system offers the payment system: plans (plan vouchers on plan balances) made from
 * salaries, imprest and carried-forward money, the agent and clear bills they go out on, and the
 * sending of those bills through the exchange. The user is handed as a map (userId, roleId,
 * setYear, rg_code, billtype_code, ...).
 */
public interface IPlanService {

    /**
     * Plans for the given salary rows (XMLData with elements, pay_money and the interface row id,
     * which becomes the plan's id, and the budget it draws on in sum_id), with defaults from data;
     * each plan is booked in the GL on that budget. Returns PlanVoucherDTOList (the plans, as XMLData
     * with toctrlid, the control their booking made), PlanAgentBillList and PlanClearBillList.
     */
    Map createSalaryPlan(List salaryRows, XMLData data, Map userMap);

    /**
     * Reversing plans for the given rows (their pay_money already negated), onto the plan
     * balances the rows were paid from (fromctrlid), with their bills; same map as createSalaryPlan.
     */
    Map createAdjustSalaryPlan(List rows, XMLData defaultData, Map userMap, String type);

    /** Sends the agent bills through the exchange and marks them exported. */
    void uploadPlanAgentBill(List agentBills, Map userMap);

    /** Sends the clear bills through the exchange and marks them exported. */
    void uploadPlanClearBill(List clearBills, Map userMap);

    /** Deletes the plan vouchers "where 1=1 condition" (condition: " and ..."). */
    boolean deletePlan(String condition);

    /**
     * Saves the carried-forward plans of centerMap ("direct" and "accredit": PlanVoucherDTOs), the
     * direct ones on clear bills, the accredited ones on agent bills.
     */
    void doCreateCarryForwardPlanBill(Map centerMap, Map userMap);

    /**
     * A normal-fund plan bound for the money an imprest balance (data: its row with sum_id,
     * use_money and elements) has used; returns "imprest" (that balance) and "normal" (the new plan
     * balance with the elements of data) as FCtrlRecordDTOs.
     */
    Map doCreateNormalPlanBoundByImprest(XMLData data, Map userMap, String[] eleCodes, String voucherBillId);

    /** Takes the used money off the imprest balance by a negative plan, with its agent and clear bills. */
    void doCreateImprestAdjustPlanAndAllBill(FCtrlRecordDTO imprest, Map userMap, String voucherBillId);

    /**
     * For each pay voucher bill id: the agent and clear bills of the plans whose group number
     * (objects[0]) is that id, read from the views objects[1] (plans), objects[2] (agent bills),
     * objects[3] (clear bills); put into resultMap as "agent" and "clear", each a map of bill id
     * to the list of bills (XMLData with their plans under "details").
     */
    void setDetailForPlanBill(Map resultMap, String[] ids, Object[] objects);

    /** Sends bills through the exchange (isAgent 1: agent bills, 0: clear bills), header values from infoMap. */
    void uploadPlanBillBySmallTrans(List bills, Map userMap, Map infoMap, int isAgent);
}
