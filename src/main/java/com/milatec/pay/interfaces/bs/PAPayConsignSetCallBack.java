/*
 * Exchange callback that forwards to PAExchangeCallBack with table name pay_consign_setting, the
 * same table PAPayConsignSettingCallBack uses, caching the instance in a per-object field.
 */
package com.milatec.pay.interfaces.bs;

import gov.mof.exchange.client.CallBackInfo;
import gov.mof.exchange.client.ITransactionCallBack;

public class PAPayConsignSetCallBack implements ITransactionCallBack {

	private PAExchangeCallBack paExchangeCallBack;

	@Override
	public boolean handle(CallBackInfo callBackInfo) {
		if (paExchangeCallBack == null) {
			paExchangeCallBack = PAExchangeCallBack.getInstance();
		}
		return paExchangeCallBack.callBack("pay_consign_setting", callBackInfo);
	}

}
