/* Stand-in for the plan system's PlatformException (outside code, not served by any registry). */
package com.milatec.plan.common.exception;

/**
 * A failure of the plan system's platform services.
 */
public class PlatformException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PlatformException(String message) {
        super(message);
    }

    public PlatformException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public PlatformException(String message, Throwable cause) {
        super(message, cause);
    }
}
