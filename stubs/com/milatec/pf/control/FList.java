/* Stand-in for the platform's FList (outside code, not served by any registry). */
package com.milatec.pf.control;

import javax.swing.JList;

/**
 * A list that is a control.
 */
public class FList extends JList implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FList() {
        super();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Control getParentControl() {
        return parentControl;
    }

    public void setParentControl(Control parentControl) {
        this.parentControl = parentControl;
    }
}
