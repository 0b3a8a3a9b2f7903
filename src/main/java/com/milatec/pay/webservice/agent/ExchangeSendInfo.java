/*
 * Holds the top-level envelope of an exchange message: sender, recipients and an ordered list of
 * data sections, plus a year and a cleaned sender display name. ExchangeUtil.turn2XML writes the
 * sender, the recipients and each data section in insertion order, and leaves the year and display
 * name out of that output.
 */
package com.milatec.pay.webservice.agent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Title: 平台系统</p>
 *
 * <p>Description: 路由用户之间传递的基础结构类</p>
 */
public class ExchangeSendInfo {

	/**
	 * 发送者
	 */
	private String sender;

	/**
	 * 接收者
	 */
	private String recipients;

	/**
	 * 数据.(ExchangeDataInfo集)
	 */
	private Collection data;


	/**
	 * 系统年度
	 */

	private int setYear;
	
	/**
	 * 发送者名称
	 */
	private String sendername;

	/**
	 * 构造函数.
	 */
	public ExchangeSendInfo() {

		// Data starts as an empty list, so add and the iterator work before setData is called.
		data = new Vector();

	}

	/**
	 * 增加数据.
	 * @param info ExchangeDataInfo
	 */
	public void add(ExchangeDataInfo info) {

		data.add(info);

	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getRecipients() {
		return recipients;
	}

	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	public Collection getData() {
		return data;
	}

	public void setData(Collection data) {
		this.data = data;
	}

	/**
	 * 返回数据集.
	 * @return Iterator
	 */
	public Iterator iteratorExchangeDataInfo() {
		return data.iterator();
	}

	public static void main(String[] args) {
		ExchangeSendInfo exchangesendinfo = new ExchangeSendInfo();
	}

	public int getSetYear() {
		return setYear;
	}

	public void setSetYear(int setYear) {
		this.setYear = setYear;
	}

	public String getSendername() {
		return sendername;
	}

	public void setSendername(String sendername) {
		
		// The combined phrase is removed first and then any remaining halves, so "路由用户甲" becomes
		// "甲"; a null name throws NullPointerException.
		sendername = sendername.replaceAll("路由用户", "");
		sendername = sendername.replaceAll("路由", "");
		sendername = sendername.replaceAll("用户", "");
		this.sendername = sendername;
	}
	
}
