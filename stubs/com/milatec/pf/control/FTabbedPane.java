/* Stand-in for the platform's FTabbedPane (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane that is a control; addControl puts a control on a tab of the given title.
 */
public class FTabbedPane extends JTabbedPane implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FTabbedPane() {
        super();
    }

    public void addControl(String title, Component component) {
        if (component instanceof Control) {
            ((Control) component).setParentControl(this);
        }
        addTab(title, component);
    }

    public void addControl(Control control) {
        String title = control.getId();
        if (control instanceof AbstractDataField) {
            title = ((AbstractDataField) control).getTitle();
        } else if (control instanceof FPanel && ((FPanel) control).getName() != null) {
            title = ((FPanel) control).getName();
        }
        addControl(title == null ? "" : title, (Component) control);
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
