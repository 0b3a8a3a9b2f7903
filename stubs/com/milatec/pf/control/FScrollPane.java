/* Stand-in for the platform's FScrollPane (outside code, not served by any registry). */
package com.milatec.pf.control;

import javax.swing.JScrollPane;

/**
 * A JScrollPane that is a control.
 */
public class FScrollPane extends JScrollPane implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FScrollPane() {
        super();
    }

    public FScrollPane(java.awt.Component view) {
        super(view);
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
