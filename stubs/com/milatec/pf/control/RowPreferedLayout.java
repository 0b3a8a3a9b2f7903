/* Stand-in for the platform's RowPreferedLayout (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * A grid of a fixed number of equal columns filled row by row: each component takes the cells its
 * TableConstraints give (one cell if none) and starts a new row when the current row is full. Rows
 * are as high as their highest component.
 */
public class RowPreferedLayout implements LayoutManager2 {

    private int columns;

    private int columnGap = 2;

    private int rowGap = 2;

    private Map constraints = new HashMap();

    public RowPreferedLayout(int columns) {
        this.columns = Math.max(1, columns);
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    public void addLayoutComponent(Component comp, Object c) {
        if (c instanceof TableConstraints) {
            constraints.put(comp, c);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private TableConstraints of(Component c) {
        TableConstraints tc = (TableConstraints) constraints.get(c);
        return tc == null ? new TableConstraints(1, 1) : tc;
    }

    private int span(Component c) {
        return Math.min(columns, of(c).getCols());
    }

    /** Width of one grid cell wanted by the components. */
    private double cellWidth(Container parent) {
        double w = 0;
        Component[] cs = parent.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (!cs[i].isVisible()) {
                continue;
            }
            int span = span(cs[i]);
            w = Math.max(w, (cs[i].getPreferredSize().width - (span - 1) * columnGap) / (double) span);
        }
        return w;
    }

    /** Lays out (when doIt) and returns the height used. */
    private int place(Container parent, double cell, int left, int top, boolean doIt) {
        Component[] cs = parent.getComponents();
        int col = 0;
        int y = top;
        int rowHeight = 0;
        for (int i = 0; i < cs.length; i++) {
            Component c = cs[i];
            if (!c.isVisible()) {
                continue;
            }
            int span = span(c);
            if (col > 0 && col + span > columns) {
                y += rowHeight + rowGap;
                col = 0;
                rowHeight = 0;
            }
            Dimension p = c.getPreferredSize();
            int h = p.height * of(c).getRows();
            if (doIt) {
                int x = left + (int) Math.round(col * (cell + columnGap));
                int full = (int) Math.round(span * cell + (span - 1) * columnGap);
                int w = of(c).isFill() ? full : Math.min(p.width, full);
                c.setBounds(x, y, w, h);
            }
            rowHeight = Math.max(rowHeight, h);
            col += span;
        }
        return y + rowHeight - top;
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        double cell = cellWidth(parent);
        int h = place(parent, cell, 0, 0, false);
        int w = (int) Math.ceil(cell * columns + columnGap * (columns - 1));
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int w = parent.getWidth() - in.left - in.right;
        double cell = Math.max(0, (w - columnGap * (columns - 1)) / (double) columns);
        place(parent, cell, in.left, in.top, true);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0f;
    }

    public void invalidateLayout(Container target) {
    }
}
