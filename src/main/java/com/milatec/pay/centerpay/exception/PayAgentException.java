/*
 * Narrower CenterPayException whose four constructors forward message and cause to the parent, so
 * a catch of CenterPayException also catches it.
 */
package com.milatec.pay.centerpay.exception;

public class PayAgentException extends CenterPayException {

  public PayAgentException() {
  }

  public PayAgentException(String message) {
    super(message);
  }

  public PayAgentException(String message, Throwable cause) {
    super(message, cause);
  }

  public PayAgentException(Throwable cause) {
    super(cause);
  }
}
