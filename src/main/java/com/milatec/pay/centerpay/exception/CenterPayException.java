/*
 * Base exception that PayAgentException and PlanLimitedException extend. Its four constructors
 * pass message and cause unchanged to BaseException.
 */
package com.milatec.pay.centerpay.exception;

import com.milatec.pay.common.exception.BaseException;

public class CenterPayException extends BaseException {

  public CenterPayException() {
  }

  public CenterPayException(String message) {
    super(message);
  }

  public CenterPayException(String message, Throwable cause) {
    super(message, cause);
  }

  public CenterPayException(Throwable cause) {
    super(cause);
  }
}
