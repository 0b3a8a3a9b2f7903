package com.milatec.pay.centerpay.ui;

/*
* 说明：调整科目凭证
*/
/**
 * Adjust-subject module: lists the adjustment vouchers (one pay-out and one pay-in line each) that
 * PAAdjustSubjectDialog records, by workflow state; its actions input, delete, send to audit and
 * blank out the selected vouchers.
 */
public class PAAdjustSubjectPanel extends PAVoucherListAbstPanel {

	private static final long serialVersionUID = 1L;

	protected String getListTitle() {
		return "调整科目凭证：";
	}
}
