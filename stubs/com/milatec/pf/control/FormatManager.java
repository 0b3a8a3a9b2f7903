/* Stand-in for the platform's FormatManager (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * The number and date formats the controls show values with.
 */
public class FormatManager {

    /** Whole numbers with grouping, e.g. 1,234. */
    public static Format getIntegerNumberFormat() {
        return new DecimalFormat("#,##0");
    }

    /** Amounts with grouping and two decimals, e.g. 1,234.50. */
    public static Format getDecimalNumberFormat() {
        return new DecimalFormat("#,##0.00");
    }
}
