/*
 * Defines the exception type for the salary payment interface, a BaseException subclass with no
 * behaviour of its own.
 */
package com.milatec.pay.henan.interfaces.salary.exception;

import com.milatec.pay.common.exception.BaseException;

import org.apache.log4j.Logger;

public class PaySalaryInterfaceException extends BaseException {

	private static final Logger log = Logger.getLogger(PaySalaryInterfaceException.class);
	
	/**
	 * Each constructor only forwards its arguments to the matching BaseException constructor.
	 */
	public PaySalaryInterfaceException() {
		super();
		
	}

	public PaySalaryInterfaceException(String message) {
		super(message);
		
	}

	public PaySalaryInterfaceException(String message, Throwable t) {
		super(message, t);
		
	}

	public PaySalaryInterfaceException(Throwable t) {
		super(t);
		
	}

}
