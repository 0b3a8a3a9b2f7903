package com.milatec.pay.common.bean;

import java.io.Serializable;

/**
 * Header values of an exchange message as the pay code knows them: the data type (the export
 * configuration code), the sending application and the region. DtoToXmlHandler copies them
 * into the exchange header by property name.
 */
public class HeadInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dataType;

	private String sendApp;

	private String admDivCode;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getSendApp() {
		return sendApp;
	}

	public void setSendApp(String sendApp) {
		this.sendApp = sendApp;
	}

	public String getAdmDivCode() {
		return admDivCode;
	}

	public void setAdmDivCode(String admDivCode) {
		this.admDivCode = admDivCode;
	}
}
