/* Stand-in for the plan system's PlanException (outside code, not served by any registry). */
package com.milatec.plan.exception;

/**
 * A failure of a plan service.
 */
public class PlanException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PlanException(String message) {
        super(message);
    }

    public PlanException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public PlanException(String message, Throwable cause) {
        super(message, cause);
    }
}
