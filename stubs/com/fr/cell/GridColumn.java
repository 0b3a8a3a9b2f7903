/* Stand-in for the report engine's GridColumn (outside code, not served by any registry). */
package com.fr.cell;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The column header above the grid (A, B, C, ...). A click selects whole columns; a right click
 * shows the pane's column menu.
 */
public class GridColumn extends JComponent {

    private static final long serialVersionUID = 1L;

    private final ReportPane pane;

    private Color selectedForeground = Color.BLACK;

    private Color selectedBackground = new Color(190, 205, 230);

    private int anchor;

    GridColumn(ReportPane pane) {
        this.pane = pane;
        setOpaque(true);
        setBackground(new Color(228, 228, 228));
        setForeground(Color.BLACK);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int column = GridColumn.this.pane.columnAt(e.getX());
                if (SwingUtilities.isRightMouseButton(e)) {
                    CellSelection s = GridColumn.this.pane.getCellSelection();
                    if (column < s.getColumn() || column >= s.getColumn() + s.getColumnSpan()) {
                        select(column, column);
                    }
                    return;
                }
                anchor = column;
                select(column, column);
            }

            public void mouseDragged(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e)) {
                    select(anchor, GridColumn.this.pane.columnAt(e.getX()));
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    JPopupMenu menu = GridColumn.this.pane.createColumnPopupMenu(e,
                            GridColumn.this.pane.columnAt(e.getX()));
                    if (menu != null) {
                        menu.show(GridColumn.this, e.getX(), e.getY());
                    }
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    private void select(int from, int to) {
        int left = Math.min(from, to);
        int rows = Math.max(1, pane.drawnRowCount());
        pane.setCellSelection(new CellSelection(left, 0, Math.abs(to - from) + 1, rows, left, 0));
    }

    /** Column name as letters: 0 is A, 25 is Z, 26 is AA. */
    static String columnName(int column) {
        StringBuffer sb = new StringBuffer();
        int n = column + 1;
        while (n > 0) {
            int m = (n - 1) % 26;
            sb.insert(0, (char) ('A' + m));
            n = (n - 1) / 26;
        }
        return sb.toString();
    }

    public Color getSelectedForeground() {
        return selectedForeground;
    }

    public void setSelectedForeground(Color color) {
        if (color != null) {
            selectedForeground = color;
        }
    }

    public Color getSelectedBackground() {
        return selectedBackground;
    }

    public void setSelectedBackground(Color color) {
        if (color != null) {
            selectedBackground = color;
        }
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        CellSelection s = pane.getCellSelection();
        FontMetrics fm = g.getFontMetrics();
        int[][] ranges = { { 0, pane.getFrozenColumns() - 1 },
                { pane.getFirstColumn(), pane.lastVisibleColumn(getWidth()) } };
        int last = pane.isColumnEndless() ? Integer.MAX_VALUE : pane.getReport().getColumnCount() - 1;
        for (int k = 0; k < ranges.length; k++) {
            for (int c = ranges[k][0]; c <= Math.min(ranges[k][1], last); c++) {
                int x = pane.columnX(c);
                int w = pane.getReport().getColumnWidth(c);
                boolean selected = c >= s.getColumn() && c < s.getColumn() + s.getColumnSpan();
                if (selected) {
                    g.setColor(selectedBackground);
                    g.fillRect(x, 0, w, getHeight());
                }
                g.setColor(Color.GRAY);
                g.drawLine(x + w - 1, 0, x + w - 1, getHeight());
                g.setColor(selected ? selectedForeground : getForeground());
                String text = columnName(c);
                g.drawString(text, x + (w - fm.stringWidth(text)) / 2, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
            }
        }
        g.setColor(Color.GRAY);
        g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }
}
