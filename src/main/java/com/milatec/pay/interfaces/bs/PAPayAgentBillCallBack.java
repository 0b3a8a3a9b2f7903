/*
 * Exchange callback for the pay_agent_bill table: handle caches the shared PAExchangeCallBack in a
 * static field on first use and returns its callBack result for that table.
 */
package com.milatec.pay.interfaces.bs;

import gov.mof.exchange.client.CallBackInfo;
import gov.mof.exchange.client.ITransactionCallBack;

public class PAPayAgentBillCallBack implements ITransactionCallBack{

	private static PAExchangeCallBack paExchangeCallBack = null;
	
	@Override
	public boolean handle(CallBackInfo callBackInfo) {
		if (paExchangeCallBack == null) {
			paExchangeCallBack = PAExchangeCallBack.getInstance();
		}
		return paExchangeCallBack.callBack("pay_agent_bill", callBackInfo);
	}

}
