/* Stand-in for the platform's FDecimalField (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import com.milatec.pf.control.text.ReasonableModel;
import com.milatec.pf.control.text.TextFieldChangeEvent;
import com.milatec.pf.control.text.TextFieldChangeListener;
import com.milatec.pf.control.text.ValueChangeProxyTextField;

/**
 * A titled number field with two decimals. Only number text within [minValue, maxValue] can be
 * typed; getValue gives a Double, or null when the field is empty.
 */
public class FDecimalField extends AbstractRefDataField {

    private static final long serialVersionUID = 1L;

    private ValueChangeProxyTextField field;

    private long minValue = -10000000000000L;

    private long maxValue = 10000000000000L;

    private boolean isMoney = false;

    private NumberRefModel refModel = new NumberRefModel(FormatManager.getDecimalNumberFormat());

    public FDecimalField() {
        super();
        allLayout();
    }

    public FDecimalField(String title) {
        super();
        setTitle(title);
        allLayout();
    }

    public JComponent getEditor() {
        if (field == null) {
            field = new ValueChangeProxyTextField(new ReasonableModel() {
                public boolean isReasonableModelValue(String s) {
                    String t = s.replaceAll(",", "");
                    if (t.equals("-")) {
                        return minValue < 0;
                    }
                    if (!t.matches("-?\\d*\\.?\\d{0,2}") || t.equals(".") || t.equals("-.")) {
                        return false;
                    }
                    double d = Double.parseDouble(t);
                    return d >= minValue && d <= maxValue;
                }
            });
            field.setHorizontalAlignment(SwingConstants.RIGHT);
            field.addTextFieldChangeListener(new TextFieldChangeListener() {
                public void textFieldChanged(TextFieldChangeEvent e) {
                    Double old = toDouble(e.getOldValue());
                    Double now = toDouble(e.getNewValue());
                    refModel.setValue(now);
                    fireValueChange(old, now);
                }
            });
            field.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    Object v = refModel.getValue();
                    if (v != null) {
                        field.setText(plain((Double) v));
                    }
                }

                public void focusLost(FocusEvent e) {
                    Object v = refModel.getValue();
                    if (v != null && isMoney) {
                        field.setText(refModel.getNameByValue(v));
                    }
                }
            });
        }
        return field;
    }

    private static String plain(Double d) {
        return new BigDecimal(d.toString()).stripTrailingZeros().toPlainString();
    }

    private static Double toDouble(String s) {
        if (s == null) {
            return null;
        }
        String t = s.replaceAll(",", "").trim();
        if (t.length() == 0 || t.equals("-")) {
            return null;
        }
        try {
            return new Double(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Null or "" clear the field; a number or number text is shown. */
    public void setValue(Object value) {
        getEditor();
        Double d = value == null ? null : toDouble(value.toString());
        if (d == null) {
            field.setText("");
        } else {
            field.setText(isMoney ? refModel.getNameByValue(d) : plain(d));
        }
        refModel.setValue(d);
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

    public void setIsMoney(boolean isMoney) {
        this.isMoney = isMoney;
    }

    public boolean isMoney() {
        return isMoney;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public void setMinValue(long minValue) {
        this.minValue = minValue;
    }

    public long getMinValue() {
        return minValue;
    }

    /** "left", "right" or "center". */
    public void setAlignment(String alignment) {
        if (alignment == null) {
            return;
        }
        getEditor();
        if (alignment.equalsIgnoreCase("left")) {
            field.setHorizontalAlignment(SwingConstants.LEFT);
        } else if (alignment.equalsIgnoreCase("right")) {
            field.setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (alignment.equalsIgnoreCase("center")) {
            field.setHorizontalAlignment(SwingConstants.CENTER);
        }
    }
}
