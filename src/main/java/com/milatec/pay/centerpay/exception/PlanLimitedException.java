/*
 * Narrower CenterPayException with the usual four constructors, each forwarding to the parent, so
 * handlers for CenterPayException also catch it.
 */
package com.milatec.pay.centerpay.exception;

public class PlanLimitedException extends CenterPayException {

  public PlanLimitedException() {
  }

  public PlanLimitedException(String message) {
    super(message);
  }

  public PlanLimitedException(String message, Throwable cause) {
    super(message, cause);
  }

  public PlanLimitedException(Throwable cause) {
    super(cause);
  }
}
