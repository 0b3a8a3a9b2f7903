/* Stand-in for the platform's UiUtil (outside code, not served by any registry). */
package com.milatec.pf.gl.core.util;

import com.milatec.pf.control.TableConstraints;

/**
 * Layout helpers of the platform's viewer.
 */
public class UiUtil {

    /** A RowPreferedLayout cell constraint: rowSpan rows high, width columns wide, filling. */
    public static TableConstraints constranintFactory(int rowSpan, int width) {
        return new TableConstraints(rowSpan, width, true);
    }
}
