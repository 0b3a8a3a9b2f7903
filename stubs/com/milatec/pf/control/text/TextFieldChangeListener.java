/* Stand-in for the platform's TextFieldChangeListener (outside code, not served by any registry). */
package com.milatec.pf.control.text;

import java.util.EventListener;

/**
 * Told when the text of a ValueChangeProxyTextField changes.
 */
public interface TextFieldChangeListener extends EventListener {

    void textFieldChanged(TextFieldChangeEvent e);
}
