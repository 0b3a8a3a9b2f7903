/*
 * Exception for the income-pay module; each constructor hands its message and/or cause straight to
 * BaseException and adds no state of its own.
 */
package com.milatec.pay.incomepay.exception;

import com.milatec.pay.common.exception.BaseException;

public class PayIncomeException extends BaseException {
	private static final long serialVersionUID = 6109963426562703897L;

	public PayIncomeException() {
		super();
	}

	public PayIncomeException(String msgText) {
		super(msgText);
	}

	public PayIncomeException(String msgText, Throwable anchor) {
		super(msgText, anchor);
	}

	public PayIncomeException(Throwable anchor) {
		super(anchor);
	}

}
