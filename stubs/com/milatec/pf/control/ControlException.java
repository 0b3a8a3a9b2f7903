/* Stand-in for the platform's ControlException (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * Raised when a control cannot be built, e.g. from its UI set-up rows.
 */
public class ControlException extends Exception {

    private static final long serialVersionUID = 1L;

    public ControlException() {
        super();
    }

    public ControlException(String message) {
        super(message);
    }

    public ControlException(String message, Throwable cause) {
        super(message, cause);
    }

    public ControlException(Throwable cause) {
        super(cause);
    }
}
