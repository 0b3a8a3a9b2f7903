/* Stand-in for the platform's FAppException (outside code, not served by any registry). */
package com.milatec.pf.util.exception;

/** An application error of the platform. */
public class FAppException extends Exception {

    private static final long serialVersionUID = 1L;

    public FAppException(String message) {
        super(message);
    }

    public FAppException(Throwable cause) {
        super(cause);
    }

    public FAppException(String message, Throwable cause) {
        super(message, cause);
    }
}
