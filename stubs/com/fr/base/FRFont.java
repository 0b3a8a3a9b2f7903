/* Stand-in for the report engine's FRFont (outside code, not served by any registry). */
package com.fr.base;

import java.awt.Color;
import java.awt.Font;

/**
 * A font with a colour, as the cells of a report use it.
 */
public class FRFont extends Font {

    private static final long serialVersionUID = 1L;

    private final Color foreground;

    protected FRFont(String name, int style, int size, Color foreground) {
        super(name, style, size);
        this.foreground = foreground == null ? Color.BLACK : foreground;
    }

    public static FRFont getInstance(String name, int style, int size) {
        return new FRFont(name, style, size, Color.BLACK);
    }

    public static FRFont getInstance(String name, int style, int size, Color foreground) {
        return new FRFont(name, style, size, foreground);
    }

    public Color getForeground() {
        return foreground;
    }
}
