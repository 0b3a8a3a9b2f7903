/* Stand-in for the platform's FIntegerField (outside code, not served by any registry). */
package com.milatec.pf.control;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import com.milatec.pf.control.text.ReasonableModel;
import com.milatec.pf.control.text.TextFieldChangeEvent;
import com.milatec.pf.control.text.TextFieldChangeListener;
import com.milatec.pf.control.text.ValueChangeProxyTextField;

/**
 * A titled whole-number field; getValue gives an Integer, or null when empty.
 */
public class FIntegerField extends AbstractRefDataField {

    private static final long serialVersionUID = 1L;

    private ValueChangeProxyTextField field;

    private NumberRefModel refModel = new NumberRefModel(FormatManager.getIntegerNumberFormat());

    public FIntegerField() {
        super();
        allLayout();
    }

    public FIntegerField(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (field == null) {
            field = new ValueChangeProxyTextField(new ReasonableModel() {
                public boolean isReasonableModelValue(String s) {
                    if (!s.matches("-?\\d{0,9}")) {
                        return false;
                    }
                    return true;
                }
            });
            field.setHorizontalAlignment(SwingConstants.RIGHT);
            field.addTextFieldChangeListener(new TextFieldChangeListener() {
                public void textFieldChanged(TextFieldChangeEvent e) {
                    Integer old = toInteger(e.getOldValue());
                    Integer now = toInteger(e.getNewValue());
                    refModel.setValue(now);
                    fireValueChange(old, now);
                }
            });
        }
        return field;
    }

    private static Integer toInteger(String s) {
        if (s == null) {
            return null;
        }
        String t = s.replaceAll(",", "").trim();
        try {
            return t.length() == 0 ? null : Integer.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setValue(Object value) {
        getEditor();
        Integer i = value == null ? null : toInteger(value.toString());
        field.setText(i == null ? "" : i.toString());
        refModel.setValue(i);
    }

    public Object getValue() {
        return refModel.getValue();
    }

    public RefModel getRefModel() {
        return refModel;
    }

    public void setRefModel(RefModel model) {
        refModel = (NumberRefModel) model;
    }
}
