/* Stand-in for the report engine's GUIUtils (outside code, not served by any registry). */
package com.fr.base;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.GraphicsEnvironment;

/**
 * Small window helpers.
 */
public class GUIUtils {

    private GUIUtils() {
    }

    /** Places the window in the middle of the screen's usable area. */
    public static void centerWindow(Window window) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        Dimension size = window.getSize();
        int x = screen.x + Math.max(0, (screen.width - size.width) / 2);
        int y = screen.y + Math.max(0, (screen.height - size.height) / 2);
        window.setLocation(x, y);
    }
}
