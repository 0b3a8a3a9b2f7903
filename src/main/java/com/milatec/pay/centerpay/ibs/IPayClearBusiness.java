/*
 * Declares one call confirming agent bills, passed as antlr.collections.List.
 */
package com.milatec.pay.centerpay.ibs;

import antlr.collections.List;

import com.milatec.pay.common.bean.CurrentUser;

public interface IPayClearBusiness {

	public boolean doConfirmAgentBill(CurrentUser currentUser, List resList);
}
