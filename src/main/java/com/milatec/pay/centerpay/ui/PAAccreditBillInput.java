package com.milatec.pay.centerpay.ui;

import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;

/**
 * 说明：支付申请录入界面的公共父类。
 * The pay request input module (PAInputPayVoucherBillPanel) extends it. The input dialog
 * (PAInputPayVoucherBillDialog) and the copy dialog (PACopyPayEnVoucherDialog) recognise their
 * owning panel by this type: after a save they reload the voucher list and the plan quota list
 * through refresh() and showPlanBound().
 */
public abstract class PAAccreditBillInput extends DisplayPanel {

	/**
	 * 例行刷新数据操作：重新加载凭证列表和批复计划额度
	 */
	public abstract void refresh();

	/**
	 * 查询批复计划额度；参数为空时按不带查询条件加载
	 */
	public abstract void showPlanBound(FQueryPanel blanceQuery);
}
