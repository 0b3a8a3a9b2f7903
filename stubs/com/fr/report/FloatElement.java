/* Stand-in for the report engine's FloatElement (outside code, not served by any registry). */
package com.fr.report;

import java.awt.Dimension;

import com.fr.base.FCloneable;

/**
 * An element that floats over the cells: anchored at a column and row, moved by a left and top
 * distance in pixels, with its own size. Its value is a shape painter, a text or a Swing
 * component.
 */
public class FloatElement implements FCloneable {

    private String name;

    private int column;

    private int row;

    private int leftDistance;

    private int topDistance;

    private Dimension size;

    private Object value;

    public FloatElement(String name, int column, int row, int leftDistance, int topDistance,
            Dimension size, Object value) {
        this.name = name;
        this.column = column;
        this.row = row;
        this.leftDistance = leftDistance;
        this.topDistance = topDistance;
        this.size = size == null ? new Dimension(60, 20) : new Dimension(size);
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getLeftDistance() {
        return leftDistance;
    }

    public int getTopDistance() {
        return topDistance;
    }

    public Dimension getSize() {
        return size;
    }

    public Object getValue() {
        return value;
    }

    public Object clone() {
        try {
            FloatElement copy = (FloatElement) super.clone();
            copy.size = new Dimension(size);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
