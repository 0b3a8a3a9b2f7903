/* Stand-in for the platform's ReasonableModel (outside code, not served by any registry). */
package com.milatec.pf.control.text;

/**
 * Decides whether a text may stand in a ValueChangeProxyTextField.
 */
public interface ReasonableModel {

    boolean isReasonableModelValue(String s);
}
