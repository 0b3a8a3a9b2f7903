/* Stand-in for the repackaged old POI HSSFCell (vendor copy, not served by any registry); hands on to Apache POI 3.17's HSSF. */
package org.apache.poi2.hssf.usermodel;

/**
 * One cell, with the old integer cell types.
 */
public class HSSFCell {

    public static final int CELL_TYPE_NUMERIC = 0;

    public static final int CELL_TYPE_STRING = 1;

    public static final int CELL_TYPE_FORMULA = 2;

    public static final int CELL_TYPE_BLANK = 3;

    public static final int CELL_TYPE_BOOLEAN = 4;

    public static final int CELL_TYPE_ERROR = 5;

    private final org.apache.poi.hssf.usermodel.HSSFCell cell;

    HSSFCell(org.apache.poi.hssf.usermodel.HSSFCell cell) {
        this.cell = cell;
    }

    /** One of the CELL_TYPE_ constants. */
    public int getCellType() {
        return cell.getCellTypeEnum().getCode();
    }

    public boolean getBooleanCellValue() {
        return cell.getBooleanCellValue();
    }

    public String getCellFormula() {
        return cell.getCellFormula();
    }

    public double getNumericCellValue() {
        return cell.getNumericCellValue();
    }

    public String getStringCellValue() {
        return cell.getStringCellValue();
    }

    public byte getErrorCellValue() {
        return cell.getErrorCellValue();
    }
}
