package com.milatec.pay.centerpay.ui.factpay;

/*
* 说明：实拨凭证录入界面
*/
/**
 * Real (allocated fund) voucher input module: the upper list shows the voucher bills of the current
 * state, the lower list the plan quotas to enter them against (PARealVoucherBillInputAction opens
 * PARealVoucherBillInputDialog on the selected quota, or without one when the list is hidden).
 */
public class PARealVoucherBillInputPanel extends PARealBillInputAbstPanel {

	private static final long serialVersionUID = 1L;
}
