/*
 * Declares bound and balance queries over budgets, plans and imprest funds. Most take the
 * CurrentUser, a WhereObject filter and an FPaginationDTO. The load-all forms return a List, and
 * the others return a PageListBean for paged display. Other lookups are keyed by plan code, number
 * or a summary string, and one takes an FCtrlRecordDTO to return a refund amount as a String.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

public interface IPNBGlBlance {

	public List loadAllBudgetBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation);

	public List loadAllPlanBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation);

	/**
	 * This and loadPlanBoundByVoucherDto add an FVoucherDTO to the usual user, where and paging
	 * parameters.
	 */
	public List loadAllPlanBoundByVoucherDto(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation, FVoucherDTO voucherDto);

	public PageListBean loadBudgetAllBound(CurrentUser user, WhereObject where, String refund, FPaginationDTO pageSet);

	public PageListBean loadBudgetBound(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	public PageListBean loadImprestFundPlanWhenCanclVeri(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation, String exchangeMode);

	/**
	 * The plain form keys by plan code, while loadPayDetailsOfPlan1 takes a WhereObject filter;
	 * both also take the voucher type.
	 */
	public List loadPayDetailsOfPlan(String planCode, String payVoucherType);

	public List loadPayDetailsOfPlan1(WhereObject where, String payVoucherType);

	public PageListBean loadPlanBound(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	public PageListBean loadPlanBoundByVoucherDto(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation, FVoucherDTO voucherDto);

	/**
	 * Takes XMLData, a condition string, a Map and a ConditionObj but no paging object, and
	 * returns a plain List.
	 */
	public List loadPlanBoundOfGov(CurrentUser user, XMLData dpvXml, String strBillConds, Map pbv2dpv, ConditionObj conditionObj);

	public PageListBean loadPlanBoundUseInRetrive(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	public PageListBean loadPlanBoundWhenAdjustSubject(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	public PageListBean loadRefundBudgetBound(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	public String loadRefundMoney(FCtrlRecordDTO payRequert);

	public List getGBDetailByNO(String code, String exchangeMode, String budgetAdjustCaption, String string);

	public List getAscendSumTypeList(String string);

	/**
	 * The only method here with throws Exception, so every caller must catch or declare it.
	 */
	public XMLData getAscendBalance(String string, String sumAll, FPaginationDTO pagenation) throws Exception;

	public PageListBean loadImprestBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation);

	/**
	 * Adds an int sqlforview argument, as doCheckBillVoucher in IPNBCommon does.
	 */
	public PageListBean loadNoImprestBound(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation, int sqlforview);

	public PageListBean loadBudgetBoundUseInRetrive(CurrentUser currentUser, WhereObject where, FPaginationDTO pagenation);

}
