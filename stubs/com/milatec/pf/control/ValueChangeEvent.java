/* Stand-in for the platform's ValueChangeEvent (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.util.EventObject;

/**
 * The value of a data field changed from oldValue to newValue.
 */
public class ValueChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private Object oldValue;

    private Object newValue;

    public ValueChangeEvent(Object source, Object oldValue, Object newValue) {
        super(source);
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
