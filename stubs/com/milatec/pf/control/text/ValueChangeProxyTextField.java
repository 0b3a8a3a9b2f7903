/* Stand-in for the platform's ValueChangeProxyTextField (outside code, not served by any registry). */
package com.milatec.pf.control.text;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * A text field that refuses edits its ReasonableModel finds unreasonable (an empty text is always
 * allowed) and tells its listeners the old and new text after each change.
 */
public class ValueChangeProxyTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    private ReasonableModel reasonableModel;

    private List listeners = new ArrayList();

    private String lastText = "";

    public ValueChangeProxyTextField(ReasonableModel model) {
        super();
        this.reasonableModel = model;
        PlainDocument doc = new PlainDocument();
        doc.setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, string, attr);
            }

            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                replace(fb, offset, length, "", null);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                StringBuffer sb = new StringBuffer(old);
                sb.replace(offset, offset + length, text == null ? "" : text);
                String next = sb.toString();
                if (next.length() > 0 && reasonableModel != null
                        && !reasonableModel.isReasonableModelValue(next)) {
                    return;
                }
                fb.replace(offset, length, text, attrs);
                fireChange();
            }
        });
        setDocument(doc);
    }

    public void addTextFieldChangeListener(TextFieldChangeListener l) {
        listeners.add(l);
    }

    /** Sets the text as one change: listeners hear old and new text once. */
    public void setText(String t) {
        String old = getText();
        String next = t == null ? "" : t;
        if (next.equals(old)) {
            return;
        }
        try {
            javax.swing.text.Document doc = getDocument();
            if (doc instanceof javax.swing.text.AbstractDocument) {
                // one replace through the filter: listeners hear the change once
                ((javax.swing.text.AbstractDocument) doc).replace(0, doc.getLength(), next, null);
            } else {
                super.setText(next);
            }
        } catch (BadLocationException e) {
            super.setText(next);
        }
    }

    private void fireChange() {
        String now;
        try {
            now = getDocument().getText(0, getDocument().getLength());
        } catch (BadLocationException e) {
            now = "";
        }
        String old = lastText;
        if (now.equals(old)) {
            return;
        }
        lastText = now;
        TextFieldChangeEvent e = new TextFieldChangeEvent(this, old, now);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((TextFieldChangeListener) ls[i]).textFieldChanged(e);
        }
    }
}
