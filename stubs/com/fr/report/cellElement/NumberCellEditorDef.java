/* Stand-in for the report engine's NumberCellEditorDef (outside code, not served by any registry). */
package com.fr.report.cellElement;

/**
 * Cell editor definition for numbers: at most so many digits before and after the point.
 */
public class NumberCellEditorDef {

    private int maxIntegerLength = -1;

    private int maxDecimalLength = -1;

    public int getMaxIntegerLength() {
        return maxIntegerLength;
    }

    public void setMaxIntegerLength(int maxIntegerLength) {
        this.maxIntegerLength = maxIntegerLength;
    }

    public int getMaxDecimalLength() {
        return maxDecimalLength;
    }

    public void setMaxDecimalLength(int maxDecimalLength) {
        this.maxDecimalLength = maxDecimalLength;
    }

    /** True when the text is a (possibly partial) number within the limits. */
    public boolean accept(String text) {
        if (text.length() == 0 || "-".equals(text)) {
            return true;
        }
        if (!text.matches("-?\\d*(\\.\\d*)?")) {
            return false;
        }
        String digits = text.startsWith("-") ? text.substring(1) : text;
        int point = digits.indexOf('.');
        String integerPart = point < 0 ? digits : digits.substring(0, point);
        String decimalPart = point < 0 ? "" : digits.substring(point + 1);
        if (maxIntegerLength >= 0 && integerPart.length() > maxIntegerLength) {
            return false;
        }
        if (maxDecimalLength >= 0 && decimalPart.length() > maxDecimalLength) {
            return false;
        }
        if (maxDecimalLength == 0 && point >= 0) {
            return false;
        }
        return true;
    }
}
