/* Stand-in for the platform's FToolBar (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Component;

import javax.swing.JToolBar;

/**
 * A tool bar that is a control; addControl adds a button (or other control) to it.
 */
public class FToolBar extends JToolBar implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FToolBar() {
        super();
        setFloatable(false);
    }

    public void addControl(Control control) {
        if (control instanceof FToolBarSeparator) {
            addSeparator();
            return;
        }
        control.setParentControl(this);
        add((Component) control);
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

    /** A separator put into a tool bar through addControl. */
    public static class FToolBarSeparator extends JToolBar.Separator implements Control {

        private static final long serialVersionUID = 1L;

        private String id;

        private Control parentControl;

        public FToolBarSeparator() {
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
}
