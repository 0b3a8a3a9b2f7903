/*
 * Subclass of PlatformException whose constructors only forward their arguments to the superclass.
 */
package com.milatec.pay.common.exception;

public class DataRightException extends PlatformException {

	public DataRightException() {
	}

	public DataRightException(String message) {
		super(message);
	}

	public DataRightException(String message, Throwable cause) {
		super(message, cause);
	}

	public DataRightException(Throwable cause) {
		super(cause);
	}
}
