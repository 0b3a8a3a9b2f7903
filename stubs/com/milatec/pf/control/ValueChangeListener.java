/* Stand-in for the platform's ValueChangeListener (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.util.EventListener;

/**
 * Told when a data field's value changes.
 */
public interface ValueChangeListener extends EventListener {

    void valueChanged(ValueChangeEvent e);
}
