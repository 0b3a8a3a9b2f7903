/* Stand-in for the platform's TableConstraints (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * Where a component goes in a RowPreferedLayout: how many rows and columns (grid cells) it spans,
 * and whether it is stretched over the whole width of those cells (else it keeps its preferred
 * width).
 */
public class TableConstraints {

    private int rows;

    private int cols;

    private boolean fill;

    public TableConstraints(int rows, int cols) {
        this(rows, cols, false);
    }

    public TableConstraints(int rows, int cols, boolean fill) {
        this.rows = Math.max(1, rows);
        this.cols = Math.max(1, cols);
        this.fill = fill;
    }

    public int getRows() {
        return rows;
    }

    public int getCols() {
        return cols;
    }

    public boolean isFill() {
        return fill;
    }
}
