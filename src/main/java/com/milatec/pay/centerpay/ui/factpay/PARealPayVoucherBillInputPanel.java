package com.milatec.pay.centerpay.ui.factpay;

/*
* 说明：凭证登记簿录入界面
*/
/**
 * Voucher register input module: the upper list shows the registered voucher bills of the current
 * state, the lower list the plan quotas (PARealPayVoucherBillInputAction opens
 * PARealPayVoucherBillInputDialog).
 */
public class PARealPayVoucherBillInputPanel extends PARealBillInputAbstPanel {

	private static final long serialVersionUID = 1L;
}
