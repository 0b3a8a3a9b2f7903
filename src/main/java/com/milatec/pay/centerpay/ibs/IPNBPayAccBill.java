/*
 * Declares the pay account bill lifecycle. Each create, confirm, print or delete action and each
 * cancellation takes a bill list and the user and returns a boolean. Loaders take a WhereObject, a
 * bill type code and paging, and return a List. Count methods return an int.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPNBPayAccBill {

	public boolean deletePayAccBill(List billArray, CurrentUser user);

	public boolean doCancelConfirmPayAccBill(List billArray, CurrentUser user);

	public boolean doCancelPrintPayPayAccBill(List billArray, CurrentUser user);

	public boolean doConfirmPayAccBill(List billArray, CurrentUser user);

	public boolean doCreatePayAccBill(List billArray, CurrentUser user);

	public boolean doPrintPayPayAccBill(List billArray, CurrentUser user);

	public List loadExportPayAccBill(CurrentUser user, WhereObject where, String billTypeCode, FPaginationDTO pagenation);

	public List loadPayAccBill(CurrentUser user, WhereObject where, String billTypeCode, FPaginationDTO pagenation);

	/**
	 * The three count forms share parameters and differ only by name (plain, NoWf, Total), so the
	 * name alone picks the query.
	 */
	public int loadPayAccBillCount(CurrentUser user, WhereObject where, String billTypeCode);

	public int loadPayAccBillCountNoWf(CurrentUser user, WhereObject where, String billTypeCode);

	public int loadPayAccBillCountTotal(CurrentUser user, WhereObject where, String billTypeCode);

	public List loadPayAccBillNoWf(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

}
