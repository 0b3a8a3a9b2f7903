package com.milatec.pay.common.exception;

/**
 * Base of the pay system's exceptions. Unchecked, so service and UI code may throw it
 * without declaring it; the message is also the code looked up by ExceptionHandler.
 */
public class BaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseException() {
		super();
	}

	public BaseException(String message) {
		super(message);
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}
}
