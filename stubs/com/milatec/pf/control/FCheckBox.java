/* Stand-in for the platform's FCheckBox (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A titled check box; its value is a Boolean.
 */
public class FCheckBox extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private JCheckBox checkBox;

    public FCheckBox() {
        super();
        allLayout();
    }

    public FCheckBox(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (checkBox == null) {
            checkBox = new JCheckBox();
            checkBox.setOpaque(false);
            checkBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    boolean now = e.getStateChange() == ItemEvent.SELECTED;
                    fireValueChange(Boolean.valueOf(!now), Boolean.valueOf(now));
                }
            });
        }
        return checkBox;
    }

    /** Boolean.TRUE, "true", "1" or "y" tick the box; anything else clears it. */
    public void setValue(Object value) {
        getEditor();
        boolean b = false;
        if (value instanceof Boolean) {
            b = ((Boolean) value).booleanValue();
        } else if (value != null) {
            String s = value.toString().trim();
            b = s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("y");
        }
        checkBox.setSelected(b);
    }

    public Object getValue() {
        getEditor();
        return Boolean.valueOf(checkBox.isSelected());
    }

    public void setEditable(boolean editable) {
        getEditor();
        checkBox.setEnabled(editable);
    }

    public boolean isEditable() {
        getEditor();
        return checkBox.isEnabled();
    }
}
