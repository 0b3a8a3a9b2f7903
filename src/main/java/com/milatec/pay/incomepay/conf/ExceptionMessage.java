package com.milatec.pay.incomepay.conf;

/**
 * One entry of the income-pay exception message catalogue: the same code/message pair as
 * com.milatec.pay.conf.ExceptionMessage.
 */
public class ExceptionMessage extends com.milatec.pay.conf.ExceptionMessage {
}
