/* Stand-in for the report engine's RectangleShapePainter (outside code, not served by any registry). */
package com.fr.report.painter.shape;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Draws a rectangle along the box.
 */
public class RectangleShapePainter extends ShapePainter {

    protected Shape createShape(int width, int height) {
        return new Rectangle2D.Double(0, 0, width, height);
    }
}
