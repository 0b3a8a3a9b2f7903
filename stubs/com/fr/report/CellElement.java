/* Stand-in for the report engine's CellElement (outside code, not served by any registry). */
package com.fr.report;

import com.fr.base.FCloneable;
import com.fr.base.Style;
import com.fr.report.cellElement.CellGUIAttr;

/**
 * One cell of a report: its place (column, row), how many columns and rows it covers (a merge),
 * its value (text, number, date, Formula or a Swing component shown in the cell), a name, a
 * Style and GUI attributes.
 */
public class CellElement implements FCloneable {

    private int column;

    private int row;

    private int columnSpan = 1;

    private int rowSpan = 1;

    private Object value;

    private String name;

    private Style style = Style.getInstance();

    private CellGUIAttr cellGUIAttr;

    public CellElement(int column, int row, Object value) {
        this(column, row, 1, 1, value);
    }

    public CellElement(int column, int row, int columnSpan, int rowSpan, Object value) {
        this.column = column;
        this.row = row;
        this.columnSpan = Math.max(1, columnSpan);
        this.rowSpan = Math.max(1, rowSpan);
        this.value = value;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = Math.max(1, columnSpan);
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = Math.max(1, rowSpan);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public CellGUIAttr getCellGUIAttr() {
        return cellGUIAttr;
    }

    public void setCellGUIAttr(CellGUIAttr cellGUIAttr) {
        this.cellGUIAttr = cellGUIAttr;
    }

    /** True when the cell covers the given column and row. */
    public boolean contains(int c, int r) {
        return c >= column && c < column + columnSpan && r >= row && r < row + rowSpan;
    }

    /** A copy; a Formula value is copied too, other values are shared. */
    public Object clone() {
        try {
            CellElement copy = (CellElement) super.clone();
            if (value instanceof FCloneable) {
                copy.value = ((FCloneable) value).clone();
            }
            if (cellGUIAttr != null) {
                copy.cellGUIAttr = (CellGUIAttr) cellGUIAttr.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
