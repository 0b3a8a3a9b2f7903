/*
 * Wraps an XMLData row as a default-value setting and reads and writes its field_name and value
 * entries in place. The getters return an empty string when an entry is missing and expect any
 * stored value to be a String.
 */
package com.milatec.pay.interfaces.interfaceset.bean;

import com.milatec.pf.util.XMLData;

public class DefaultConfigBean {

	public DefaultConfigBean(XMLData config) {
		this.config = config;
	}

	public XMLData getConfig() {
		return config;
	}

	public void setConfig(XMLData config) {
		this.config = config;
	}

	public void setFiledName(String fieldname) {
		config.put("field_name", fieldname);
	}

	public String getFieldName() {
		return getValue("field_name");
	}

	public void setValue(String value) {
		config.put("value", value);
	}

	public String getValue() {
		return getValue("value");
	}

	private String getValue(String key) {
		Object object = config.getSubObject(key);
		return (String) (object == null ? "" : object);
	}

	private XMLData config;
}
