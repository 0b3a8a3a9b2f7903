/* Stand-in for the platform's Control (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * A platform control: a component with an id inside a parent control.
 */
public interface Control {

    void setId(String id);

    String getId();

    Control getParentControl();

    void setParentControl(Control parentControl);
}
