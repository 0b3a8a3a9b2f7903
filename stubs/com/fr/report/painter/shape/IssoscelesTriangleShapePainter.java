/* Stand-in for the report engine's IssoscelesTriangleShapePainter (outside code, not served by any registry). */
package com.fr.report.painter.shape;

import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Draws an isosceles triangle standing on the bottom edge.
 */
public class IssoscelesTriangleShapePainter extends ShapePainter {

    protected Shape createShape(int width, int height) {
        Path2D.Double path = new Path2D.Double();
        path.moveTo(width / 2.0, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.closePath();
        return path;
    }
}
