/* Stand-in for the report engine's RoundedRectangleShapePainter (outside code, not served by any registry). */
package com.fr.report.painter.shape;

import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * Draws a rectangle with rounded corners.
 */
public class RoundedRectangleShapePainter extends ShapePainter {

    protected Shape createShape(int width, int height) {
        return new RoundRectangle2D.Double(0, 0, width, height, width / 4.0, height / 4.0);
    }
}
