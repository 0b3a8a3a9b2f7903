package com.milatec.pay.interfaces.exchange;

/**
 * One exchanged field: its name, type code, description and value as text.
 */
public class ExchangeAttributeInfo {

	private String name;// 字段名

	private int type;// 字段类型

	private String description;// 字段说明

	private String value;// 值

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
