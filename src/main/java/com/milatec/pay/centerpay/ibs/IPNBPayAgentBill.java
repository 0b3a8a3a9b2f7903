/*
 * Declares the pay agent bill lifecycle and queries. Lifecycle actions return a boolean for a bill
 * list and user. Loaders return a List, and count methods return an int. The confirm pair takes
 * the user before the list, unlike the delete and cancel methods.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPNBPayAgentBill {

	public boolean deletePayAgentBill(List billArray, CurrentUser currentUser);

	public boolean doCancelConfirmPayAgentBill(List billArray, CurrentUser currentUser);

	public boolean doCancelPrintPayAgentBill(List billArray, CurrentUser currentUser);

	public boolean doConfirmAgentBill(CurrentUser user, List billArray);

	public boolean doConfirmAgentBillReturn(CurrentUser user, List billArray);

	/**
	 * Takes the bills as a String rather than a List, plus two merge flags, an extra string and an
	 * untyped Object.
	 */
	public List loadBankInterfacePayAgentBill(String billArray, String payType, String billTypeCode, FPaginationDTO pageSet, String extraArg, boolean mergeByBankNo, boolean mergeByLetter, Object extraObj);

	public List loadExportPayAgentBill(CurrentUser user, WhereObject where, String billTypeCode, FPaginationDTO pagenation);

	/**
	 * Takes caller-given count and sum aliases and an applyToAll flag beside the selection clause.
	 */
	public List loadNumAndMoneyByPayAgentBillSql(CurrentUser currentUser, String selectionClause, String countAlias, String sumAlias, boolean applyToAll);

	public List loadPayAgentBill(CurrentUser user, WhereObject where, String billTypeCode, FPaginationDTO pagenation);

	public int loadPayAgentBillCount(CurrentUser user, WhereObject where, String billTypeCode);

	public int loadPayAgentBillCountNoWf(CurrentUser user, WhereObject where, String billTypeCode);

	public int loadPayAgentBillCountTotal(CurrentUser user, WhereObject where, String billTypeCode);

	public List loadPayAgentBillNoWf(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	/**
	 * Takes only the DTO list, with no user, and returns void, so failures can surface only as
	 * exceptions.
	 */
	public void upDatePayAgentBill(List DTOList);

}
