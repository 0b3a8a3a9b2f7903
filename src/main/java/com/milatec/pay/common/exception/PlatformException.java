package com.milatec.pay.common.exception;

/**
 * Errors from platform services (dictionary, COA, data rights, parameters).
 */
public class PlatformException extends BaseException {

	private static final long serialVersionUID = 1L;

	public PlatformException() {
		super();
	}

	public PlatformException(String message) {
		super(message);
	}

	public PlatformException(String message, Throwable cause) {
		super(message, cause);
	}

	public PlatformException(Throwable cause) {
		super(cause);
	}
}
