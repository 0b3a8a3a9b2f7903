/*
 * Declares exchange output for bill lists. Each generate method returns a List, and each upload
 * method returns a String. Most take a bill list, an endpoint HeadInfo, the CurrentUser and an
 * xmlOnly flag. The card-bill pair instead takes a single Map row, and uploadVoucherAndSalary
 * takes a Map of return messages in place of the HeadInfo.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;

import java.util.List;
import java.util.Map;

public interface IPNBExchange {

	List generatePayAccBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	List generatePayAgentBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	List generatePayClearBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	List generatePayDayBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	/**
	 * The only upload variant whose name says it runs by small transactions; it uses the same
	 * parameters as the other list uploads.
	 */
	String uploadPayVoucherBillBySmallTrans(List billArray, HeadInfo endPoint, CurrentUser currentUser, boolean xmlOnly);

	List generatePayVoucherBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	List generatePayCardBill(Map treeRow, CurrentUser currentUser);

	String uploadPayAccBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	String uploadPayAgentBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	String uploadPayClearBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	String uploadPayDayBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	String uploadPayVoucherBill(List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	String uploadPayCardBill(Map row, CurrentUser currentUser);

	/**
	 * Adds controlBalance and ifThrow ahead of the usual parameters. Both are booleans, so
	 * swapping them still compiles.
	 */
	String uploadRealPayVoucherBill(boolean controlBalance, boolean ifThrow, List billArray, HeadInfo endPointInfo, CurrentUser currentUser, boolean xmlOnly);

	String uploadVoucherAndSalary(List billArray, Map returnMessages, CurrentUser currentUser, boolean xmlOnly);

}
