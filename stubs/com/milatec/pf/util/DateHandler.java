/* Stand-in for the platform's DateHandler (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Dates as the callers use them. */
public class DateHandler {

    /** The date the given number of days from now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateFromNow(int days) {
        return getDateFromNow(days, "yyyy-MM-dd HH:mm:ss");
    }

    /** The date the given number of days from now, in the given format. */
    public static String getDateFromNow(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return getDateFromNow(0, "yyyy-MM-dd");
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
