package com.milatec.pay.common.exception;

/**
 * Errors from the GL voucher service.
 */
public class VoucherServiceException extends BaseException {

	private static final long serialVersionUID = 1L;

	public VoucherServiceException(String message) {
		super(message);
	}

	public VoucherServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public VoucherServiceException(Throwable cause) {
		super(cause);
	}
}
