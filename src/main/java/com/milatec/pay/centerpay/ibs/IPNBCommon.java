/*
 * Declares shared helpers used across the payment module. Several figure methods take a user and a
 * WhereObject and return a WhereObject. It also declares lookups keyed by year, period, workflow
 * id or parameter number, and paired start and stop calls for a file-parsing thread. Operations
 * that change GP pay interface records take a PayVoucherDTO or a list plus the acting user. The
 * interface holds no state.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPNBCommon {

	public WhereObject figureLoadPayVoucherStatusSql(CurrentUser user, WhereObject where);

	/**
	 * No public modifier, yet still public as an interface member.
	 */
	WhereObject figureLoadPayVoucherNoWf(CurrentUser user, WhereObject where);

	WhereObject figureloadPayVoucherBillCountTotal(CurrentUser user, WhereObject where,
			String billTypeCode);

	/**
	 * Returns void, unlike the other figure methods, so any effect must come through the
	 * WhereObject passed in or through other side effects.
	 */
	public void figureloadPayVoucherBill(WhereObject where, String billTypeCode);

	public WhereObject figureLoadPayReqSql(CurrentUser user, WhereObject where, String type,
			boolean applyToAll);

	/**
	 * errorMsg is a String, and assigning to a parameter in Java does not reach the caller, so a
	 * message cannot be passed back through it.
	 */
	public boolean doCheckBillVoucher(List voucherInfoList, CurrentUser user, String errorMsg, int sqlforview);

	/**
	 * Same as doCheckBillVoucher: errMsg is a String, so a value set inside cannot reach the
	 * caller.
	 */
	public boolean doCancelCheckBillVoucher(List voucherBills, CurrentUser user, String errMsg);

	public void gatherDto(FVoucherDTO dto);

	public String getAccountNo();

	public String getDateFromNow(int num);

	public List getPaySeq(String year);

	public List getPayVoucherByBill(List interfaceTypeArray, String condition);

	public List getWFLog(String workflowID, String workflowStatus);

	public List loadBankInterfaceBillByID(String pkArray, String billTypeCode, Object bankInterfaceBillParam);

	public List loadDataBySql(CurrentUser user, String sqlWhereClause);

	public List loadImprestCancelPM(String period);

	/**
	 * Overloaded: this form returns a WhereObject, while the form with an FPaginationDTO returns a
	 * List of rows.
	 */
	public WhereObject loadPayVoucherNoWf(CurrentUser user, WhereObject where);

	public List loadPayVoucherNoWf(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	public String loadSysPara(String paraNo);

	public boolean reSetBillTypeCode(CurrentUser user, List payVoucherArray);

	/**
	 * The two thread calls form a pair and each returns a boolean outcome.
	 */
	public boolean startParseFileThread();

	public boolean stopParseFileThread();

	public List getAscendBalanceDetailList(String string);

	public List getRefundPayVoucher(String docType, Object obj);

	public void deleteGPPayInterface(List payVoucherList, CurrentUser currentUser);

	public void insertGPPayInterface(PayVoucherDTO dto, List gpInterface, CurrentUser user);

	public void modifyGPPayInterface(PayVoucherDTO dto, List gpInterface, CurrentUser user);

	public String getBillNOByRuleCode(String billTypeCode, Object bankInterfaceBillParam);

	/**
	 * DTOTypeObj is an untyped Object.
	 */
	public List loadPayVoucherXMLOrDTONoWf(CurrentUser user, WhereObject where, FPaginationDTO pageSet, Object DTOTypeObj);

	WhereObject figureLoadPayCashClearSql(CurrentUser user, WhereObject where, String exchangeMode);

	WhereObject figureLoadPayCashBalanceSql(CurrentUser user, WhereObject where, String exchangeMode);

	WhereObject figureLoadPayCashClearBalanceSql(CurrentUser user, WhereObject where, String exchangeMode);

	public String getDBLinkName();
	
	public String generate();
	
	public String getLicense();
}
