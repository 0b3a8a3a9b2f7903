/* Stand-in for the report engine's GridRow (outside code, not served by any registry). */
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
 * The row header on the left of the grid (1, 2, 3, ...). A click selects whole rows; a right
 * click shows the pane's row menu.
 */
public class GridRow extends JComponent {

    private static final long serialVersionUID = 1L;

    private final ReportPane pane;

    private Color selectedForeground = Color.BLACK;

    private Color selectedBackground = new Color(190, 205, 230);

    private int anchor;

    GridRow(ReportPane pane) {
        this.pane = pane;
        setOpaque(true);
        setBackground(new Color(228, 228, 228));
        setForeground(Color.BLACK);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int row = GridRow.this.pane.rowAt(e.getY());
                if (SwingUtilities.isRightMouseButton(e)) {
                    CellSelection s = GridRow.this.pane.getCellSelection();
                    if (row < s.getRow() || row >= s.getRow() + s.getRowSpan()) {
                        select(row, row);
                    }
                    return;
                }
                anchor = row;
                select(row, row);
            }

            public void mouseDragged(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e)) {
                    select(anchor, GridRow.this.pane.rowAt(e.getY()));
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    JPopupMenu menu = GridRow.this.pane.createRowPopupMenu(e, GridRow.this.pane.rowAt(e.getY()));
                    if (menu != null) {
                        menu.show(GridRow.this, e.getX(), e.getY());
                    }
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    private void select(int from, int to) {
        int top = Math.min(from, to);
        int columns = Math.max(1, pane.drawnColumnCount());
        pane.setCellSelection(new CellSelection(0, top, columns, Math.abs(to - from) + 1, 0, top));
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
        int[][] ranges = { { 0, pane.getFrozenRows() - 1 },
                { pane.getFirstRow(), pane.lastVisibleRow(getHeight()) } };
        int last = pane.isRowEndless() ? Integer.MAX_VALUE : pane.getReport().getRowCount() - 1;
        for (int k = 0; k < ranges.length; k++) {
            for (int r = ranges[k][0]; r <= Math.min(ranges[k][1], last); r++) {
                int y = pane.rowY(r);
                int h = pane.getReport().getRowHeight(r);
                boolean selected = r >= s.getRow() && r < s.getRow() + s.getRowSpan();
                if (selected) {
                    g.setColor(selectedBackground);
                    g.fillRect(0, y, getWidth(), h);
                }
                g.setColor(Color.GRAY);
                g.drawLine(0, y + h - 1, getWidth(), y + h - 1);
                g.setColor(selected ? selectedForeground : getForeground());
                String text = String.valueOf(r + 1);
                g.drawString(text, (getWidth() - fm.stringWidth(text)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
            }
        }
        g.setColor(Color.GRAY);
        g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
    }
}
