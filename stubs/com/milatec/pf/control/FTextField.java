/* Stand-in for the platform's FTextField (outside code, not served by any registry). */
package com.milatec.pf.control;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A titled one-line text field. getValue gives the text ("" when empty); each change of the text
 * is passed on to the ValueChangeListeners.
 */
public class FTextField extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private JTextField textField;

    private int maxLength = -1;

    private String lastText = "";

    private boolean settingValue = false;

    public FTextField() {
        super();
        allLayout();
    }

    public FTextField(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (textField == null) {
            textField = new JTextField();
            textField.setDocument(new PlainDocument() {
                private static final long serialVersionUID = 1L;

                public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                    if (str == null) {
                        return;
                    }
                    if (maxLength >= 0 && getLength() + str.length() > maxLength) {
                        str = str.substring(0, Math.max(0, maxLength - getLength()));
                        if (str.length() == 0) {
                            return;
                        }
                    }
                    super.insertString(offs, str, a);
                }
            });
            textField.getDocument().addDocumentListener(new DocumentListener() {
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
        return textField;
    }

    private void changed() {
        if (settingValue) {
            return;
        }
        String now = textField.getText();
        String old = lastText;
        lastText = now;
        fireValueChange(old, now);
    }

    /** Sets the text; listeners hear the change once (old text to new text). */
    public void setValue(Object value) {
        getEditor();
        settingValue = true;
        try {
            textField.setText(value == null ? "" : value.toString());
            textField.setCaretPosition(0);
        } finally {
            settingValue = false;
        }
        changed();
    }

    public Object getValue() {
        getEditor();
        return textField.getText();
    }

    public String getText() {
        return (String) getValue();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** "left", "right" or "center". */
    public void setAlignment(String alignment) {
        if (alignment == null) {
            return;
        }
        getEditor();
        if (alignment.equalsIgnoreCase("left")) {
            textField.setHorizontalAlignment(SwingConstants.LEFT);
        } else if (alignment.equalsIgnoreCase("right")) {
            textField.setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (alignment.equalsIgnoreCase("center")) {
            textField.setHorizontalAlignment(SwingConstants.CENTER);
        }
    }
}
