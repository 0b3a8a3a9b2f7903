/*
 * Declares the service for daily expenditure notice bills. Batch create, confirm, cancel confirm,
 * print, cancel print and veto each take a list plus the current user and return a single boolean.
 * Paged loads pair with count methods that take the same filter arguments.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPNBPayDayBill {
	/**
	 * 批量新增日支出通知单
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doCreatePayDaybill(List resList, CurrentUser currentUser);

	/**
	 * Success or failure comes back only as one boolean for the whole list, so a caller cannot
	 * tell which item failed.
	 */
	public boolean doConfirmPayDayBill(List resList, CurrentUser currentUser);

	public boolean doCancelConfirmPayDayBill(List resList,
			CurrentUser currentUser);

	public boolean doPrintPayDayBill(List resList, CurrentUser currentUser);

	public boolean doCancelPrintPayDayBill(List resList, CurrentUser currentUser);

	/**
	 * 导出excel
	 * 
	 * @param currentUser
	 * @param wo
	 * @param orderBy
	 * @return
	 */
	public List loadExportPayDayBill(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * 否决
	 */
	public boolean deletePayDaybill(List bill, CurrentUser currentUser);

	/**
	 * Takes a WhereObject filter, an ordering string and a page; the two count methods below take
	 * the same filter and ordering but no page.
	 */
	public List loadPayDayBill(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	public int loadPayDayBillCount(CurrentUser currentUser, WhereObject wo,
			String orderBy);

	public int loadPayDayBillCountTotal(CurrentUser currentUser, WhereObject wo,
			String orderBy);

	/**
	 * This variant takes no ordering string, though its count counterpart does.
	 */
	public List loadPayDayBillNoWf(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	public int loadPayDayBillCountNoWf(CurrentUser currentUser, WhereObject wo,
			String orderBy);
}
