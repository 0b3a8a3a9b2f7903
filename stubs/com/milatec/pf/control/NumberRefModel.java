/* Stand-in for the platform's NumberRefModel (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.text.Format;

/**
 * Reference model of a number field: holds the number and shows it through a Format.
 */
public class NumberRefModel implements RefModel {

    private Format format;

    private Object value;

    public NumberRefModel(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The number formatted with the model's Format; null for null, the plain text if it cannot be formatted. */
    public String getNameByValue(Object value) {
        if (value == null) {
            return null;
        }
        Object number = value;
        if (!(number instanceof Number)) {
            try {
                number = new java.math.BigDecimal(value.toString().replaceAll(",", "").trim());
            } catch (NumberFormatException e) {
                return value.toString();
            }
        }
        if (format == null) {
            return number.toString();
        }
        try {
            return format.format(number);
        } catch (IllegalArgumentException e) {
            return value.toString();
        }
    }
}
