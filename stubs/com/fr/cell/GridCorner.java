/* Stand-in for the report engine's GridCorner (outside code, not served by any registry). */
package com.fr.cell;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * The corner where the row and column headers meet; a click selects the used part of the sheet.
 */
public class GridCorner extends JComponent {

    private static final long serialVersionUID = 1L;

    private final ReportPane pane;

    GridCorner(ReportPane pane) {
        this.pane = pane;
        setOpaque(true);
        setBackground(new Color(228, 228, 228));
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                ReportPane p = GridCorner.this.pane;
                int columns = Math.max(1, p.drawnColumnCount());
                int rows = Math.max(1, p.drawnRowCount());
                p.setCellSelection(new CellSelection(0, 0, columns, rows));
            }
        });
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.GRAY);
        g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
        g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
    }
}
