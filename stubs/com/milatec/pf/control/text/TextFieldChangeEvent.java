/* Stand-in for the platform's TextFieldChangeEvent (outside code, not served by any registry). */
package com.milatec.pf.control.text;

import java.util.EventObject;

/**
 * The text of a ValueChangeProxyTextField changed from oldValue to newValue.
 */
public class TextFieldChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private String oldValue;

    private String newValue;

    public TextFieldChangeEvent(Object source, String oldValue, String newValue) {
        super(source);
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public String getOldValue() {
        return oldValue;
    }

    public String getNewValue() {
        return newValue;
    }
}
