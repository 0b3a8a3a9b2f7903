package com.milatec.pay.common.exception;

/**
 * Errors while resolving a code combination (ccid) from element values.
 */
public class CoaException extends BaseException {

	private static final long serialVersionUID = 1L;

	public CoaException(String message) {
		super(message);
	}

	public CoaException(String message, Throwable cause) {
		super(message, cause);
	}
}
