/* Stand-in for the platform's FTextArea (outside code, not served by any registry). */
package com.milatec.pf.control;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A titled multi-line text field; getValue gives the text ("" when empty).
 */
public class FTextArea extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private JTextArea textArea;

    private JScrollPane scroll;

    private String lastText = "";

    public FTextArea() {
        super();
        allLayout();
    }

    public FTextArea(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (scroll == null) {
            textArea = new JTextArea();
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            textArea.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed();
                }

                public void removeUpdate(DocumentEvent e) {
                    changed();
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });
            scroll = new JScrollPane(textArea);
        }
        return scroll;
    }

    private void changed() {
        String now = textArea.getText();
        String old = lastText;
        lastText = now;
        fireValueChange(old, now);
    }

    public void setValue(Object value) {
        getEditor();
        textArea.setText(value == null ? "" : value.toString());
    }

    public Object getValue() {
        getEditor();
        return textArea.getText();
    }

    public void setEditable(boolean editable) {
        getEditor();
        textArea.setEditable(editable);
    }

    public boolean isEditable() {
        getEditor();
        return textArea.isEditable();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getEditor();
        textArea.setEnabled(enabled);
    }
}
