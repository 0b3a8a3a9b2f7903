/* Stand-in for the platform's FSplitPane (outside code, not served by any registry). */
package com.milatec.pf.control;

import javax.swing.JSplitPane;

/**
 * A JSplitPane that is a control.
 */
public class FSplitPane extends JSplitPane implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FSplitPane() {
        super();
        setOneTouchExpandable(true);
    }

    public FSplitPane(int orientation) {
        super(orientation);
        setOneTouchExpandable(true);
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
