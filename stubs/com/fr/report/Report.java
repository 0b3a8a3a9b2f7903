/* Stand-in for the report engine's Report (outside code, not served by any registry). */
package com.fr.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.fr.base.FCloneable;

/**
 * The data of a report: its cells, floating elements, row heights and column widths, page
 * settings and attached attribute objects. A grid (com.fr.cell.ReportPane) shows it.
 */
public abstract class Report implements FCloneable {

    public static final int DEFAULT_ROW_HEIGHT = 19;

    public static final int DEFAULT_COLUMN_WIDTH = 72;

    private List cells = new ArrayList();

    private Map cellIndex = new HashMap();

    private List floatElements = new ArrayList();

    private TreeMap rowHeights = new TreeMap();

    private TreeMap columnWidths = new TreeMap();

    private ReportSettings reportSettings = new ReportSettings();

    private boolean autoRecalculate;

    private Object nameSpace;

    private List xmlables = new ArrayList();

    private Map dataSets = new java.util.LinkedHashMap();

    private static Object key(int column, int row) {
        return column + "," + row;
    }

    /** Adds a cell; a cell already at the same column and row is replaced. */
    public void addCellElement(CellElement cell) {
        if (cell == null) {
            return;
        }
        removeCellElement(cell.getColumn(), cell.getRow());
        cells.add(cell);
        cellIndex.put(key(cell.getColumn(), cell.getRow()), cell);
    }

    /** The cell whose top-left corner is at the column and row, or null. */
    public CellElement getCellElement(int column, int row) {
        CellElement cell = (CellElement) cellIndex.get(key(column, row));
        if (cell != null && (cell.getColumn() != column || cell.getRow() != row)) {
            reindex();
            cell = (CellElement) cellIndex.get(key(column, row));
        }
        return cell;
    }

    /** The first cell with the given name, or null. */
    public CellElement getCellElement(String name) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < cells.size(); i++) {
            CellElement cell = (CellElement) cells.get(i);
            if (name.equals(cell.getName())) {
                return cell;
            }
        }
        return null;
    }

    /** The cell that covers the column and row, merged cells included, or null. */
    public CellElement getCoveringCellElement(int column, int row) {
        CellElement cell = getCellElement(column, row);
        if (cell != null) {
            return cell;
        }
        for (int i = 0; i < cells.size(); i++) {
            CellElement c = (CellElement) cells.get(i);
            if (c.contains(column, row)) {
                return c;
            }
        }
        return null;
    }

    public CellElement removeCellElement(int column, int row) {
        CellElement cell = getCellElement(column, row);
        if (cell != null) {
            cells.remove(cell);
            cellIndex.remove(key(column, row));
        }
        return cell;
    }

    public void removeCellElement(CellElement cell) {
        if (cells.remove(cell)) {
            reindex();
        }
    }

    private void reindex() {
        cellIndex.clear();
        for (int i = 0; i < cells.size(); i++) {
            CellElement c = (CellElement) cells.get(i);
            cellIndex.put(key(c.getColumn(), c.getRow()), c);
        }
    }

    public Iterator cellIterator() {
        return new ArrayList(cells).iterator();
    }

    public void addFloatElement(FloatElement element) {
        if (element != null) {
            floatElements.add(element);
        }
    }

    public Iterator floatIterator() {
        return new ArrayList(floatElements).iterator();
    }

    public void setRowHeight(int row, double height) {
        rowHeights.put(new Integer(row), new Integer((int) Math.round(height)));
    }

    public int getRowHeight(int row) {
        Integer h = (Integer) rowHeights.get(new Integer(row));
        return h == null ? DEFAULT_ROW_HEIGHT : h.intValue();
    }

    public void setColumnWidth(int column, double width) {
        columnWidths.put(new Integer(column), new Integer((int) Math.round(width)));
    }

    public int getColumnWidth(int column) {
        Integer w = (Integer) columnWidths.get(new Integer(column));
        return w == null ? DEFAULT_COLUMN_WIDTH : w.intValue();
    }

    /** Rows with a height set: row index to height. */
    public Map getRowHeightMap() {
        return new TreeMap(rowHeights);
    }

    /** Columns with a width set: column index to width. */
    public Map getColumnWidthMap() {
        return new TreeMap(columnWidths);
    }

    /** Number of rows holding cells or floating elements. */
    public int getRowCount() {
        int n = 0;
        for (int i = 0; i < cells.size(); i++) {
            CellElement c = (CellElement) cells.get(i);
            n = Math.max(n, c.getRow() + c.getRowSpan());
        }
        for (int i = 0; i < floatElements.size(); i++) {
            n = Math.max(n, ((FloatElement) floatElements.get(i)).getRow() + 1);
        }
        return n;
    }

    /** Number of columns holding cells or floating elements. */
    public int getColumnCount() {
        int n = 0;
        for (int i = 0; i < cells.size(); i++) {
            CellElement c = (CellElement) cells.get(i);
            n = Math.max(n, c.getColumn() + c.getColumnSpan());
        }
        for (int i = 0; i < floatElements.size(); i++) {
            n = Math.max(n, ((FloatElement) floatElements.get(i)).getColumn() + 1);
        }
        return n;
    }

    public ReportSettings getReportSettings() {
        return reportSettings;
    }

    public void setAutoRecalculate(boolean autoRecalculate) {
        this.autoRecalculate = autoRecalculate;
    }

    public void setNameSpace(Object nameSpace) {
        this.nameSpace = nameSpace;
    }

    /** Attaches an attribute object; one of the same class already attached is replaced. */
    public void setXMLable(Object xmlable) {
        if (xmlable == null) {
            return;
        }
        for (Iterator it = xmlables.iterator(); it.hasNext();) {
            if (it.next().getClass() == xmlable.getClass()) {
                it.remove();
            }
        }
        xmlables.add(xmlable);
    }

    /** The first attached attribute object of the given type, or null. */
    public Object getXMLable(Class type) {
        for (int i = 0; i < xmlables.size(); i++) {
            if (type.isInstance(xmlables.get(i))) {
                return xmlables.get(i);
            }
        }
        return null;
    }

    /**
     * Names a data set: a query whose ? marks take the named parameters (comma separated) in
     * order. Running a report fills ${set.column} in its cells from the first row.
     */
    public void addDataSet(String name, String sql, String parameterNames) {
        dataSets.put(name, new String[] { sql, parameterNames == null ? "" : parameterNames });
    }

    /** The data sets: name to {query, parameter names}. */
    public Map getDataSets() {
        return new java.util.LinkedHashMap(dataSets);
    }

    /** A deep copy of cells, floating elements, sizes and settings. */
    public Object clone() {
        try {
            Report copy = (Report) super.clone();
            copy.cells = new ArrayList();
            copy.cellIndex = new HashMap();
            for (int i = 0; i < cells.size(); i++) {
                copy.addCellElement((CellElement) ((CellElement) cells.get(i)).clone());
            }
            copy.floatElements = new ArrayList();
            for (int i = 0; i < floatElements.size(); i++) {
                copy.floatElements.add(((FloatElement) floatElements.get(i)).clone());
            }
            copy.rowHeights = new TreeMap(rowHeights);
            copy.columnWidths = new TreeMap(columnWidths);
            copy.reportSettings = (ReportSettings) reportSettings.clone();
            copy.xmlables = new ArrayList(xmlables);
            copy.dataSets = new java.util.LinkedHashMap(dataSets);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
