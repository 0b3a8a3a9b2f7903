/*
 * Subclass of BaseException whose four constructors pass their message and cause straight to the
 * superclass.
 */
package com.milatec.pay.common.exception;

public class NoQueryAreaException extends BaseException {

	public NoQueryAreaException() {
		super();
	}

	public NoQueryAreaException(String message) {
		super(message);
	}

	public NoQueryAreaException(String message, Throwable cause) {
		super(message, cause);
	}

	public NoQueryAreaException(Throwable cause) {
		super(cause);
	}

}
