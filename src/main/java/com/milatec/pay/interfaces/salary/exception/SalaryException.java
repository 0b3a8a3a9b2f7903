package com.milatec.pay.interfaces.salary.exception;

import com.milatec.pay.common.exception.BaseException;

import org.apache.log4j.Logger;

/**
 * Salary-module exception. Every constructor only forwards to BaseException, so message and cause
 * handling follow the base class.
 */
public class SalaryException extends BaseException {
    private static final Logger log = Logger.getLogger(SalaryException.class);

    /**
     * Default constructor.
     */
    public SalaryException() {
        super();
    }

    /**
     * Constructs a <code>SalaryException</code> with the specified detail
     * message.
     * @param msg the detail message.
     */
    public SalaryException(String msg) {
        super(msg);
    }

    /**
     * Constructs a <code>SalaryException</code> with the specified detail
     * message and nested exception.
     * @param msg the detail message.
     * @param nestedEx the nested exception.
     */
    public SalaryException(String msg, Throwable nestedEx) {
        super(msg, nestedEx);
    }

    /**
     * Constructs a <code>SalaryException</code> with the nested exception.
     * @param nestedEx the nested exception.
     */
    public SalaryException(Throwable nestedEx) {
        super(nestedEx);
    }
}
