/* Stand-in for the report engine's OvalShapePainter (outside code, not served by any registry). */
package com.fr.report.painter.shape;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Draws an oval filling the box.
 */
public class OvalShapePainter extends ShapePainter {

    protected Shape createShape(int width, int height) {
        return new Ellipse2D.Double(0, 0, width, height);
    }
}
