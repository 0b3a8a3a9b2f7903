package com.milatec.pay.webservice.agent;

/**
 * <p>Title: 平台系统</p>
 *
 * <p>Description: 路由用户之间传递的对象: the interface exchange's object (name, description,
 * field type, ordered records), holding agent records (ExchangeRecordInfo of this package).</p>
 */
public class ExchangeObjectInfo extends com.milatec.pay.interfaces.exchange.ExchangeObjectInfo {

	/**
	 * 增加记录.
	 * @param info ExchangeRecordInfo
	 */
	public void add(ExchangeRecordInfo info) {
		getRecord().add(info);
	}
}
