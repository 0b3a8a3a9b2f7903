/* Stand-in for the platform's FButton (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A tool or dialog button with an id; setTitle sets its text, setIcon(String) loads an image by
 * file name from the classpath (images/, then the root); a missing image leaves the button without
 * icon.
 */
public class FButton extends JButton implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FButton() {
        super();
    }

    public FButton(String id, String title) {
        super(title);
        this.id = id;
    }

    public void setTitle(String title) {
        setText(title);
    }

    public String getTitle() {
        return getText();
    }

    public void setIcon(Icon icon) {
        super.setIcon(icon);
    }

    public void setIcon(String name) {
        if (name == null) {
            super.setIcon(null);
            return;
        }
        String n = name.startsWith("/") ? name.substring(1) : name;
        String[] tries = { "images/" + n, n, "com/milatec/pf/control/images/" + n };
        for (int i = 0; i < tries.length; i++) {
            URL url = FButton.class.getClassLoader() == null ? null
                    : FButton.class.getClassLoader().getResource(tries[i]);
            if (url != null) {
                super.setIcon(new ImageIcon(url));
                return;
            }
        }
    }

    /** Shows or hides the button's border (tool buttons are flat until set otherwise). */
    public void setBorderVisible(boolean visible) {
        setBorderPainted(visible);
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
