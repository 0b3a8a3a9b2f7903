package com.milatec.pay.centerpay.ui.factpay;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadBudgetBound;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.control.FPageRoller;

/*
* 说明：实拨额度单据录入界面
*/
/**
 * Real voucher input against budget quotas: the upper list shows the voucher bills of the current
 * state, the lower list the budget quotas (PARealBudgetBillAction opens PARealBudgetBillDialog on
 * the selected quota).
 */
public class PARealBudgetBillInputPanel extends PARealBillInputAbstPanel {

	private static final long serialVersionUID = 1L;

	protected String getQuotaTitle() {
		return "指标额度";
	}

	protected void loadBound(IPayNormalBusiness business, FPageRoller roller, WhereObject where) {
		new LoadBudgetBound(this, business, roller, null, where).start();
	}
}
