package com.milatec.pay.conf;

/**
 * One entry of the exception message catalogue (exceptionSource.xml): the code an exception
 * carries as its message and the text shown to the user for it.
 */
public class ExceptionMessage {

	private String code;

	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
