/* Stand-in for the plan system's PlanVoucherDTO (outside code, not served by any registry). */
package com.milatec.plan.domain;

/**
 * A plan voucher of the plan system (rows of vw_plan_voucher): the same record as the payment
 * system's plan voucher, with the balance it adds to (toctrlid) and its balance id (sum_id).
 */
public class PlanVoucherDTO extends com.milatec.pay.domain.PlanVoucherDTO {

    private static final long serialVersionUID = 1L;

    private String toctrlid;

    private String sum_id;

    public String getToctrlid() {
        return toctrlid;
    }

    public void setToctrlid(String toctrlid) {
        this.toctrlid = toctrlid;
    }

    public String getSum_id() {
        return sum_id;
    }

    public void setSum_id(String sum_id) {
        this.sum_id = sum_id;
    }
}
