/* Stand-in for the report engine's CellSelection (outside code, not served by any registry). */
package com.fr.cell;

/**
 * A block of selected cells (left column, top row, how many columns and rows) and the cell in it
 * that is edited (the edit column and row).
 */
public class CellSelection {

    private final int column;

    private final int row;

    private final int columnSpan;

    private final int rowSpan;

    private final int editColumn;

    private final int editRow;

    public CellSelection(int column, int row, int columnSpan, int rowSpan) {
        this(column, row, columnSpan, rowSpan, column, row);
    }

    public CellSelection(int column, int row, int columnSpan, int rowSpan, int editColumn, int editRow) {
        this.column = column;
        this.row = row;
        this.columnSpan = Math.max(1, columnSpan);
        this.rowSpan = Math.max(1, rowSpan);
        this.editColumn = editColumn;
        this.editRow = editRow;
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

    public int getEditColumn() {
        return editColumn;
    }

    public int getEditRow() {
        return editRow;
    }

    public boolean contains(int c, int r) {
        return c >= column && c < column + columnSpan && r >= row && r < row + rowSpan;
    }

    public boolean equals(Object o) {
        if (!(o instanceof CellSelection)) {
            return false;
        }
        CellSelection s = (CellSelection) o;
        return s.column == column && s.row == row && s.columnSpan == columnSpan && s.rowSpan == rowSpan
                && s.editColumn == editColumn && s.editRow == editRow;
    }

    public int hashCode() {
        return ((column * 31 + row) * 31 + columnSpan) * 31 + rowSpan;
    }

    public String toString() {
        return "CellSelection[" + column + "," + row + " " + columnSpan + "x" + rowSpan + "]";
    }
}
