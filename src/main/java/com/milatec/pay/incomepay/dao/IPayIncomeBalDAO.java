/*
 * Declares data access for income-payment balances. It covers paged or unpaged balance-view
 * queries chosen by an integer flag and their row count, and a first-row lookup in a named
 * business table. It also covers saving balance DTO lists and two carryover queries that total
 * settled and unsettled account amounts.
 */
package com.milatec.pay.incomepay.dao;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.common.bean.PayIncomeParam;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

public interface IPayIncomeBalDAO {
	public List loadPayIncomeBalXMLByFlag(WhereObject where, FPaginationDTO pageSet, Object[] param, int flag);
	public List loadPayIncomeBalXML(WhereObject where);
	public XMLData loadBusinessTableData(WhereObject where, PayIncomeParam payParam);
	public int loadPayIncomeBalIntByFlag(Object[] param, int flag);
	public boolean doSaveOrUpdateBal(List list);
	public List loadPayTransferSettledAccountBalance(String bookCode,String kmCode);// 已结转核算余额
	public List loadPayTransferUnsettledAccountBalance(CurrentUser currentUser,String book_set,String bill_type,String gl_type);// 未结转核算余额	
}
