/* Stand-in for the platform's FPanel (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel that is a control: controls added to it can be found again by id.
 */
public class FPanel extends JPanel implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FPanel() {
        super();
    }

    /** Adds a control (a component) to the panel. */
    public void addControl(Control control) {
        control.setParentControl(this);
        add((Component) control);
    }

    public void addControl(Control control, Object constraints) {
        control.setParentControl(this);
        add((Component) control, constraints);
    }

    /** The control with the given id anywhere inside this panel, or null. */
    public Control getSubControl(String id) {
        Component[] cs = getComponents();
        for (int i = 0; i < cs.length; i++) {
            List found = UITools.getControlById(cs[i], id);
            if (!found.isEmpty()) {
                return (Control) found.get(0);
            }
        }
        return null;
    }

    /** The controls placed directly in this panel. */
    public List getSubControls() {
        List list = new java.util.ArrayList();
        Component[] cs = getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] instanceof Control) {
                list.add(cs[i]);
            }
        }
        return list;
    }

    public void removeAllSubControls() {
        removeAll();
        revalidate();
        repaint();
    }

    /** Shows the title in a titled border. */
    public void setTitle(String title) {
        setBorder(title == null ? null : BorderFactory.createTitledBorder(title));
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
