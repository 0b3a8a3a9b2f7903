/* Stand-in for the platform report tools' BuildPanelTools (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.gui.util;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

/**
 * Window helpers of the report tools.
 */
public class BuildPanelTools {

    private BuildPanelTools() {
    }

    /** Makes the frame fill the screen's usable area. */
    public static void maximize(Frame frame) {
        frame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
    }
}
