package com.milatec.pay.centerpay.ui;

/*
* 说明：无预算调整科目凭证
*/
/**
 * Adjust-subject module for pay without budget: lists the adjustment vouchers that
 * PAAdjustSubjectNoBudgetDialog records, by workflow state.
 */
public class PAAdjustSubjectNoBudgetPanel extends PAVoucherListAbstPanel {

	private static final long serialVersionUID = 1L;

	protected String getListTitle() {
		return "无预算调整科目凭证：";
	}
}
