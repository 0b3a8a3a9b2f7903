/* Stand-in for the platform's FLabel (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A text label with an id; setTitle sets its text.
 */
public class FLabel extends JLabel implements Control {

    private static final long serialVersionUID = 1L;

    private String id;

    private Control parentControl;

    public FLabel() {
        super();
    }

    public FLabel(String title) {
        super(title);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public String getTitle() {
        return getText();
    }

    public void setTitleColor(Color color) {
        setForeground(color);
    }

    public void setTitleColor(String color) {
        Color c = parseColor(color);
        if (c != null) {
            setForeground(c);
        }
    }

    /** A colour written as hex digits, with the '#' before or after them ("#ff0000", "0000FF#"). */
    public static Color parseColor(String text) {
        if (text == null) {
            return null;
        }
        String hex = text.replaceAll("#", "").trim();
        try {
            return new Color(Integer.parseInt(hex, 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setFontSize(int size) {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont((float) size));
        }
    }

    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }

    public Object getValue() {
        return getText();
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
