/*
 * Routes exchange-client callback results into payment records. getInstance lazily creates one
 * shared instance under the class lock. callBack looks up the "pay.centerpay.payNormalBusiness"
 * server bean and passes it the table name with the callback's business id, status and remark. It
 * returns true once doUpdateCallBackState returns.
 */
package com.milatec.pay.interfaces.bs;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.CallBackInfo;

public class PAExchangeCallBack {

	private static PAExchangeCallBack callBack = null;

	public static synchronized PAExchangeCallBack getInstance() {
		if (callBack == null) {
			callBack = new PAExchangeCallBack();
		}
		return callBack;
	}

	public boolean callBack(String tablename, CallBackInfo callBackInfo) {
		IPayNormalBusiness payNormalBusiness = (IPayNormalBusiness) SessionUtil
				.getServerBean("pay.centerpay.payNormalBusiness");
		payNormalBusiness.doUpdateCallBackState(tablename, callBackInfo
				.getBussinessId(), callBackInfo.getBusinessStatus(),
				callBackInfo.getBusinessRemark());
		return true;
	}

}
