/* Stand-in for the column model of the platform's FTable (outside code, not served by any registry). */
package com.milatec.pf.control.table;

import javax.swing.table.DefaultTableColumnModel;

/**
 * The column model of an FTable: its shown columns, all FBaseTableColumns, found by position or id.
 */
public class FTableColumnModel extends DefaultTableColumnModel {

    private static final long serialVersionUID = 1L;

    public FBaseTableColumn getColumn(int columnIndex) {
        return (FBaseTableColumn) super.getColumn(columnIndex);
    }

    /** The shown column with the id (case ignored), or null. */
    public FBaseTableColumn getColumn(String id) {
        for (int i = 0; i < getColumnCount(); i++) {
            FBaseTableColumn c = getColumn(i);
            if (c.getId() != null && c.getId().equalsIgnoreCase(id)) {
                return c;
            }
        }
        return null;
    }
}
