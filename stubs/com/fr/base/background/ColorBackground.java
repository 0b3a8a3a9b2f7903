/* Stand-in for the report engine's ColorBackground (outside code, not served by any registry). */
package com.fr.base.background;

import java.awt.Color;

/**
 * A cell background filled with one colour.
 */
public class ColorBackground {

    private final Color color;

    private ColorBackground(Color color) {
        this.color = color;
    }

    public static ColorBackground getInstance(Color color) {
        return new ColorBackground(color);
    }

    public Color getColor() {
        return color;
    }
}
