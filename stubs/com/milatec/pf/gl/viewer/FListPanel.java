/* Stand-in for the platform's FListPanel (outside code, not served by any registry). */
package com.milatec.pf.gl.viewer;

import com.milatec.pf.control.table.FTable;

import java.util.List;

/**
 * The list view of a module: a table whose columns come from a UI's rows (create(uiId), done by
 * FTable) and whose rows the panel fills with setData; like the platform's list it shows a check column.
 */
public class FListPanel extends FTable {

    private static final long serialVersionUID = 1L;

    public FListPanel() {
        super(true);
    }

    /** Shows data objects as rows, one a row, by their properties. */
    public void setDataByDto(List dtoList) {
        setData(dtoList);
    }

    /** Removes every row. */
    public void removeData() {
        setData(null);
    }

    /** Whether the check box of a row is ticked. */
    public boolean getCheckBoxSelectedAtRow(int index) {
        return isCheckBoxSelectedAtRow(index);
    }
}
