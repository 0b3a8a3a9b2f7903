/* Stand-in for the platform's FTable (outside code, not served by any registry). */
package com.milatec.pf.control.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import com.milatec.pf.control.Control;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.gl.viewer.FViewTools;
import com.milatec.pf.util.XMLData;

/**
 * The platform's list control: a table of rows (XMLData maps of lower-cased column -> value) shown
 * through FBaseTableColumns. It can show row numbers, a check column (model column 0), and a sum
 * row (model row 0) that adds up the sum columns; rows can be sorted by clicking a title.
 * create(uiId) builds the columns from the UI set-up rows (sys_uidetail).
 */
public class FTable extends JPanel implements Control {

    private static final long serialVersionUID = 1L;

    private static final String CHECK_ID = "__check";

    private String id;

    private Control parentControl;

    private List data = new ArrayList();

    /** The caller's own map rows (not XMLData) behind their shown copies, so getData hands them back. */
    private Map sources = new java.util.IdentityHashMap();

    private List checks = new ArrayList();

    private List columns = new ArrayList();

    private boolean isCheck = false;

    private boolean showRowNumber = true;

    private boolean sortable = true;

    private boolean editable = true;

    private boolean showSumRow = false;

    private FBaseTableColumn checkColumn;

    private FTableColumnModel columnModel;

    private RowsModel model;

    private JTable table;

    private JScrollPane scroll;

    private JList rowHeader;

    private TableRowSorter sorter;

    private Map mouseForwarders = new HashMap();

    private int shownRows = 0;

    public FTable() {
        this(false);
    }

    public FTable(boolean isCheck) {
        super(new BorderLayout());
        this.isCheck = isCheck;
        model = new RowsModel();
        columnModel = new FTableColumnModel();
        table = new JTable(model, columnModel);
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setRowHeight(20);
        table.setFillsViewportHeight(true);
        scroll = new JScrollPane(table);
        add(scroll, BorderLayout.CENTER);
        rowHeader = new JList(new RowNumbers());
        rowHeader.setFixedCellWidth(36);
        rowHeader.setFixedCellHeight(table.getRowHeight());
        rowHeader.setCellRenderer(new RowNumberRenderer());
        rowHeader.setBackground(table.getTableHeader().getBackground());
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                shownRows = model.getRowCount();
                ((RowNumbers) rowHeader.getModel()).changed();
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int viewCol = table.columnAtPoint(e.getPoint());
                if (viewCol >= 0 && columnModel.getColumn(viewCol) == checkColumn) {
                    boolean all = !allChecked();
                    for (int i = 0; i < checks.size(); i++) {
                        checks.set(i, Boolean.valueOf(all));
                    }
                    model.fireTableRowsUpdated(0, Math.max(0, model.getRowCount() - 1));
                    table.getTableHeader().repaint();
                }
            }
        });
        setShowRowNumber(true);
        rebuildColumns();
    }

    // ------------------------------------------------------------------ model

    private int offset() {
        return showSumRow ? 1 : 0;
    }

    private boolean allChecked() {
        if (checks.isEmpty()) {
            return false;
        }
        for (int i = 0; i < checks.size(); i++) {
            if (!Boolean.TRUE.equals(checks.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** The value of a row under a column id (keys are lower case). */
    static Object valueOf(Map row, String columnId) {
        if (row == null || columnId == null) {
            return null;
        }
        Object v = row.get(columnId.toLowerCase());
        return v != null ? v : row.get(columnId);
    }

    private static BigDecimal number(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof BigDecimal) {
            return (BigDecimal) v;
        }
        try {
            return new BigDecimal(v.toString().replaceAll(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isSumColumn(FBaseTableColumn c) {
        return c.getIsSum() || c.isNumber();
    }

    /** The sum of a column over all rows. */
    public BigDecimal getSum(String columnId) {
        BigDecimal sum = new BigDecimal("0");
        for (int i = 0; i < data.size(); i++) {
            BigDecimal n = number(valueOf((Map) data.get(i), columnId));
            if (n != null) {
                sum = sum.add(n);
            }
        }
        return sum;
    }

    private class RowsModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        public int getRowCount() {
            return data.size() + offset();
        }

        public int getColumnCount() {
            return columns.size() + (isCheck ? 1 : 0);
        }

        FBaseTableColumn column(int modelColumn) {
            if (isCheck) {
                return modelColumn == 0 ? checkColumn : (FBaseTableColumn) columns.get(modelColumn - 1);
            }
            return (FBaseTableColumn) columns.get(modelColumn);
        }

        public String getColumnName(int c) {
            FBaseTableColumn col = column(c);
            return col.getTitle() == null ? "" : col.getTitle();
        }

        public Class getColumnClass(int c) {
            FBaseTableColumn col = column(c);
            if (col == checkColumn) {
                return Boolean.class;
            }
            // an edited number cell hands back a number of the column's type, not the typed text
            if (col.isNumber()) {
                return "int".equalsIgnoreCase(col.getFormat()) || "integer".equalsIgnoreCase(col.getFormat())
                        ? Integer.class : Double.class;
            }
            return Object.class;
        }

        public Object getValueAt(int r, int c) {
            FBaseTableColumn col = column(c);
            if (showSumRow && r == 0) {
                if (col == checkColumn) {
                    return null;
                }
                if (isSumColumn(col)) {
                    return getSum(col.getId());
                }
                int first = isCheck ? 1 : 0;
                return c == first ? "合计" : null;
            }
            int i = r - offset();
            if (col == checkColumn) {
                return checks.get(i);
            }
            return valueOf((Map) data.get(i), col.getId());
        }

        public boolean isCellEditable(int r, int c) {
            if (showSumRow && r == 0) {
                return false;
            }
            FBaseTableColumn col = column(c);
            if (col == checkColumn) {
                return true;
            }
            return editable && (col.isEditable() || false);
        }

        public void setValueAt(Object value, int r, int c) {
            if (c < 0 || c >= getColumnCount() || (showSumRow && r == 0)) {
                return;
            }
            int i = r - offset();
            FBaseTableColumn col = column(c);
            if (col == checkColumn) {
                checks.set(i, Boolean.valueOf(Boolean.TRUE.equals(value)));
                fireTableRowsUpdated(r, r);
                return;
            }
            Map row = (Map) data.get(i);
            String key = col.getId() == null ? null : col.getId().toLowerCase();
            if (key != null) {
                row.put(key, value);
                if (sources.containsKey(row)) {
                    ((Map) sources.get(row)).put(key, value);
                }
            }
            if (showSumRow) {
                fireTableRowsUpdated(0, 0);
            }
            fireTableRowsUpdated(r, r);
        }
    }

    // ---------------------------------------------------------------- columns

    private void rebuildColumns() {
        if (table != null && table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        while (columnModel.getColumnCount() > 0) {
            columnModel.removeColumn(columnModel.getColumn(0));
        }
        int index = 0;
        if (isCheck) {
            if (checkColumn == null) {
                checkColumn = new FBaseTableColumn();
                checkColumn.setId(CHECK_ID);
                checkColumn.setTitle("");
                checkColumn.setHeaderRenderer(new CheckHeaderRenderer());
                checkColumn.setCellRenderer(new TableCellRenderer() {
                    private DefaultTableCellRenderer blank = new DefaultTableCellRenderer();

                    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                            boolean hasFocus, int row, int col) {
                        if (value == null) {
                            return blank.getTableCellRendererComponent(t, null, isSelected, false, row, col);
                        }
                        return t.getDefaultRenderer(Boolean.class).getTableCellRendererComponent(t, value,
                                isSelected, hasFocus, row, col);
                    }
                });
            }
            checkColumn.setModelIndex(index++);
            checkColumn.setPreferredWidth(24);
            checkColumn.setWidth(24);
            checkColumn.setMaxWidth(30);
            columnModel.addColumn(checkColumn);
        }
        for (int i = 0; i < columns.size(); i++) {
            FBaseTableColumn c = (FBaseTableColumn) columns.get(i);
            c.setModelIndex(index++);
            if (c.getCellRenderer() == null) {
                c.setCellRenderer(new CellRenderer(c));
            }
            if (c.getCellEditor() == null && c.getEditDataField() != null) {
                c.setCellEditor(new FieldCellEditor(c.getEditDataField()));
                c.setEditable(true);
            }
            if (c.isVisible() && c.getWidth() > 0) {
                c.setPreferredWidth(c.getWidth());
                columnModel.addColumn(c);
            }
        }
        if (model != null) {
            model.fireTableStructureChanged();
        }
        installSorter();
        table.setAutoResizeMode(columnModel.getTotalColumnWidth() < 400 ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS
                : JTable.AUTO_RESIZE_OFF);
    }

    private void installSorter() {
        if (sortable && !showSumRow) {
            sorter = new TableRowSorter(model);
            for (int i = 0; i < model.getColumnCount(); i++) {
                final FBaseTableColumn c = model.column(i);
                if (c == checkColumn) {
                    sorter.setSortable(i, false);
                } else {
                    sorter.setComparator(i, new Comparator() {
                        public int compare(Object a, Object b) {
                            if (a == null || b == null) {
                                return a == null ? (b == null ? 0 : -1) : 1;
                            }
                            BigDecimal x = c.isNumber() ? number(a) : null;
                            BigDecimal y = c.isNumber() ? number(b) : null;
                            if (x != null && y != null) {
                                return x.compareTo(y);
                            }
                            return a.toString().compareTo(b.toString());
                        }
                    });
                }
            }
            table.setRowSorter(sorter);
        } else {
            sorter = null;
            table.setRowSorter(null);
        }
    }

    public void addColumn(FBaseTableColumn column) {
        column.setParentControl(this);
        columns.add(column);
        rebuildColumns();
    }

    /** Adds a column (other controls are not shown by a table). */
    public void addControl(Control control) {
        if (control instanceof FBaseTableColumn) {
            addColumn((FBaseTableColumn) control);
        }
    }

    /** All columns, shown or not (not the check column). */
    public FBaseTableColumn[] getAllColumns() {
        return (FBaseTableColumn[]) columns.toArray(new FBaseTableColumn[columns.size()]);
    }

    /** The shown columns. */
    public FBaseTableColumn[] getShowColumns() {
        List list = new ArrayList();
        for (int i = 0; i < columns.size(); i++) {
            FBaseTableColumn c = (FBaseTableColumn) columns.get(i);
            if (c.isVisible()) {
                list.add(c);
            }
        }
        return (FBaseTableColumn[]) list.toArray(new FBaseTableColumn[list.size()]);
    }

    /** The column with the id (case ignored), shown or not, or null. */
    public FBaseTableColumn getColumnById(String columnId) {
        return getColumn(columnId);
    }

    /** The column with the id (case ignored), shown or not, or null. */
    public FBaseTableColumn getColumn(String columnId) {
        for (int i = 0; i < columns.size(); i++) {
            FBaseTableColumn c = (FBaseTableColumn) columns.get(i);
            if (c.getId() != null && c.getId().equalsIgnoreCase(columnId)) {
                return c;
            }
        }
        return null;
    }

    /** The columns as a list of controls. */
    public List getSubControls() {
        return new ArrayList(columns);
    }

    public void removeAllSubControls() {
        columns.clear();
        rebuildColumns();
    }

    /** Replaces all columns. */
    public void resetHeader(FBaseTableColumn[] cols) {
        columns.clear();
        if (cols != null) {
            for (int i = 0; i < cols.length; i++) {
                if (cols[i] != null) {
                    cols[i].setParentControl(this);
                    columns.add(cols[i]);
                }
            }
        }
        rebuildColumns();
    }

    public FTableColumnModel getColumnModel() {
        return columnModel;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * Builds the columns from the UI set-up rows of the UI: one column per visible sys_uidetail row
     * (field_name, title, width, editable, disp_mode). Number columns (disp_mode decimal, money,
     * int) are right aligned; a sum row is shown when the UI row asks for it (is_sum / show_sum).
     */
    public void create(String uiId) throws ControlException {
        List details;
        XMLData ui;
        try {
            ui = FViewTools.getUiManager(uiId);
            details = FViewTools.getUiDetails(uiId);
        } catch (RuntimeException e) {
            throw new ControlException("UI " + uiId + " cannot be read: " + e.getMessage(), e);
        }
        if (ui == null && (details == null || details.isEmpty())) {
            throw new ControlException("UI " + uiId + " has no set-up rows");
        }
        columns.clear();
        for (int i = 0; i < details.size(); i++) {
            XMLData row = (XMLData) details.get(i);
            if (!FViewTools.isTrue(row, "visible", true)) {
                continue;
            }
            String field = FViewTools.getString(row, "field_name");
            if (field == null || field.length() == 0) {
                field = FViewTools.getString(row, "id");
            }
            if (field == null || field.length() == 0) {
                continue;
            }
            FBaseTableColumn c = new FBaseTableColumn();
            c.setId(field.toLowerCase());
            String title = FViewTools.getString(row, "title");
            c.setTitle(title == null ? field : title);
            String width = FViewTools.getString(row, "width");
            try {
                if (width != null && width.trim().length() > 0) {
                    c.setWidth(Math.max(20, (int) Double.parseDouble(width.trim())));
                }
            } catch (NumberFormatException e) {
                // keeps the default width
            }
            c.setEditable(FViewTools.isTrue(row, "editable", false));
            String mode = FViewTools.getString(row, "disp_mode");
            if (mode != null) {
                String m = mode.trim().toLowerCase();
                if (m.equals("decimal") || m.equals("money") || m.equals("number")) {
                    c.setFormat("decimal");
                } else if (m.equals("int") || m.equals("integer")) {
                    c.setFormat("int");
                } else if (m.equals("date")) {
                    c.setFormat("date");
                }
            }
            c.setIsSum(FViewTools.isTrue(row, "is_sum", false));
            c.setParentControl(this);
            columns.add(c);
        }
        if (ui != null) {
            setId(uiId);
            showSumRow = FViewTools.isTrue(ui, "is_sum", false) || FViewTools.isTrue(ui, "show_sum", false);
        }
        rebuildColumns();
        model.fireTableDataChanged();
    }

    // ------------------------------------------------------------------- rows

    /** A row as XMLData: maps are copied into one, beans give their properties. */
    private static XMLData toRow(Object o) {
        if (o instanceof XMLData) {
            return (XMLData) o;
        }
        if (o instanceof Map) {
            XMLData x = new XMLData();
            Map m = (Map) o;
            for (java.util.Iterator it = m.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                x.put(e.getKey() == null ? null : e.getKey().toString().toLowerCase(), e.getValue());
            }
            return x;
        }
        XMLData x = new XMLData();
        if (o == null) {
            return x;
        }
        try {
            BeanInfo info = Introspector.getBeanInfo(o.getClass(), Object.class);
            PropertyDescriptor[] ps = info.getPropertyDescriptors();
            for (int i = 0; i < ps.length; i++) {
                if (ps[i].getReadMethod() != null) {
                    Object v = ps[i].getReadMethod().invoke(o, new Object[0]);
                    if (v != null) {
                        x.put(ps[i].getName().toLowerCase(), v instanceof Number || v instanceof String
                                || v instanceof Map || v instanceof List ? v : v.toString());
                    }
                }
            }
        } catch (Exception e) {
            x.put("value", o.toString());
        }
        return x;
    }

    /**
     * Shows the rows (null shows none). A list of XMLData rows is kept as it is, so later changes to it
     * show after updateUI or setData(). The loaders hand rows in from their own threads: the new row
     * list is built aside and swapped in on the event thread, one load at a time.
     */
    public void setData(List rows) {
        List shown = rows == null ? new ArrayList() : rows;
        final Map copied = new java.util.IdentityHashMap();
        boolean allRows = true;
        for (int i = 0; i < shown.size() && allRows; i++) {
            allRows = shown.get(i) instanceof XMLData;
        }
        if (!allRows) {
            // other objects (maps, data objects) are shown through XMLData copies; the caller's list stays as it is
            List copy = new ArrayList();
            for (int i = 0; i < rows.size(); i++) {
                copy.add(toRow(rows.get(i)));
                if (rows.get(i) instanceof Map) {
                    copied.put(copy.get(i), rows.get(i));
                }
            }
            shown = copy;
        }
        final List newData = shown;
        final List newChecks = new ArrayList();
        for (int i = 0; i < newData.size(); i++) {
            newChecks.add(Boolean.FALSE);
        }
        onEventThread(new Runnable() {
            public void run() {
                stopEditing();
                data = newData;
                sources = copied;
                checks = newChecks;
                model.fireTableDataChanged();
                table.getTableHeader().repaint();
            }
        });
    }

    /** Shows the row list again after its rows were changed. */
    public void setData() {
        onEventThread(new Runnable() {
            public void run() {
                stopEditing();
                syncChecks();
                model.fireTableDataChanged();
            }
        });
    }

    /** Runs a change of the rows on the event thread and waits for it (at once when called there). */
    private static void onEventThread(Runnable change) {
        if (SwingUtilities.isEventDispatchThread()) {
            change.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(change);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        }
    }

    /** The row at the data index (as getDataByIndex). */
    public Object getDataInLine(int index) {
        return getDataByIndex(index);
    }

    /** Sets a cell: row is a model row (the sum row, when shown, is row 0); "isCheck" is the check column. */
    public void setValueAt(Object value, int row, String columnId) {
        int c = getColumnModelIndex(columnId);
        if (c < 0 || row < 0 || row >= model.getRowCount()) {
            return;
        }
        model.setValueAt(value, row, c);
    }

    /** The model column of a column id ("isCheck" is the check column), or -1. */
    public int getColumnModelIndex(String columnId) {
        if (columnId == null) {
            return -1;
        }
        if (columnId.equalsIgnoreCase("isCheck") || columnId.equals(CHECK_ID)) {
            return isCheck ? 0 : -1;
        }
        for (int i = 0; i < columns.size(); i++) {
            FBaseTableColumn c = (FBaseTableColumn) columns.get(i);
            if (c.getId() != null && c.getId().equalsIgnoreCase(columnId)) {
                return i + (isCheck ? 1 : 0);
            }
        }
        return -1;
    }

    /** The table model (model rows: the sum row when shown, then the data rows). */
    public javax.swing.table.TableModel getModel() {
        return model;
    }

    /** The rows shown (the list itself); a row copied from the caller's own map is that map again. */
    public List getData() {
        if (sources.isEmpty()) {
            return data;
        }
        List rows = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            rows.add(sources.containsKey(data.get(i)) ? sources.get(data.get(i)) : data.get(i));
        }
        return rows;
    }

    public XMLData getDataByIndex(int index) {
        return index < 0 || index >= data.size() ? null : (XMLData) data.get(index);
    }

    /** Number of data rows (the sum row not counted). */
    public int getRowCount() {
        return data.size();
    }

    private void syncChecks() {
        while (checks.size() < data.size()) {
            checks.add(Boolean.FALSE);
        }
        while (checks.size() > data.size()) {
            checks.remove(checks.size() - 1);
        }
    }

    public void addRow(Map row) {
        stopEditing();
        data.add(toRow(row));
        checks.add(Boolean.FALSE);
        model.fireTableDataChanged();
    }

    /** Adds an empty row at the end and selects it. */
    public XMLData addBlankRow() {
        stopEditing();
        XMLData row = new XMLData();
        data.add(row);
        checks.add(Boolean.FALSE);
        model.fireTableDataChanged();
        setRowSelectionInterval(data.size() - 1, data.size() - 1);
        return row;
    }

    /** Removes the row at the data index. */
    public void deleteRow(int index) {
        stopEditing();
        if (index < 0 || index >= data.size()) {
            return;
        }
        data.remove(index);
        if (index < checks.size()) {
            checks.remove(index);
        }
        syncChecks();
        model.fireTableDataChanged();
    }

    public void deleteSelectedRows() {
        stopEditing();
        List rows = getHighLightRows();
        for (int i = 0; i < rows.size(); i++) {
            int index = indexOfRow(rows.get(i));
            if (index >= 0) {
                data.remove(index);
                checks.remove(index);
            }
        }
        model.fireTableDataChanged();
    }

    public void deleteAllRows() {
        stopEditing();
        data.clear();
        checks.clear();
        model.fireTableDataChanged();
    }

    private int indexOfRow(Object row) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    public void moveUpCurrentRow() {
        move(-1);
    }

    public void moveDownCurrentRow() {
        move(1);
    }

    private void move(int step) {
        stopEditing();
        int i = getCurrentRowIndex();
        int j = i + step;
        if (i < 0 || j < 0 || j >= data.size()) {
            return;
        }
        Object row = data.get(i);
        data.set(i, data.get(j));
        data.set(j, row);
        Object c = checks.get(i);
        checks.set(i, checks.get(j));
        checks.set(j, c);
        model.fireTableDataChanged();
        setRowSelectionInterval(j, j);
    }

    // -------------------------------------------------------------- selection

    /** The data index of a view row (the sum row gives -1). */
    public int convertViewRowIndexToModel(int viewRow) {
        if (viewRow < 0 || viewRow >= table.getRowCount()) {
            return -1;
        }
        return table.convertRowIndexToModel(viewRow) - offset();
    }

    /** The view row of a data index. */
    public int convertModelRowIndexToView(int index) {
        if (index < 0 || index >= data.size()) {
            return -1;
        }
        return table.convertRowIndexToView(index + offset());
    }

    /** Data index of the current (first selected) row, or -1. */
    public int getCurrentRowIndex() {
        int viewRow = table.getSelectedRow();
        return viewRow < 0 ? -1 : convertViewRowIndexToModel(viewRow);
    }

    public int getSelectedRowModelIndex() {
        return getCurrentRowIndex();
    }

    /** The current (first selected) row, or null. */
    public XMLData getCurrentRow() {
        return getDataByIndex(getCurrentRowIndex());
    }

    /** The highlighted (selected) rows, in view order. */
    public List getHighLightRows() {
        List list = new ArrayList();
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            int index = convertViewRowIndexToModel(rows[i]);
            if (index >= 0) {
                list.add(data.get(index));
            }
        }
        return list;
    }

    /** The checked rows, in data order. */
    public List getSelectedDataByCheckBox() {
        List list = new ArrayList();
        syncChecks();
        for (int i = 0; i < data.size(); i++) {
            if (Boolean.TRUE.equals(checks.get(i))) {
                list.add(data.get(i));
            }
        }
        return list;
    }

    /** The chosen rows: the checked rows when there is a check column and any is checked, else the highlighted rows. */
    public List getSelectedData() {
        if (isCheck) {
            List checked = getSelectedDataByCheckBox();
            if (!checked.isEmpty()) {
                return checked;
            }
        }
        return getHighLightRows();
    }

    public void setCheckBoxSelectedAtRow(int index, boolean selected) {
        syncChecks();
        if (index >= 0 && index < checks.size()) {
            checks.set(index, Boolean.valueOf(selected));
            int r = index + offset();
            model.fireTableRowsUpdated(r, r);
        }
    }

    public boolean isCheckBoxSelectedAtRow(int index) {
        syncChecks();
        return index >= 0 && index < checks.size() && Boolean.TRUE.equals(checks.get(index));
    }

    /** Selects the data rows from index0 to index1. */
    public void setRowSelectionInterval(int index0, int index1) {
        int a = convertModelRowIndexToView(index0);
        int b = convertModelRowIndexToView(index1);
        if (a < 0 || b < 0) {
            return;
        }
        table.setRowSelectionInterval(a, b);
        table.scrollRectToVisible(table.getCellRect(a, 0, true));
    }

    public void selectAll() {
        table.selectAll();
    }

    public void clearSelection() {
        table.clearSelection();
    }

    public ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public void addListSelectionListener(ListSelectionListener l) {
        table.getSelectionModel().addListSelectionListener(l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        table.getSelectionModel().removeListSelectionListener(l);
    }

    // ---------------------------------------------------------------- options

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        if (this.isCheck == isCheck) {
            return;
        }
        this.isCheck = isCheck;
        syncChecks();
        rebuildColumns();
    }

    public void setShowRowNumber(boolean show) {
        this.showRowNumber = show;
        scroll.setRowHeaderView(show ? rowHeader : null);
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        installSorter();
    }

    public boolean isShowSumRow() {
        return showSumRow;
    }

    public void setEditable(boolean editable) {
        stopEditing();
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setRowHeight(int height) {
        table.setRowHeight(height);
        rowHeader.setFixedCellHeight(height);
    }

    public void setTitle(String title) {
        setBorder(title == null ? null : BorderFactory.createTitledBorder(title));
    }

    /** Ends a cell edit in progress, keeping the value typed. */
    public void stopEditing() {
        if (table != null && table.isEditing()) {
            if (!table.getCellEditor().stopCellEditing()) {
                table.getCellEditor().cancelCellEditing();
            }
        }
    }

    /** The inner Swing table. */
    public JTable getTable() {
        return table;
    }

    public JTableHeader getTableHeader() {
        return table.getTableHeader();
    }

    public JScrollBar getVerticalScrollBar() {
        return scroll.getVerticalScrollBar();
    }

    public JScrollBar getHorizontalScrollBar() {
        return scroll.getHorizontalScrollBar();
    }

    /** Shows the rows again (after the row list was changed). */
    public void updateUI() {
        if (model != null && !SwingUtilities.isEventDispatchThread()) {
            onEventThread(new Runnable() {
                public void run() {
                    updateUI();
                }
            });
            return;
        }
        super.updateUI();
        if (model != null) {
            syncChecks();
            int n = model.getRowCount();
            if (n == shownRows && n > 0) {
                // same rows: values are redrawn and the selection stays
                model.fireTableRowsUpdated(0, n - 1);
            } else {
                model.fireTableDataChanged();
            }
        }
    }

    /** Mouse listeners hear clicks on the rows, with this table as the event source. */
    public synchronized void addMouseListener(final MouseListener l) {
        if (l == null) {
            return;
        }
        if (table == null) {
            super.addMouseListener(l);
            return;
        }
        MouseListener forward = new MouseListener() {
            private MouseEvent convert(MouseEvent e) {
                return new MouseEvent(FTable.this, e.getID(), e.getWhen(), e.getModifiers(),
                        e.getX() + e.getComponent().getX(), e.getY() + e.getComponent().getY(),
                        e.getClickCount(), e.isPopupTrigger(), e.getButton());
            }

            public void mouseClicked(MouseEvent e) {
                l.mouseClicked(convert(e));
            }

            public void mousePressed(MouseEvent e) {
                l.mousePressed(convert(e));
            }

            public void mouseReleased(MouseEvent e) {
                l.mouseReleased(convert(e));
            }

            public void mouseEntered(MouseEvent e) {
                l.mouseEntered(convert(e));
            }

            public void mouseExited(MouseEvent e) {
                l.mouseExited(convert(e));
            }
        };
        mouseForwarders.put(l, forward);
        table.addMouseListener(forward);
    }

    public synchronized void removeMouseListener(MouseListener l) {
        Object forward = mouseForwarders.remove(l);
        if (forward != null && table != null) {
            table.removeMouseListener((MouseListener) forward);
        } else {
            super.removeMouseListener(l);
        }
    }

    public void setCursor(java.awt.Cursor cursor) {
        super.setCursor(cursor);
        if (table != null) {
            table.setCursor(cursor);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Control getParentControl() {
        return parentControl;
    }

    public void setParentControl(Control parentControl) {
        this.parentControl = parentControl;
    }

    // -------------------------------------------------------------- renderers

    /** Shows a cell by its column's format; the sum row in bold. */
    private class CellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        private FBaseTableColumn column;

        CellRenderer(FBaseTableColumn column) {
            this.column = column;
        }

        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                boolean hasFocus, int row, int col) {
            Object shown = value;
            String format = column.getFormat();
            if (value != null && column.isNumber()) {
                BigDecimal n = number(value);
                if (n != null) {
                    boolean whole = "int".equalsIgnoreCase(format) || "integer".equalsIgnoreCase(format);
                    shown = new DecimalFormat(whole ? "#,##0" : "#,##0.00").format(n);
                }
            } else if (value != null && "date".equalsIgnoreCase(format)) {
                String s = value.toString();
                shown = s.length() > 10 ? s.substring(0, 10) : s;
            }
            int dataRow = convertViewRowIndexToModel(row);
            if (column.getEditDataField() instanceof com.milatec.pf.dictionary.control.FTreeAssistInput
                    && dataRow >= 0 && column.getId() != null) {
                String id = column.getId().toLowerCase();
                String base = id.endsWith("_id") ? id.substring(0, id.length() - 3) : id;
                Map r = (Map) data.get(dataRow);
                if (r.get(base + "_name") != null) {
                    Object code = r.get(base + "_code");
                    shown = (code == null ? "" : code + " ") + r.get(base + "_name");
                }
            }
            super.getTableCellRendererComponent(t, shown, isSelected, hasFocus, row, col);
            setHorizontalAlignment(column.isNumber() ? SwingConstants.RIGHT : SwingConstants.LEFT);
            int modelRow = t.convertRowIndexToModel(row);
            boolean sumRow = showSumRow && modelRow == 0;
            setFont(sumRow ? getFont().deriveFont(Font.BOLD) : getFont().deriveFont(Font.PLAIN));
            if (sumRow && !isSelected) {
                setBackground(new Color(238, 238, 224));
            } else if (!isSelected) {
                setBackground(t.getBackground());
            }
            return this;
        }
    }

    /** The check column's title: a box showing whether all rows are checked; a click flips all. */
    private class CheckHeaderRenderer implements TableCellRenderer {
        private JCheckBox box = new JCheckBox();

        CheckHeaderRenderer() {
            box.setHorizontalAlignment(SwingConstants.CENTER);
            box.setBorderPainted(true);
            box.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }

        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                boolean hasFocus, int row, int col) {
            box.setSelected(allChecked());
            return box;
        }
    }

    /**
     * Edits a cell with a data field: the field gets the cell's value, and its value goes back into
     * the row. A tree assist field also writes the chosen element's code and name next to the id
     * (xxx_id gives xxx_code and xxx_name).
     */
    private class FieldCellEditor extends javax.swing.AbstractCellEditor implements javax.swing.table.TableCellEditor {
        private static final long serialVersionUID = 1L;

        private com.milatec.pf.control.AbstractDataField field;

        private int editingRow = -1;

        private String editingId;

        FieldCellEditor(com.milatec.pf.control.AbstractDataField field) {
            this.field = field;
            field.setTitle("");
        }

        public Component getTableCellEditorComponent(JTable t, Object value, boolean isSelected, int row,
                int col) {
            editingRow = convertViewRowIndexToModel(row);
            editingId = columnModel.getColumn(col).getId();
            field.setValue(value);
            return field;
        }

        public Object getCellEditorValue() {
            return field.getValue();
        }

        public boolean stopCellEditing() {
            if (field instanceof com.milatec.pf.dictionary.control.FTreeAssistInput && editingRow >= 0
                    && editingRow < data.size() && editingId != null) {
                XMLData chosen = ((com.milatec.pf.dictionary.control.FTreeAssistInput) field).getSelectedData();
                String id = editingId.toLowerCase();
                String base = id.endsWith("_id") ? id.substring(0, id.length() - 3) : id;
                Map row = (Map) data.get(editingRow);
                row.put(base + "_code", chosen == null ? null : chosen.get("chr_code"));
                row.put(base + "_name", chosen == null ? null : chosen.get("chr_name"));
            }
            return super.stopCellEditing();
        }
    }

    /** Row numbers 1..n of the view rows. */
    private class RowNumbers extends AbstractListModel {
        private static final long serialVersionUID = 1L;

        public int getSize() {
            return model == null ? 0 : model.getRowCount();
        }

        public Object getElementAt(int index) {
            if (showSumRow) {
                return index == 0 ? "" : String.valueOf(index);
            }
            return String.valueOf(index + 1);
        }

        void changed() {
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
    }

    private class RowNumberRenderer extends JLabel implements ListCellRenderer {
        private static final long serialVersionUID = 1L;

        RowNumberRenderer() {
            setOpaque(true);
            setHorizontalAlignment(SwingConstants.CENTER);
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            setText(value == null ? "" : value.toString());
            setBackground(list.getBackground());
            setFont(table.getTableHeader().getFont());
            return this;
        }
    }

}
