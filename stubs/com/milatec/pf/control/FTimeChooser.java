/* Stand-in for the platform's FTimeChooser (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * A titled date field (yyyy-MM-dd). getValue gives the date text, "" when empty or incomplete;
 * setValue takes a Date or a date text.
 */
public class FTimeChooser extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private JFormattedTextField field;

    private String lastValue = "";

    public FTimeChooser() {
        super();
        allLayout();
    }

    public FTimeChooser(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (field == null) {
            field = new JFormattedTextField();
            try {
                MaskFormatter mask = new MaskFormatter("####-##-##");
                mask.setPlaceholderCharacter('_');
                mask.setAllowsInvalid(true);
                field.setFormatterFactory(new DefaultFormatterFactory(mask));
            } catch (ParseException e) {
                // the mask text is fixed; it always parses
            }
            field.setFocusLostBehavior(JFormattedTextField.COMMIT);
            field.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed();
                }

                public void removeUpdate(DocumentEvent e) {
                    changed();
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });
        }
        return field;
    }

    private void changed() {
        String now = (String) getValue();
        String old = lastValue;
        if (now.equals(old)) {
            return;
        }
        lastValue = now;
        fireValueChange(old, now);
    }

    public void setValue(Object value) {
        getEditor();
        String s = "";
        if (value instanceof Date) {
            s = new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
        } else if (value != null) {
            s = value.toString().trim();
            if (s.length() > 10) {
                s = s.substring(0, 10);
            }
            if (s.length() == 8 && s.matches("\\d{8}")) {
                s = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6);
            }
        }
        field.setText(s);
        if (s.length() == 0) {
            field.setValue(null);
        }
    }

    public Object getValue() {
        getEditor();
        String s = field.getText();
        if (s == null || !s.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            f.parse(s);
        } catch (ParseException e) {
            return "";
        }
        return s;
    }
}
