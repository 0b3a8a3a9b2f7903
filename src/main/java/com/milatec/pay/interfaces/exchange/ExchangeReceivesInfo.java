package com.milatec.pay.interfaces.exchange;

/**
 * The receivers block of an exchange header: the receiver and the list of further receivers.
 */
public class ExchangeReceivesInfo {

	private String receiver;// 接收者

	private String receivers;// 接收者列表

	public String getReceiver() {
		return receiver;
	}

	public String getReceivers() {
		return receivers;
	}
}
