/* Stand-in for the repackaged old POI HSSFSheet (vendor copy, not served by any registry); hands on to Apache POI 3.17's HSSF. */
package org.apache.poi2.hssf.usermodel;

/**
 * One sheet of a workbook.
 */
public class HSSFSheet {

    private final org.apache.poi.hssf.usermodel.HSSFSheet sheet;

    HSSFSheet(org.apache.poi.hssf.usermodel.HSSFSheet sheet) {
        this.sheet = sheet;
    }

    /** The row at the 0-based index, or null when the sheet has none there. */
    public HSSFRow getRow(int rowIndex) {
        org.apache.poi.hssf.usermodel.HSSFRow row = sheet.getRow(rowIndex);
        return row == null ? null : new HSSFRow(row);
    }
}
