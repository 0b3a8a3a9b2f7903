package com.milatec.pay.common.ui;

import java.io.Serializable;

/**
 * One line of an explanation panel (ExplainPanelv): a caption and its value.
 */
public class ExplainDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;

	private String value;

	public ExplainDTO() {
	}

	public ExplainDTO(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
