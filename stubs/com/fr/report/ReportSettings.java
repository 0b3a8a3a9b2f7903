/* Stand-in for the report engine's ReportSettings (outside code, not served by any registry). */
package com.fr.report;

import com.fr.base.FCloneable;

/**
 * Page settings of a report. Orientation 0 is portrait, 1 landscape. The paper is A4
 * (595 x 842 points) with a margin of 36 points on each side.
 */
public class ReportSettings implements FCloneable {

    public static final int PORTRAIT = 0;

    public static final int LANDSCAPE = 1;

    private int orientation = PORTRAIT;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Width of the printable area in points. */
    public int getPaperContentWidth() {
        return (orientation == LANDSCAPE ? 842 : 595) - 72;
    }

    /** Height of the printable area in points. */
    public int getPaperContentHeight() {
        return (orientation == LANDSCAPE ? 595 : 842) - 72;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
