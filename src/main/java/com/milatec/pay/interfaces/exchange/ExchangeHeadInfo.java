package com.milatec.pay.interfaces.exchange;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * The header of an exchange message: version, compression and encryption codes, sender, data
 * type, year, send time and the receivers (ExchangeReceivesInfo). Its properties carry the same
 * names as HeadInfo's, so a HeadInfo is copied in by property.
 */
public class ExchangeHeadInfo {

	private String version;// 版本

	private String compressCode;// 压缩方式

	private String encrptCode;// 加密方式

	private String name;// 名称

	private String description;// 说明

	private String exchangeId;// 交换号

	private String responseFlag;// 回执标志

	private Date sendTime;// 发送时间

	private int year;// 年度

	private String sendApp;// 发送应用

	private String sender;// 发送者

	private String dataType;// 数据类型

	private String admDivCode;// 区划

	private Collection receives;// ExchangeReceivesInfo

	/**
	 * The send time starts as the time the header is made.
	 */
	public ExchangeHeadInfo() {
		receives = new Vector();
		sendTime = new Date();
	}

	public void add(ExchangeReceivesInfo info) {
		receives.add(info);
	}

	/**
	 * The send time as "yyyy-MM-dd HH:mm:ss", or null when there is none.
	 */
	public String getStrSendTime() {
		if (sendTime == null) {
			return null;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sendTime);
	}

	/**
	 * The year as text, or null while it is not set (0).
	 */
	public String getStrYear() {
		if (year == 0) {
			return null;
		}
		return String.valueOf(year);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCompressCode() {
		return compressCode;
	}

	public String getEncrptCode() {
		return encrptCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public String getResponseFlag() {
		return responseFlag;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getSendApp() {
		return sendApp;
	}

	public void setSendApp(String sendApp) {
		this.sendApp = sendApp;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getAdmDivCode() {
		return admDivCode;
	}

	public void setAdmDivCode(String admDivCode) {
		this.admDivCode = admDivCode;
	}
}
