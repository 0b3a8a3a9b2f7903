/* Stand-in for the plan system's PlanNormalBusiness (outside code, not served by any registry). */
package com.milatec.plan.bs;

import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.plan.common.bean.CurrentUser;
import com.milatec.plan.dao.hibernate.PlanTableDAO;
import com.milatec.plan.ibs.IPlanNormalBusiness;

/**
 * The plan system's everyday plan business on plan_voucher; a plan deleted takes its GL booking back.
 */
public class PlanNormalBusiness implements IPlanNormalBusiness {

    private PlanTableDAO planTableDAO;

    private IVoucherService voucher;

    public PlanTableDAO getPlanTableDAO() {
        return planTableDAO;
    }

    public void setPlanTableDAO(PlanTableDAO planTableDAO) {
        this.planTableDAO = planTableDAO;
    }

    public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

    public boolean delPlanVoucher(CurrentUser user, String[] planIds) {
        int count = 0;
        for (int i = 0; planIds != null && i < planIds.length; i++) {
            if (planIds[i] != null) {
                voucher.deleteBatch(planTableDAO.getGeneralDAO().findBySql(
                        "select id, billtype_code from plan_voucher where id = ?", new Object[] { planIds[i] }));
                count += planTableDAO.deleteById("plan_voucher", planIds[i]);
            }
        }
        return count > 0;
    }
}
