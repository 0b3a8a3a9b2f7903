/*
 * Holds an injected array of exception messages and finds one by code, returning the first entry
 * whose code matches or null when none does.
 */
package com.milatec.pay.incomepay.conf;

public class ExceptionSource {
	private ExceptionMessage[] exceptionMessage;
	
	 public void setExceptionMessage(ExceptionMessage[] exceptionMessage) {
	        this.exceptionMessage = exceptionMessage;
	    }
	 
	    public ExceptionMessage[] getExceptionMessage() {
	        return exceptionMessage;
	    }
	    
	    public ExceptionMessage getExceptionMessage(String code) {
	        int i = 0;
	        // Linear scan in array order, so with duplicate codes the earliest entry wins; a null
	        // array throws NullPointerException.
	        for (i = 0; i < exceptionMessage.length; i++) {
	            if (exceptionMessage[i].getCode().equals(code)) {
	                return exceptionMessage[i];
	            }
	        }
	        return null;
	    }
}
