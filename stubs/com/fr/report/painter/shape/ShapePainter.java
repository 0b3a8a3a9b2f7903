/* Stand-in for the report engine's shape painter base (outside code, not served by any registry). */
package com.fr.report.painter.shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;

/**
 * Draws a shape of a floating element into the element's box.
 */
public abstract class ShapePainter {

    /** The outline of the shape in a box of the given size. */
    protected abstract Shape createShape(int width, int height);

    public void paint(Graphics2D g, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.BLACK);
        g2.setStroke(new BasicStroke(1f));
        g2.draw(createShape(width - 1, height - 1));
        g2.dispose();
    }
}
