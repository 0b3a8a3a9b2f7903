package com.milatec.pay.common.exception;

/**
 * Errors while building or filling the client views.
 */
public class ViewException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ViewException(String message) {
		super(message);
	}

	public ViewException(String message, Throwable cause) {
		super(message, cause);
	}

	public ViewException(Throwable cause) {
		super(cause);
	}
}
