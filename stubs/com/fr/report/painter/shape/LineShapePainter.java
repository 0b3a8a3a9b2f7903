/* Stand-in for the report engine's LineShapePainter (outside code, not served by any registry). */
package com.fr.report.painter.shape;

import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * Draws a straight line from the top-left to the bottom-right corner.
 */
public class LineShapePainter extends ShapePainter {

    protected Shape createShape(int width, int height) {
        return new Line2D.Double(0, 0, width, height);
    }
}
