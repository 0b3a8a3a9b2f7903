/*
 * Provides an abstract number input field whose editor is a ValueChangeProxyTextField, built on
 * the first getEditor call from the model a subclass returns in setReasonableModel. Text changes
 * in the editor are reported as value changes, with old and new text parsed to BigDecimal, while
 * getValue and setValue work with the raw text. Formatting is delegated to a NumberRefModel that
 * starts with the integer number format.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FormatManager;
import com.milatec.pf.control.NumberRefModel;
import com.milatec.pf.control.RefModel;
import com.milatec.pf.control.text.ReasonableModel;
import com.milatec.pf.control.text.TextFieldChangeEvent;
import com.milatec.pf.control.text.TextFieldChangeListener;
import com.milatec.pf.control.text.ValueChangeProxyTextField;

import java.math.BigDecimal;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public abstract class CommonTextField extends AbstractDataField {
    private ValueChangeProxyTextField decimalField;
    /**
     * setRefModel replaces this model, so getFormat and setFormat then work on the new one.
     */
    private NumberRefModel refModel = new NumberRefModel(FormatManager.getIntegerNumberFormat());

    private static final long serialVersionUID = -1185652682340222964L;

    public CommonTextField() {
        this.allLayout();
    }

    public Format getFormat() {
        return refModel.getFormat();
    }

    public void setFormat(Format format) {
        refModel.setFormat(format);
    }

    protected void setFocusNow() {
        decimalField.requestFocus();
    }

    /**
     * 对齐方式
     */
    public static final String LEFT = "left";

    public static final String RIGHT = "right";

    public static final String CENTER = "center";

    /**
     * Matches case-insensitively against the three constants; null or any other string leaves the
     * alignment as it was.
     */
    public void setAlignment(String alignment) {
        if (alignment == null) return;
        if (alignment.equalsIgnoreCase(LEFT)) {
            decimalField.setHorizontalAlignment(SwingConstants.LEFT);
        }
        if (alignment.equalsIgnoreCase(RIGHT)) {
            decimalField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        if (alignment.equalsIgnoreCase(CENTER)) {
            decimalField.setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    /**
     * Creates the editor once and returns the same instance afterwards; the other methods that use
     * decimalField depend on it having been created here.
     */
    public JComponent getEditor() {
        if (decimalField == null) {
            // The default alignment is right, which setAlignment can change later.
            decimalField = new ValueChangeProxyTextField(this.setReasonableModel());
            decimalField.setHorizontalAlignment(SwingConstants.RIGHT);
            decimalField.addTextFieldChangeListener(new TextFieldChangeListener() {
                public void textFieldChanged(TextFieldChangeEvent vce) {
                    fireValueChange(toValue(vce.getOldValue()),
                            toValue(vce.getNewValue()));
                }

            });
        }
        return decimalField;
    }

    public abstract ReasonableModel setReasonableModel();

    /**
     * Parses text to BigDecimal, so 12.50 gives 12.50; unparsable text such as abc gives null
     * because only NumberFormatException is absorbed.
     */
    protected Object toValue(String s) {
        BigDecimal i = null;
        try {
            i = new BigDecimal(s);
        } catch (NumberFormatException nfe) {
        }
        return i;
    }

    public void setEditable(boolean editable) {
        decimalField.setEditable(editable);

    }

    public boolean isEditable() {
        return decimalField.isEditable();
    }

    public RefModel getRefModel() {
        return refModel;
    }

    public void setRefModel(RefModel model) {
        // Any model that is not a NumberRefModel fails this cast with a ClassCastException.
        this.refModel = (NumberRefModel) model;
    }

    public void setValue(Object value) {
        if (value == null) {
            this.decimalField.setText(null);
        } else {
            String s = value.toString();
            this.decimalField.setText(s);
        }
    }

    /**
     * Returns the raw text, not a BigDecimal; null or empty text gives null.
     */
    public Object getValue() {
        if (decimalField.getText() == null || decimalField.getText().toString().equalsIgnoreCase(""))
            return null;

        return decimalField.getText();
    }
}
