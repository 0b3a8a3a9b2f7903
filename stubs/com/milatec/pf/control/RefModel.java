/* Stand-in for the platform's RefModel (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * The model behind a reference field: the current value and the text shown for a value.
 */
public interface RefModel {

    Object getValue();

    void setValue(Object value);

    /** The text shown for a value. */
    String getNameByValue(Object value);
}
