/* Stand-in for the repackaged old POI HSSFRow (vendor copy, not served by any registry); hands on to Apache POI 3.17's HSSF. */
package org.apache.poi2.hssf.usermodel;

/**
 * One row of a sheet.
 */
public class HSSFRow {

    private final org.apache.poi.hssf.usermodel.HSSFRow row;

    HSSFRow(org.apache.poi.hssf.usermodel.HSSFRow row) {
        this.row = row;
    }

    /** The cell at the 0-based column, or null when the row has none there. */
    public HSSFCell getCell(short cellnum) {
        org.apache.poi.hssf.usermodel.HSSFCell cell = row.getCell(cellnum);
        return cell == null ? null : new HSSFCell(cell);
    }
}
