/*
 * Declares imprest payment steps. The plain methods take a bill list, the user and extra info
 * strings, and return a String. The two BySmallTrans-style methods take XML or Map inputs, return
 * void and throw Exception.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

public interface IPNBImprestBusiness {

	public String forcedToPayImprest(List billArray, CurrentUser user, String[] additionalInfo);

	/**
	 * Declares throws Exception, so callers must handle it.
	 */
	public void beginForcedToPayImprestBySmallTrans(XMLData xmlData, CurrentUser user, XMLData xmlData2, String[] additionalInfo) throws Exception;

	public String uploadImprestAccAndAllPlanBill(List billArray, CurrentUser user, String[] additionalInfo, boolean xmlOnly);

	public void uploadImrpestAccAndPlanBillBySmallTrans(Map accBillXMLMap, Map planBillXMLMap, HeadInfo[] headInfos, boolean xmlOnly) throws Exception;

}
