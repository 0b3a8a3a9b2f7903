/*
 * Unchecked exception that extends RuntimeException directly, not CenterPayException, so handlers
 * for that type do not catch it.
 */
package com.milatec.pay.centerpay.exception;

/**
 * 
 * Description:结转异常
 *
 */
public class PayCarryForwardException extends RuntimeException{

	private static final long serialVersionUID = 5333306496400651629L;

	public PayCarryForwardException() {
		super();
	}
	
	public PayCarryForwardException(String msg){
		super(msg);
	}
	
	/**
	 * Takes the cause first and the message second, the reverse of the superclass constructor it
	 * calls.
	 */
	public PayCarryForwardException(Throwable throwable,String msg){
		super(msg,throwable);
	}

}
