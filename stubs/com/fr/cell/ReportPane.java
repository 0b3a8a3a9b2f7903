/* Stand-in for the report engine's ReportPane (outside code, not served by any registry). */
package com.fr.cell;

import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;

/**
 * Shows a Report as a grid of cells with a column header (A, B, ...), a row header (1, 2, ...),
 * a corner and scroll bars. The pane scrolls by whole rows and columns; rows and columns before
 * the frozen ones stay in place. The selection is a CellSelection; each change fires the
 * property "cellSelection".
 */
public class ReportPane extends JPanel {

    private static final long serialVersionUID = 1L;

    static final int ROW_HEADER_WIDTH = 40;

    static final int COLUMN_HEADER_HEIGHT = 20;

    private static final int BAR = 16;

    private static final int ENDLESS_EXTRA = 50;

    private Report report;

    private final Grid grid;

    private final GridRow gridRow;

    private final GridColumn gridColumn;

    private final GridCorner gridCorner;

    private final JScrollBar verticalBar = new JScrollBar(JScrollBar.VERTICAL);

    private final JScrollBar horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);

    private CellSelection cellSelection = new CellSelection(0, 0, 1, 1);

    private boolean columnHeaderVisible = true;

    private boolean rowHeaderVisible = true;

    private boolean columnEndless = true;

    private boolean rowEndless = true;

    private boolean editable = true;

    private int firstRow;

    private int firstColumn;

    private int frozenRows;

    private int frozenColumns;

    private boolean adjusting;

    public ReportPane() {
        this(new WorkSheet());
    }

    public ReportPane(Report report) {
        super(null);
        this.report = report == null ? new WorkSheet() : report;
        grid = new Grid(this);
        gridRow = new GridRow(this);
        gridColumn = new GridColumn(this);
        gridCorner = new GridCorner(this);
        add(gridCorner);
        add(gridColumn);
        add(gridRow);
        add(grid);
        add(verticalBar);
        add(horizontalBar);
        verticalBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (!adjusting) {
                    setFirstRow(e.getValue());
                }
            }
        });
        horizontalBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (!adjusting) {
                    setFirstColumn(e.getValue());
                }
            }
        });
        cellSelection = firstCellSelection();
    }

    /** The selection of the first cell, covering it whole when it is merged. */
    private CellSelection firstCellSelection() {
        CellElement first = report.getCoveringCellElement(0, 0);
        if (first == null) {
            return new CellSelection(0, 0, 1, 1);
        }
        return new CellSelection(first.getColumn(), first.getRow(), first.getColumnSpan(), first.getRowSpan());
    }

    public Report getReport() {
        return report;
    }

    /** Shows another report; the selection goes back to the first cell. */
    public void setReport(Report report) {
        Report old = this.report;
        grid.cancelEditing();
        this.report = report == null ? new WorkSheet() : report;
        firstRow = frozenRows;
        firstColumn = frozenColumns;
        firePropertyChange("report", old, this.report);
        setCellSelection(firstCellSelection());
        fireReportDataChanged();
    }

    /** Tells the pane that cells of its report were added, removed or changed. */
    public void fireReportDataChanged() {
        grid.revalidate();
        revalidate();
        repaint();
    }

    public Grid getGrid() {
        return grid;
    }

    public GridRow getGridRow() {
        return gridRow;
    }

    public GridColumn getGridColumn() {
        return gridColumn;
    }

    public GridCorner getGridCorner() {
        return gridCorner;
    }

    public CellSelection getCellSelection() {
        return cellSelection;
    }

    public void setCellSelection(CellSelection selection) {
        if (selection == null) {
            return;
        }
        CellSelection old = cellSelection;
        cellSelection = selection;
        if (!selection.equals(old)) {
            firePropertyChange("cellSelection", old, selection);
        }
        repaint();
    }

    public boolean isColumnHeaderVisible() {
        return columnHeaderVisible;
    }

    public void setColumnHeaderVisible(boolean visible) {
        columnHeaderVisible = visible;
        revalidate();
    }

    public boolean isRowHeaderVisible() {
        return rowHeaderVisible;
    }

    public void setRowHeaderVisible(boolean visible) {
        rowHeaderVisible = visible;
        revalidate();
    }

    public boolean isColumnEndless() {
        return columnEndless;
    }

    public void setColumnEndless(boolean endless) {
        columnEndless = endless;
        revalidate();
    }

    public boolean isRowEndless() {
        return rowEndless;
    }

    public void setRowEndless(boolean endless) {
        rowEndless = endless;
        revalidate();
    }

    /** Whether cells can be edited in this pane at all (cells may still refuse on their own). */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable) {
            grid.cancelEditing();
        }
    }

    // ------------------------------------------------------------------ merge

    public boolean canMergeCell() {
        return cellSelection.getColumnSpan() > 1 || cellSelection.getRowSpan() > 1;
    }

    /**
     * Merges the selected block into one cell. The cell keeps the first value found in reading
     * order and the style of the top-left cell; the other cells of the block are removed.
     */
    public void mergeCell() {
        if (!canMergeCell()) {
            return;
        }
        grid.stopEditing();
        CellSelection s = cellSelection;
        CellElement topLeft = report.getCellElement(s.getColumn(), s.getRow());
        Object value = null;
        for (int r = s.getRow(); r < s.getRow() + s.getRowSpan(); r++) {
            for (int c = s.getColumn(); c < s.getColumn() + s.getColumnSpan(); c++) {
                CellElement cell = report.getCellElement(c, r);
                if (cell == null) {
                    continue;
                }
                if (value == null && cell.getValue() != null && !"".equals(cell.getValue())) {
                    value = cell.getValue();
                }
                if (cell != topLeft) {
                    report.removeCellElement(cell);
                }
            }
        }
        if (topLeft == null) {
            topLeft = new CellElement(s.getColumn(), s.getRow(), value);
            report.addCellElement(topLeft);
        }
        topLeft.setValue(value);
        topLeft.setColumnSpan(s.getColumnSpan());
        topLeft.setRowSpan(s.getRowSpan());
        setCellSelection(new CellSelection(s.getColumn(), s.getRow(), s.getColumnSpan(), s.getRowSpan()));
        fireReportDataChanged();
    }

    public boolean canUnMergeCell() {
        CellSelection s = cellSelection;
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            if ((cell.getColumnSpan() > 1 || cell.getRowSpan() > 1) && s.contains(cell.getColumn(), cell.getRow())) {
                return true;
            }
        }
        return false;
    }

    /** Splits every merged cell of the selection back into single cells. */
    public void unMergeCell() {
        CellSelection s = cellSelection;
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            if (s.contains(cell.getColumn(), cell.getRow())) {
                cell.setColumnSpan(1);
                cell.setRowSpan(1);
            }
        }
        setCellSelection(new CellSelection(s.getColumn(), s.getRow(), s.getColumnSpan(), s.getRowSpan(),
                s.getEditColumn(), s.getEditRow()));
        fireReportDataChanged();
    }

    // ------------------------------------------------------------------ popup menus

    /** Menu for a right click on the cells; the default has none. */
    public JPopupMenu createPopupMenu(MouseEvent evt) {
        return createPopupMenu();
    }

    public JPopupMenu createPopupMenu() {
        return null;
    }

    /** Menu for a right click on a row header; the default has none. */
    public JPopupMenu createRowPopupMenu(MouseEvent evt, int rowIndex) {
        return null;
    }

    /** Menu for a right click on a column header; the default has none. */
    public JPopupMenu createColumnPopupMenu(MouseEvent evt, int columnIndex) {
        return null;
    }

    // ------------------------------------------------------------------ freezing

    /** Keeps the given number of top rows and left columns in place while scrolling. */
    public void setFrozen(int columns, int rows) {
        frozenColumns = Math.max(0, columns);
        frozenRows = Math.max(0, rows);
        firstColumn = Math.max(firstColumn, frozenColumns);
        firstRow = Math.max(firstRow, frozenRows);
        fireReportDataChanged();
    }

    public int getFrozenRows() {
        return frozenRows;
    }

    public int getFrozenColumns() {
        return frozenColumns;
    }

    // ------------------------------------------------------------------ geometry (grid coordinates)

    int getFirstRow() {
        return firstRow;
    }

    int getFirstColumn() {
        return firstColumn;
    }

    void setFirstRow(int row) {
        int r = Math.max(frozenRows, row);
        if (!rowEndless) {
            r = Math.min(r, Math.max(frozenRows, report.getRowCount() - 1));
        }
        if (r != firstRow) {
            firstRow = r;
            grid.revalidate();
            revalidate();
            repaint();
        }
    }

    void setFirstColumn(int column) {
        int c = Math.max(frozenColumns, column);
        if (!columnEndless) {
            c = Math.min(c, Math.max(frozenColumns, report.getColumnCount() - 1));
        }
        if (c != firstColumn) {
            firstColumn = c;
            grid.revalidate();
            revalidate();
            repaint();
        }
    }

    int frozenHeight() {
        int h = 0;
        for (int r = 0; r < frozenRows; r++) {
            h += report.getRowHeight(r);
        }
        return h;
    }

    int frozenWidth() {
        int w = 0;
        for (int c = 0; c < frozenColumns; c++) {
            w += report.getColumnWidth(c);
        }
        return w;
    }

    /** Top of a row on the grid. */
    int rowY(int row) {
        if (row < frozenRows) {
            int y = 0;
            for (int r = 0; r < row; r++) {
                y += report.getRowHeight(r);
            }
            return y;
        }
        int y = frozenHeight();
        if (row >= firstRow) {
            for (int r = firstRow; r < row; r++) {
                y += report.getRowHeight(r);
            }
        } else {
            for (int r = row; r < firstRow; r++) {
                y -= report.getRowHeight(r);
            }
        }
        return y;
    }

    /** Left side of a column on the grid. */
    int columnX(int column) {
        if (column < frozenColumns) {
            int x = 0;
            for (int c = 0; c < column; c++) {
                x += report.getColumnWidth(c);
            }
            return x;
        }
        int x = frozenWidth();
        if (column >= firstColumn) {
            for (int c = firstColumn; c < column; c++) {
                x += report.getColumnWidth(c);
            }
        } else {
            for (int c = column; c < firstColumn; c++) {
                x -= report.getColumnWidth(c);
            }
        }
        return x;
    }

    /** The row at a height on the grid. */
    int rowAt(int y) {
        int row;
        int top;
        if (y < frozenHeight()) {
            row = 0;
            top = 0;
        } else {
            row = firstRow;
            top = frozenHeight();
        }
        while (row < 1000000) {
            int h = report.getRowHeight(row);
            if (y < top + h) {
                break;
            }
            top += h;
            row++;
        }
        if (!rowEndless) {
            row = Math.min(row, Math.max(0, report.getRowCount() - 1));
        }
        return row;
    }

    /** The column at a position on the grid. */
    int columnAt(int x) {
        int column;
        int left;
        if (x < frozenWidth()) {
            column = 0;
            left = 0;
        } else {
            column = firstColumn;
            left = frozenWidth();
        }
        while (column < 100000) {
            int w = report.getColumnWidth(column);
            if (x < left + w) {
                break;
            }
            left += w;
            column++;
        }
        if (!columnEndless) {
            column = Math.min(column, Math.max(0, report.getColumnCount() - 1));
        }
        return column;
    }

    /** The last row that shows (at least partly) on a grid of the given height. */
    int lastVisibleRow(int height) {
        int y = frozenHeight();
        int row = firstRow;
        while (y < height && row < 1000000) {
            y += report.getRowHeight(row);
            row++;
        }
        return row - 1;
    }

    /** The last column that shows (at least partly) on a grid of the given width. */
    int lastVisibleColumn(int width) {
        int x = frozenWidth();
        int column = firstColumn;
        while (x < width && column < 100000) {
            x += report.getColumnWidth(column);
            column++;
        }
        return column - 1;
    }

    /** Rows the grid draws: the used ones, or when endless as many as fill the grid. */
    int drawnRowCount() {
        int used = report.getRowCount();
        return rowEndless ? Math.max(used, lastVisibleRow(grid.getHeight()) + 1) : used;
    }

    /** Columns the grid draws: the used ones, or when endless as many as fill the grid. */
    int drawnColumnCount() {
        int used = report.getColumnCount();
        return columnEndless ? Math.max(used, lastVisibleColumn(grid.getWidth()) + 1) : used;
    }

    /** Scrolls so that the cell shows. */
    void scrollToVisible(int column, int row) {
        if (row >= frozenRows) {
            if (row < firstRow) {
                setFirstRow(row);
            } else if (grid.getHeight() > 0) {
                while (row > firstRow && rowY(row) + report.getRowHeight(row) > grid.getHeight()) {
                    setFirstRow(firstRow + 1);
                }
            }
        }
        if (column >= frozenColumns) {
            if (column < firstColumn) {
                setFirstColumn(column);
            } else if (grid.getWidth() > 0) {
                while (column > firstColumn
                        && columnX(column) + report.getColumnWidth(column) > grid.getWidth()) {
                    setFirstColumn(firstColumn + 1);
                }
            }
        }
    }

    // ------------------------------------------------------------------ layout

    public void doLayout() {
        Insets in = getInsets();
        int x0 = in.left;
        int y0 = in.top;
        int w = getWidth() - in.left - in.right;
        int h = getHeight() - in.top - in.bottom;
        int rh = rowHeaderVisible ? ROW_HEADER_WIDTH : 0;
        int ch = columnHeaderVisible ? COLUMN_HEADER_HEIGHT : 0;

        int contentWidth = 0;
        for (int c = 0; c < report.getColumnCount(); c++) {
            contentWidth += report.getColumnWidth(c);
        }
        int contentHeight = 0;
        for (int r = 0; r < report.getRowCount(); r++) {
            contentHeight += report.getRowHeight(r);
        }
        boolean vShow = rowEndless || contentHeight > h - ch || firstRow > frozenRows;
        boolean hShow = columnEndless || contentWidth > w - rh - (vShow ? BAR : 0) || firstColumn > frozenColumns;
        if (!vShow && hShow && contentHeight > h - ch - BAR) {
            vShow = true;
        }
        int gw = Math.max(0, w - rh - (vShow ? BAR : 0));
        int gh = Math.max(0, h - ch - (hShow ? BAR : 0));

        gridCorner.setVisible(rh > 0 && ch > 0);
        gridCorner.setBounds(x0, y0, rh, ch);
        gridColumn.setVisible(ch > 0);
        gridColumn.setBounds(x0 + rh, y0, gw, ch);
        gridRow.setVisible(rh > 0);
        gridRow.setBounds(x0, y0 + ch, rh, gh);
        grid.setBounds(x0 + rh, y0 + ch, gw, gh);
        verticalBar.setVisible(vShow);
        verticalBar.setBounds(x0 + rh + gw, y0 + ch, BAR, gh);
        horizontalBar.setVisible(hShow);
        horizontalBar.setBounds(x0 + rh, y0 + ch + gh, gw, BAR);

        adjusting = true;
        try {
            int visibleRows = Math.max(1, lastVisibleRow(gh) - firstRow);
            int rowMax = rowEndless ? Math.max(report.getRowCount(), firstRow + visibleRows) + ENDLESS_EXTRA
                    : Math.max(report.getRowCount(), firstRow + visibleRows);
            verticalBar.setValues(firstRow, visibleRows, frozenRows, Math.max(rowMax, frozenRows + visibleRows));
            verticalBar.setBlockIncrement(visibleRows);
            int visibleColumns = Math.max(1, lastVisibleColumn(gw) - firstColumn);
            int columnMax = columnEndless
                    ? Math.max(report.getColumnCount(), firstColumn + visibleColumns) + ENDLESS_EXTRA / 5
                    : Math.max(report.getColumnCount(), firstColumn + visibleColumns);
            horizontalBar.setValues(firstColumn, visibleColumns, frozenColumns,
                    Math.max(columnMax, frozenColumns + visibleColumns));
            horizontalBar.setBlockIncrement(visibleColumns);
        } finally {
            adjusting = false;
        }
        grid.doLayout();
    }
}
