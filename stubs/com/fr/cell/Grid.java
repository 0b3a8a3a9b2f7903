/* Stand-in for the report engine's Grid (outside code, not served by any registry). */
package com.fr.cell;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.report.CellElement;
import com.fr.report.FloatElement;
import com.fr.report.Report;
import com.fr.report.cellElement.CellGUIAttr;
import com.fr.report.cellElement.Formula;
import com.fr.report.cellElement.NumberCellEditorDef;
import com.fr.report.painter.shape.ShapePainter;

/**
 * The cell area of a ReportPane: draws grid lines, cells (values, styles, merges), floating
 * elements, Swing components placed in cells and the selection; selects with the mouse and the
 * arrow keys, and edits a cell in place (double click, F2 or typing). A committed edit fires the
 * property "cellValue" on the grid.
 */
public class Grid extends JComponent {

    private static final long serialVersionUID = 1L;

    private final ReportPane pane;

    private boolean showGridLine = true;

    private Color gridLineColor = new Color(210, 210, 210);

    private boolean showPaperMarginLine;

    private Color paperMarginLineColor = Color.RED;

    private boolean supportCellEditorDef;

    private JTextField editor;

    private CellElement editingCell;

    private int editingColumn;

    private int editingRow;

    private int anchorColumn;

    private int anchorRow;

    Grid(ReportPane pane) {
        this.pane = pane;
        setLayout(null);
        setOpaque(true);
        setBackground(Color.WHITE);
        setFocusable(true);
        setRequestFocusEnabled(true);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                gridMousePressed(e);
            }

            public void mouseDragged(MouseEvent e) {
                gridMouseDragged(e);
            }

            public void mouseReleased(MouseEvent e) {
                gridMouseReleased(e);
            }

            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
                    startEditing(null);
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                if (e.isShiftDown()) {
                    Grid.this.pane.setFirstColumn(Grid.this.pane.getFirstColumn() + e.getWheelRotation());
                } else {
                    Grid.this.pane.setFirstRow(Grid.this.pane.getFirstRow() + e.getWheelRotation() * 3);
                }
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                gridKeyPressed(e);
            }

            public void keyTyped(KeyEvent e) {
                char ch = e.getKeyChar();
                if (editor == null && ch != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(ch)
                        && !e.isControlDown() && !e.isAltDown()) {
                    startEditing(String.valueOf(ch));
                }
            }
        });
    }

    // ------------------------------------------------------------------ attributes

    public boolean isShowGridLine() {
        return showGridLine;
    }

    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    public Color getGridLineColor() {
        return gridLineColor;
    }

    public void setGridLineColor(Color gridLineColor) {
        if (gridLineColor != null) {
            this.gridLineColor = gridLineColor;
        }
    }

    public boolean isShowPaperMarginLine() {
        return showPaperMarginLine;
    }

    public void setShowPaperMarginLine(boolean showPaperMarginLine) {
        this.showPaperMarginLine = showPaperMarginLine;
    }

    public Color getPaperMarginLineColor() {
        return paperMarginLineColor;
    }

    public void setPaperMarginLineColor(Color paperMarginLineColor) {
        if (paperMarginLineColor != null) {
            this.paperMarginLineColor = paperMarginLineColor;
        }
    }

    public void setSupportCellEditorDef(boolean supportCellEditorDef) {
        this.supportCellEditorDef = supportCellEditorDef;
    }

    // ------------------------------------------------------------------ mouse and keys

    private int[] cellAt(int x, int y) {
        int c = pane.columnAt(x);
        int r = pane.rowAt(y);
        return new int[] { c, r };
    }

    /** The selection of the block from one cell to another, grown to cover merged cells. */
    private CellSelection block(int c1, int r1, int c2, int r2, int editColumn, int editRow) {
        int left = Math.min(c1, c2);
        int top = Math.min(r1, r2);
        int right = Math.max(c1, c2);
        int bottom = Math.max(r1, r2);
        Report report = pane.getReport();
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Iterator it = report.cellIterator(); it.hasNext();) {
                CellElement cell = (CellElement) it.next();
                if (cell.getColumnSpan() == 1 && cell.getRowSpan() == 1) {
                    continue;
                }
                int cl = cell.getColumn();
                int ct = cell.getRow();
                int cr = cl + cell.getColumnSpan() - 1;
                int cb = ct + cell.getRowSpan() - 1;
                boolean overlaps = cl <= right && cr >= left && ct <= bottom && cb >= top;
                if (overlaps && (cl < left || ct < top || cr > right || cb > bottom)) {
                    left = Math.min(left, cl);
                    top = Math.min(top, ct);
                    right = Math.max(right, cr);
                    bottom = Math.max(bottom, cb);
                    grown = true;
                }
            }
        }
        return new CellSelection(left, top, right - left + 1, bottom - top + 1, editColumn, editRow);
    }

    private void selectCell(int column, int row) {
        CellElement cell = pane.getReport().getCoveringCellElement(column, row);
        if (cell != null) {
            column = cell.getColumn();
            row = cell.getRow();
        }
        anchorColumn = column;
        anchorRow = row;
        pane.setCellSelection(block(column, row, column, row, column, row));
        pane.scrollToVisible(column, row);
    }

    private void gridMousePressed(MouseEvent e) {
        requestFocusInWindow();
        stopEditing();
        int[] cr = cellAt(e.getX(), e.getY());
        if (SwingUtilities.isRightMouseButton(e)) {
            if (!pane.getCellSelection().contains(cr[0], cr[1])) {
                selectCell(cr[0], cr[1]);
            }
            return;
        }
        if (e.isShiftDown()) {
            pane.setCellSelection(block(anchorColumn, anchorRow, cr[0], cr[1], anchorColumn, anchorRow));
        } else {
            selectCell(cr[0], cr[1]);
        }
    }

    private void gridMouseDragged(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        int[] cr = cellAt(e.getX(), e.getY());
        pane.setCellSelection(block(anchorColumn, anchorRow, cr[0], cr[1], anchorColumn, anchorRow));
    }

    private void gridMouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            JPopupMenu menu = pane.createPopupMenu(e);
            if (menu != null) {
                menu.show(this, e.getX(), e.getY());
            }
        }
    }

    private void gridKeyPressed(KeyEvent e) {
        if (editor != null) {
            return;
        }
        CellSelection s = pane.getCellSelection();
        int c = s.getEditColumn();
        int r = s.getEditRow();
        CellElement current = pane.getReport().getCoveringCellElement(c, r);
        switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
            moveTo(c, r - 1);
            e.consume();
            break;
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_ENTER:
            moveTo(c, r + (current == null ? 1 : current.getRowSpan()));
            e.consume();
            break;
        case KeyEvent.VK_LEFT:
            moveTo(c - 1, r);
            e.consume();
            break;
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_TAB:
            moveTo(c + (current == null ? 1 : current.getColumnSpan()), r);
            e.consume();
            break;
        case KeyEvent.VK_F2:
            startEditing(null);
            e.consume();
            break;
        case KeyEvent.VK_DELETE:
            if (current != null && isCellEditable(current)) {
                Object old = current.getValue();
                current.setValue("");
                firePropertyChange("cellValue", old, "");
                repaint();
            }
            break;
        default:
            break;
        }
    }

    private void moveTo(int column, int row) {
        if (column < 0 || row < 0) {
            return;
        }
        Report report = pane.getReport();
        if ((!pane.isColumnEndless() && column >= report.getColumnCount())
                || (!pane.isRowEndless() && row >= report.getRowCount())) {
            return;
        }
        selectCell(column, row);
    }

    // ------------------------------------------------------------------ editing

    private boolean isCellEditable(CellElement cell) {
        if (!pane.isEditable()) {
            return false;
        }
        if (cell == null) {
            return true;
        }
        if (cell.getValue() instanceof Component) {
            return false;
        }
        CellGUIAttr attr = cell.getCellGUIAttr();
        return attr == null || attr.isEditable();
    }

    /** Opens the editor on the edit cell of the selection, with the given text or the cell's. */
    void startEditing(String initialText) {
        CellSelection s = pane.getCellSelection();
        Report report = pane.getReport();
        CellElement cell = report.getCoveringCellElement(s.getEditColumn(), s.getEditRow());
        if (!isCellEditable(cell)) {
            return;
        }
        stopEditing();
        editingCell = cell;
        editingColumn = cell == null ? s.getEditColumn() : cell.getColumn();
        editingRow = cell == null ? s.getEditRow() : cell.getRow();
        editor = new JTextField();
        editor.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(0, 0, 128), 2));
        Style style = cell == null ? null : cell.getStyle();
        if (style != null && style.getFRFont() != null) {
            editor.setFont(style.getFRFont());
        }
        final NumberCellEditorDef numberDef = numberDef(cell);
        if (numberDef != null) {
            editor.setHorizontalAlignment(JTextField.RIGHT);
            ((AbstractDocument) editor.getDocument()).setDocumentFilter(new DocumentFilter() {
                public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                        throws BadLocationException {
                    replace(fb, offset, 0, text, attr);
                }

                public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                        throws BadLocationException {
                    String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                    String next = old.substring(0, offset) + (text == null ? "" : text)
                            + old.substring(offset + length);
                    if (numberDef.accept(next)) {
                        super.replace(fb, offset, length, text, attrs);
                    } else {
                        getToolkit().beep();
                    }
                }
            });
        }
        String text;
        if (initialText != null) {
            text = numberDef == null || numberDef.accept(initialText) ? initialText : "";
        } else if (cell == null || cell.getValue() == null) {
            text = "";
        } else if (cell.getValue() instanceof Formula) {
            text = cell.getValue().toString();
        } else {
            text = displayText(cell.getValue(), report);
        }
        editor.setText(text);
        editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelCellEdit");
        editor.getActionMap().put("cancelCellEdit", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                cancelEditing();
                requestFocusInWindow();
            }
        });
        editor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB) {
                    int c = editingColumn;
                    int r = editingRow;
                    CellElement edited = pane.getReport().getCoveringCellElement(c, r);
                    boolean down = e.getKeyCode() == KeyEvent.VK_ENTER;
                    stopEditing();
                    requestFocusInWindow();
                    if (down) {
                        moveTo(c, r + (edited == null ? 1 : edited.getRowSpan()));
                    } else {
                        moveTo(c + (edited == null ? 1 : edited.getColumnSpan()), r);
                    }
                    e.consume();
                }
            }
        });
        editor.setFocusTraversalKeysEnabled(false);
        editor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (editor == e.getSource() && !e.isTemporary()) {
                    stopEditing();
                }
            }
        });
        add(editor);
        placeEditor();
        editor.requestFocusInWindow();
        repaint();
    }

    private NumberCellEditorDef numberDef(CellElement cell) {
        if (!supportCellEditorDef || cell == null || cell.getCellGUIAttr() == null) {
            return null;
        }
        Object def = cell.getCellGUIAttr().getCellEditorDef();
        return def instanceof NumberCellEditorDef ? (NumberCellEditorDef) def : null;
    }

    private void placeEditor() {
        if (editor == null) {
            return;
        }
        int cs = editingCell == null ? 1 : editingCell.getColumnSpan();
        int rs = editingCell == null ? 1 : editingCell.getRowSpan();
        editor.setBounds(cellBounds(editingColumn, editingRow, cs, rs));
    }

    /** Writes the editor's text to the cell and closes the editor. */
    void stopEditing() {
        if (editor == null) {
            return;
        }
        JTextField ed = editor;
        editor = null;
        remove(ed);
        String text = ed.getText();
        Report report = pane.getReport();
        CellElement cell = editingCell;
        Object old = cell == null ? null : cell.getValue();
        Object value = parseValue(text, cell);
        if (cell == null) {
            if (text.length() > 0) {
                cell = new CellElement(editingColumn, editingRow, value);
                report.addCellElement(cell);
            }
        } else {
            cell.setValue(value);
        }
        editingCell = null;
        repaint();
        firePropertyChange("cellValue", old, value);
    }

    /** Closes the editor and keeps the cell as it was. */
    void cancelEditing() {
        if (editor == null) {
            return;
        }
        JTextField ed = editor;
        editor = null;
        editingCell = null;
        remove(ed);
        repaint();
    }

    private Object parseValue(String text, CellElement cell) {
        if (numberDef(cell) != null) {
            if (text.length() == 0 || "-".equals(text)) {
                return "";
            }
            return new BigDecimal(text.endsWith(".") ? text.substring(0, text.length() - 1) : text);
        }
        if (text.startsWith("=") && text.length() > 1) {
            return new Formula(text.substring(1));
        }
        Object old = cell == null ? null : cell.getValue();
        if (old instanceof Number) {
            try {
                return new BigDecimal(text.trim());
            } catch (NumberFormatException e) {
                return text;
            }
        }
        return text;
    }

    // ------------------------------------------------------------------ components in cells

    /** Places the Swing components held by cells on their cells. */
    public void doLayout() {
        Report report = pane.getReport();
        List wanted = new ArrayList();
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            if (!(cell.getValue() instanceof Component)) {
                continue;
            }
            Component comp = (Component) cell.getValue();
            wanted.add(comp);
            if (comp.getParent() != this) {
                add(comp);
            }
            Rectangle r = cellBounds(cell.getColumn(), cell.getRow(), cell.getColumnSpan(), cell.getRowSpan());
            comp.setBounds(r.x + 1, r.y + 1, Math.max(0, r.width - 1), Math.max(0, r.height - 1));
            boolean frozenRow = cell.getRow() < pane.getFrozenRows();
            boolean frozenColumn = cell.getColumn() < pane.getFrozenColumns();
            boolean hidden = (!frozenRow && cell.getRow() + cell.getRowSpan() <= pane.getFirstRow())
                    || (!frozenColumn && cell.getColumn() + cell.getColumnSpan() <= pane.getFirstColumn());
            comp.setVisible(!hidden && r.intersects(new Rectangle(0, 0, getWidth(), getHeight())));
        }
        Component[] children = getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] != editor && !wanted.contains(children[i])) {
                remove(children[i]);
            }
        }
        placeEditor();
    }

    private boolean componentsOutOfPlace() {
        for (Iterator it = pane.getReport().cellIterator(); it.hasNext();) {
            Object v = ((CellElement) it.next()).getValue();
            if (v instanceof Component && ((Component) v).getParent() != this) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ painting

    Rectangle cellBounds(int column, int row, int columnSpan, int rowSpan) {
        Report report = pane.getReport();
        int x = pane.columnX(column);
        int y = pane.rowY(row);
        int w = 0;
        for (int c = column; c < column + columnSpan; c++) {
            w += report.getColumnWidth(c);
        }
        int h = 0;
        for (int r = row; r < row + rowSpan; r++) {
            h += report.getRowHeight(r);
        }
        return new Rectangle(x, y, w, h);
    }

    protected void paintComponent(Graphics g) {
        if (componentsOutOfPlace()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    revalidate();
                    repaint();
                }
            });
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        int fw = pane.frozenWidth();
        int fh = pane.frozenHeight();
        int w = getWidth();
        int h = getHeight();
        // four parts: frozen rows/columns stay, the rest scrolls
        paintPart(g2, false, false, new Rectangle(fw, fh, Math.max(0, w - fw), Math.max(0, h - fh)));
        if (fh > 0) {
            paintPart(g2, true, false, new Rectangle(fw, 0, Math.max(0, w - fw), fh));
        }
        if (fw > 0) {
            paintPart(g2, false, true, new Rectangle(0, fh, fw, Math.max(0, h - fh)));
        }
        if (fh > 0 && fw > 0) {
            paintPart(g2, true, true, new Rectangle(0, 0, fw, fh));
        }
        if (fh > 0 || fw > 0) {
            g2.setColor(Color.DARK_GRAY);
            if (fh > 0) {
                g2.drawLine(0, fh, w, fh);
            }
            if (fw > 0) {
                g2.drawLine(fw, 0, fw, h);
            }
        }
        paintFloatElements(g2);
        paintPaperMargin(g2);
        paintSelection(g2);
        g2.dispose();
    }

    private void paintPart(Graphics2D g, boolean frozenRows, boolean frozenColumns, Rectangle clip) {
        if (clip.width <= 0 || clip.height <= 0) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.clipRect(clip.x, clip.y, clip.width, clip.height);
        Report report = pane.getReport();
        int rowFrom = frozenRows ? 0 : pane.getFirstRow();
        int rowTo = frozenRows ? pane.getFrozenRows() - 1 : pane.lastVisibleRow(getHeight());
        int colFrom = frozenColumns ? 0 : pane.getFirstColumn();
        int colTo = frozenColumns ? pane.getFrozenColumns() - 1 : pane.lastVisibleColumn(getWidth());
        int rows = pane.drawnRowCount();
        int columns = pane.drawnColumnCount();
        rowTo = Math.min(rowTo, rows - 1);
        colTo = Math.min(colTo, columns - 1);

        if (showGridLine && rowTo >= rowFrom && colTo >= colFrom) {
            g2.setColor(gridLineColor);
            int left = pane.columnX(colFrom);
            int right = pane.columnX(colTo) + report.getColumnWidth(colTo);
            int top = pane.rowY(rowFrom);
            int bottom = pane.rowY(rowTo) + report.getRowHeight(rowTo);
            for (int r = rowFrom; r <= rowTo + 1; r++) {
                int y = r <= rowTo ? pane.rowY(r) : bottom;
                g2.drawLine(left, y, right, y);
            }
            for (int c = colFrom; c <= colTo + 1; c++) {
                int x = c <= colTo ? pane.columnX(c) : right;
                g2.drawLine(x, top, x, bottom);
            }
        }

        Rectangle area = g2.getClipBounds();
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            if ((cell.getRow() < pane.getFrozenRows()) != frozenRows
                    || (cell.getColumn() < pane.getFrozenColumns()) != frozenColumns) {
                continue;
            }
            Rectangle r = cellBounds(cell.getColumn(), cell.getRow(), cell.getColumnSpan(), cell.getRowSpan());
            if (area != null && !r.intersects(area)) {
                continue;
            }
            paintCell(g2, cell, r, report, showGridLine);
        }
        g2.dispose();
    }

    /** Draws one cell (background, value, borders) into its rectangle. */
    static void paintCell(Graphics2D g, CellElement cell, Rectangle r, Report report, boolean gridLines) {
        CellGUIAttr attr = cell.getCellGUIAttr();
        Style style = cell.getStyle() == null ? Style.getInstance() : cell.getStyle();
        boolean merged = cell.getColumnSpan() > 1 || cell.getRowSpan() > 1;
        if (style.getBackground() != null && style.getBackground().getColor() != null) {
            g.setColor(style.getBackground().getColor());
            g.fillRect(r.x + 1, r.y + 1, r.width - 1, r.height - 1);
        } else if (merged && gridLines) {
            g.setColor(Color.WHITE);
            g.fillRect(r.x + 1, r.y + 1, r.width - 1, r.height - 1);
        }
        Object value = cell.getValue();
        if ((attr == null || attr.isVisible()) && !(value instanceof Component)) {
            paintValue(g, value, style, overflow(g, cell, style, r, report), report);
        }
        paintBorders(g, style, r);
    }

    /**
     * Left-aligned text longer than its single cell runs on over the empty cells to its right,
     * as in a spreadsheet.
     */
    private static Rectangle overflow(Graphics2D g, CellElement cell, Style style, Rectangle r, Report report) {
        Object value = cell.getValue();
        int align = style.getHorizontalAlignment();
        if (cell.getColumnSpan() != 1 || cell.getRowSpan() != 1 || !(value instanceof String)
                || style.getVerticalText() != 0 || (align != -1 && align != 2)) {
            return r;
        }
        Font font = style.getFRFont() == null ? new Font("Dialog", Font.PLAIN, 12) : style.getFRFont();
        int need = g.getFontMetrics(font).stringWidth((String) value) + 6;
        Rectangle wide = new Rectangle(r);
        int c = cell.getColumn() + 1;
        while (wide.width < need && c < cell.getColumn() + 50) {
            CellElement next = report.getCoveringCellElement(c, cell.getRow());
            if (next != null && next.getValue() != null && !"".equals(next.getValue())) {
                break;
            }
            wide.width += report.getColumnWidth(c);
            c++;
        }
        return wide;
    }

    static String displayText(Object value, Report report) {
        if (value == null) {
            return "";
        }
        if (value instanceof Formula) {
            Object result = ((Formula) value).evaluate(report);
            return result == null ? "" : displayText(result, report);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
        }
        return value.toString();
    }

    private static void paintValue(Graphics2D g, Object value, Style style, Rectangle r, Report report) {
        String text = displayText(value, report);
        if (text.length() == 0) {
            return;
        }
        Font font = style.getFRFont() == null ? new Font("Dialog", Font.PLAIN, 12) : style.getFRFont();
        Color color = style.getFRFont() == null ? Color.BLACK : style.getFRFont().getForeground();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.clipRect(r.x + 1, r.y + 1, Math.max(0, r.width - 1), Math.max(0, r.height - 1));
        g2.setFont(font);
        g2.setColor(color);
        g2.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        FontMetrics fm = g2.getFontMetrics();
        int align = style.getHorizontalAlignment();
        boolean number = value instanceof Number || value instanceof Formula;
        if (style.getVerticalText() != 0) {
            int lineHeight = fm.getHeight();
            int total = lineHeight * text.length();
            int y = r.y + Math.max(2, (r.height - total) / 2) + fm.getAscent();
            for (int i = 0; i < text.length(); i++) {
                String ch = text.substring(i, i + 1);
                int x = r.x + (r.width - fm.stringWidth(ch)) / 2;
                g2.drawString(ch, x, y);
                y += lineHeight;
            }
        } else {
            int tw = fm.stringWidth(text);
            int x;
            if (align == 0) {
                x = r.x + (r.width - tw) / 2;
            } else if (align == 4 || (align != 2 && number)) {
                x = r.x + r.width - tw - 3;
            } else {
                x = r.x + 3;
            }
            int y = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
            g2.drawString(text, x, y);
        }
        g2.dispose();
    }

    private static void paintBorders(Graphics2D g, Style style, Rectangle r) {
        int x1 = r.x;
        int y1 = r.y;
        int x2 = r.x + r.width;
        int y2 = r.y + r.height;
        paintBorder(g, style.getBorderTop(), style.getBorderTopColor(), x1, y1, x2, y1, 0, 1);
        paintBorder(g, style.getBorderBottom(), style.getBorderBottomColor(), x1, y2, x2, y2, 0, -1);
        paintBorder(g, style.getBorderLeft(), style.getBorderLeftColor(), x1, y1, x1, y2, 1, 0);
        paintBorder(g, style.getBorderRight(), style.getBorderRightColor(), x2, y1, x2, y2, -1, 0);
    }

    private static void paintBorder(Graphics2D g, int code, Color color, int x1, int y1, int x2, int y2, int dx,
            int dy) {
        if (code <= 0) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(color == null ? Color.BLACK : color);
        Stroke stroke;
        switch (code) {
        case 1:
            stroke = new BasicStroke(1f);
            break;
        case 2:
            stroke = new BasicStroke(2f);
            break;
        case 3:
            stroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f, 2f }, 0f);
            break;
        case 4:
            stroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                    new float[] { 6f, 2f, 2f, 2f }, 0f);
            break;
        case 5:
            stroke = new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                    new float[] { 6f, 2f, 2f, 2f, 2f, 2f }, 0f);
            break;
        case 6:
            stroke = new BasicStroke(1f);
            g2.setStroke(stroke);
            g2.drawLine(x1, y1, x2, y2);
            g2.drawLine(x1 + dx * 2, y1 + dy * 2, x2 + dx * 2, y2 + dy * 2);
            g2.dispose();
            return;
        default:
            stroke = new BasicStroke(3f);
            break;
        }
        g2.setStroke(stroke);
        g2.drawLine(x1, y1, x2, y2);
        g2.dispose();
    }

    private void paintFloatElements(Graphics2D g) {
        for (Iterator it = pane.getReport().floatIterator(); it.hasNext();) {
            FloatElement fe = (FloatElement) it.next();
            int x = pane.columnX(fe.getColumn()) + fe.getLeftDistance();
            int y = pane.rowY(fe.getRow()) + fe.getTopDistance();
            paintFloatElement(g, fe, x, y);
        }
    }

    static void paintFloatElement(Graphics2D g, FloatElement fe, int x, int y) {
        int w = fe.getSize().width;
        int h = fe.getSize().height;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        Object v = fe.getValue();
        if (v instanceof ShapePainter) {
            ((ShapePainter) v).paint(g2, w, h);
        } else if (v != null && !(v instanceof Component)) {
            g2.setColor(Color.BLACK);
            g2.clipRect(0, 0, w, h);
            g2.drawString(v.toString(), 2, g2.getFontMetrics().getAscent());
        }
        g2.dispose();
    }

    private void paintPaperMargin(Graphics2D g) {
        if (!showPaperMarginLine) {
            return;
        }
        Report report = pane.getReport();
        int pageWidth = report.getReportSettings().getPaperContentWidth();
        int pageHeight = report.getReportSettings().getPaperContentHeight();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(paperMarginLineColor);
        g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 5f, 3f }, 0f));
        int x0 = pane.columnX(0);
        int y0 = pane.rowY(0);
        for (int x = x0 + pageWidth; x < getWidth(); x += pageWidth) {
            if (x > 0) {
                g2.drawLine(x, 0, x, getHeight());
            }
        }
        for (int y = y0 + pageHeight; y < getHeight(); y += pageHeight) {
            if (y > 0) {
                g2.drawLine(0, y, getWidth(), y);
            }
        }
        g2.dispose();
    }

    private void paintSelection(Graphics2D g) {
        if (!pane.isEditable()) {
            return;
        }
        CellSelection s = pane.getCellSelection();
        Rectangle r = cellBounds(s.getColumn(), s.getRow(), s.getColumnSpan(), s.getRowSpan());
        Graphics2D g2 = (Graphics2D) g.create();
        if (s.getColumnSpan() > 1 || s.getRowSpan() > 1) {
            g2.setColor(new Color(0, 0, 128, 40));
            g2.fillRect(r.x, r.y, r.width, r.height);
        }
        g2.setColor(new Color(0, 0, 128));
        g2.setStroke(new BasicStroke(2f));
        g2.drawRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
        g2.dispose();
    }

    /** Draws the whole report without grid lines or selection, e.g. for a page or a printer. */
    public static void paintReport(Graphics2D g, Report report) {
        int[] xs = new int[report.getColumnCount() + 1];
        for (int c = 0; c < report.getColumnCount(); c++) {
            xs[c + 1] = xs[c] + report.getColumnWidth(c);
        }
        int[] ys = new int[report.getRowCount() + 1];
        for (int r = 0; r < report.getRowCount(); r++) {
            ys[r + 1] = ys[r] + report.getRowHeight(r);
        }
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement cell = (CellElement) it.next();
            CellGUIAttr attr = cell.getCellGUIAttr();
            if (attr != null && !attr.isPrintContent()) {
                continue;
            }
            Rectangle r = new Rectangle(xs[cell.getColumn()], ys[cell.getRow()],
                    xs[cell.getColumn() + cell.getColumnSpan()] - xs[cell.getColumn()],
                    ys[cell.getRow() + cell.getRowSpan()] - ys[cell.getRow()]);
            paintCell(g, cell, r, report, false);
            if (cell.getValue() instanceof Component) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.translate(r.x, r.y);
                g2.setColor(Color.BLACK);
                g2.drawString(String.valueOf(componentText((Component) cell.getValue())), 3,
                        (r.height + g2.getFontMetrics().getAscent()) / 2);
                g2.dispose();
            }
        }
        for (Iterator it = report.floatIterator(); it.hasNext();) {
            FloatElement fe = (FloatElement) it.next();
            int x = xs[Math.min(fe.getColumn(), xs.length - 1)] + fe.getLeftDistance();
            int y = ys[Math.min(fe.getRow(), ys.length - 1)] + fe.getTopDistance();
            paintFloatElement(g, fe, x, y);
        }
    }

    private static Object componentText(Component c) {
        if (c instanceof javax.swing.text.JTextComponent) {
            return ((javax.swing.text.JTextComponent) c).getText();
        }
        if (c instanceof javax.swing.AbstractButton) {
            return ((javax.swing.AbstractButton) c).getText();
        }
        if (c instanceof javax.swing.JComboBox) {
            return ((javax.swing.JComboBox) c).getSelectedItem();
        }
        return "";
    }

    /** Size of the whole report when drawn by paintReport. */
    public static java.awt.Dimension reportSize(Report report) {
        int w = 0;
        for (int c = 0; c < report.getColumnCount(); c++) {
            w += report.getColumnWidth(c);
        }
        int h = 0;
        for (int r = 0; r < report.getRowCount(); r++) {
            h += report.getRowHeight(r);
        }
        for (Iterator it = report.floatIterator(); it.hasNext();) {
            FloatElement fe = (FloatElement) it.next();
            int x = fe.getLeftDistance() + fe.getSize().width;
            for (int c = 0; c < fe.getColumn(); c++) {
                x += report.getColumnWidth(c);
            }
            int y = fe.getTopDistance() + fe.getSize().height;
            for (int r = 0; r < fe.getRow(); r++) {
                y += report.getRowHeight(r);
            }
            w = Math.max(w, x);
            h = Math.max(h, y);
        }
        return new java.awt.Dimension(w + 1, h + 1);
    }
}
