package com.milatec.pay.common.exception;

/**
 * Errors while moving bills through the workflow.
 */
public class WorkFlowException extends BaseException {

	private static final long serialVersionUID = 1L;

	public WorkFlowException() {
		super();
	}

	public WorkFlowException(String message) {
		super(message);
	}

	public WorkFlowException(String message, Throwable cause) {
		super(message, cause);
	}

	public WorkFlowException(Throwable cause) {
		super(cause);
	}
}
