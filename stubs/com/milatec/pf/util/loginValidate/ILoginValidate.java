/* Stand-in for the platform's ILoginValidate (outside code, not served by any registry). */
package com.milatec.pf.util.loginValidate;

/** Checks a user's sign-in. */
public interface ILoginValidate {

    /** True when the user code exists and the (MD5) password is that user's. */
    boolean loginValidate(String userCode, String password);
}
