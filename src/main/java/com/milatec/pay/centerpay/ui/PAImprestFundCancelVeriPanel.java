package com.milatec.pay.centerpay.ui;

/*
* 说明：备用金报账凭证
*/
/**
 * Imprest fund reimbursement module: lists the reimbursement vouchers that
 * PAImprestFundCancelVeriDialog records, by workflow state; its actions input, send to audit and
 * repeal the selected vouchers.
 */
public class PAImprestFundCancelVeriPanel extends PAVoucherListAbstPanel {

	private static final long serialVersionUID = 1L;

	protected String getListTitle() {
		return "备用金报账凭证：";
	}
}
