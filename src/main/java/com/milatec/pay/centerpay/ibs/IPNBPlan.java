/*
 * Declares plan services: bill and plan-clearing updates, amount summaries, plan voucher queries
 * and bank-interface exports. Queries accept a WhereObject filter or a raw where string.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPNBPlan {

	/**
	 * 单据修改，更新成功 同步计划
	 */
	public boolean doUpdateBill(String billNo, List dtoList,
			CurrentUser currentUser);

	/**
	 * 计划划款修改 修改金额，修改ID
	 */
	public boolean doUpdatePlanClearBill(List dtoList, CurrentUser currentUser);

	/**
	 * 下拨额度划款单事务处理
	 */
	public List loadNumAndMoneyByAccreditPlanClearBillSql(
			CurrentUser currentUser, String where, String orderByValue);

	/**
	 * Takes only a source department string, with no CurrentUser, and reports the outcome as a
	 * boolean.
	 */
	public boolean syncPlanRemain(String srcDept);

	/**
	 * 计划凭证单据查询
	 */
	public List loadPlanVoucherNoWf(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * Counts by the filter alone, with no CurrentUser, unlike the paged load above it.
	 */
	public int loadPlanVoucherCountNoWf(WhereObject wo);

	/**
	 * Takes the condition as a raw where string instead of a WhereObject.
	 */
	public List loadPlanVoucherBySql(CurrentUser currentUser, String where);

	/**
	 * 转银行接口
	 * 
	 * @return
	 */
	public List loadBankInterfaceAccreditPlanClearBill(String billNo,
			String startDate, FPaginationDTO page, String dataType,
			boolean isModiOrDel, Object flag);

	/**
	 * 取得额度凭单数据-返回可转成xml的数据
	 * 
	 * @param currentUser
	 * @param wo
	 * @param page
	 * @param beanClass
	 * @return
	 */
	public List loadPlanVoucherXMLOrDTONoWf(CurrentUser currentUser,
			WhereObject wo, FPaginationDTO page, Object beanClass);
}
