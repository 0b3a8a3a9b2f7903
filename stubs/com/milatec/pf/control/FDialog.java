/* Stand-in for the platform's FDialog (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;

import javax.swing.JDialog;

/**
 * The platform's dialog: a JDialog over the main frame (when no owner is given) that is a control.
 */
public class FDialog extends JDialog implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FDialog() {
        super(com.milatec.pf.util.Global.mainFrame);
    }

    public FDialog(Frame owner) {
        super(owner);
    }

    public FDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public FDialog(Frame owner, String title) {
        super(owner, title);
    }

    public FDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public FDialog(Dialog owner) {
        super(owner);
    }

    public FDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public FDialog(Dialog owner, String title) {
        super(owner, title);
    }

    public FDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public FDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
    }

    public FDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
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
