/*
 * Serializable pair of mappings that links a code and name from outside the system to the matching
 * inner code, name and primary key. Each field is set and read on its own through plain accessors,
 * with no checks or derived values.
 */
package com.milatec.pay.domain;

import java.io.Serializable;

public class CodingDataDTO implements Serializable {

	private static final long serialVersionUID = 1436053487345065075L;
	/**
	 * All five fields stay null until their setters are called.
	 */
	private String out_code; //系统外编码
	private String out_name; //系统外名称
	private String inner_code; //系统内编码
	private String inner_name; //系统内名称
	private String inner_id;   //系统内主键
	public void setOut_name(String out_name) {
		this.out_name = out_name;
	}
	public String getOut_name() {
		return out_name;
	}
	public void setInner_code(String inner_code) {
		this.inner_code = inner_code;
	}
	public String getInner_code() {
		return inner_code;
	}
	public void setInner_name(String inner_name) {
		this.inner_name = inner_name;
	}
	public String getInner_name() {
		return inner_name;
	}
	
	public void setOut_code(String out_code) {
		this.out_code = out_code;
	}
	public String getOut_code() {
		return out_code;
	}
	public String getInner_id() {
		return inner_id;
	}
	public void setInner_id(String inner_id) {
		this.inner_id = inner_id;
	}
	
}
