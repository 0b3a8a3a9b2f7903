/* Stand-in for the platform's FRadioGroup (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A titled group of radio buttons, one per item of a "value#name+value#name" text; getValue gives
 * the value of the chosen button ("" when none).
 */
public class FRadioGroup extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private JPanel panel;

    private ButtonGroup group = new ButtonGroup();

    private List values = new ArrayList();

    private List buttons = new ArrayList();

    private Object lastValue = "";

    public FRadioGroup() {
        super();
        allLayout();
    }

    public JComponent getEditor() {
        if (panel == null) {
            panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
            panel.setOpaque(false);
        }
        return panel;
    }

    /** The buttons: "value#name+value#name". */
    public void setRefModel(String model) {
        getEditor();
        panel.removeAll();
        group = new ButtonGroup();
        values.clear();
        buttons.clear();
        if (model != null && model.length() > 0) {
            String[] items = model.split("\\+");
            for (int i = 0; i < items.length; i++) {
                int p = items[i].indexOf('#');
                String value = p < 0 ? items[i] : items[i].substring(0, p);
                String name = p < 0 ? items[i] : items[i].substring(p + 1);
                JRadioButton b = new JRadioButton(name);
                b.setOpaque(false);
                b.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Object now = getValue();
                        Object old = lastValue;
                        lastValue = now;
                        fireValueChange(old, now);
                    }
                });
                group.add(b);
                panel.add(b);
                values.add(value);
                buttons.add(b);
            }
        }
        panel.revalidate();
    }

    public void setValue(Object value) {
        getEditor();
        group.clearSelection();
        for (int i = 0; i < values.size(); i++) {
            if (value != null && values.get(i).equals(value.toString())) {
                ((JRadioButton) buttons.get(i)).setSelected(true);
            }
        }
        lastValue = getValue();
    }

    public Object getValue() {
        for (int i = 0; i < buttons.size(); i++) {
            if (((JRadioButton) buttons.get(i)).isSelected()) {
                return values.get(i);
            }
        }
        return "";
    }

    public void setEditable(boolean editable) {
        for (int i = 0; i < buttons.size(); i++) {
            ((JRadioButton) buttons.get(i)).setEnabled(editable);
        }
    }

    public boolean isEditable() {
        return buttons.isEmpty() || ((JRadioButton) buttons.get(0)).isEnabled();
    }
}
