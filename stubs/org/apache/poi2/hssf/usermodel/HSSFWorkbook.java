/* Stand-in for the repackaged old POI HSSFWorkbook (vendor copy, not served by any registry); hands on to Apache POI 3.17's HSSF. */
package org.apache.poi2.hssf.usermodel;

import java.io.IOException;
import java.io.InputStream;

/**
 * An Excel (.xls) workbook read with Apache POI's HSSF.
 */
public class HSSFWorkbook {

    private final org.apache.poi.hssf.usermodel.HSSFWorkbook workbook;

    public HSSFWorkbook(InputStream in) throws IOException {
        workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook(in);
    }

    public HSSFSheet getSheetAt(int index) {
        return new HSSFSheet(workbook.getSheetAt(index));
    }
}
