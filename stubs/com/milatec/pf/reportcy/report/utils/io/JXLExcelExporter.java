/* Stand-in for the platform report tools' JXLExcelExporter (outside code, not served by any registry). */
package com.milatec.pf.reportcy.report.utils.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.report.cellElement.Formula;
import com.milatec.pf.reportcy.common.ifun.io.IReportIterator;

/**
 * Writes reports to an Excel (.xls) file through Apache POI's HSSF: values, merges, column
 * widths, row heights, bold/italic fonts, alignment and borders. With a single sheet the reports
 * go one under another on one sheet, else each report gets its own sheet.
 */
public class JXLExcelExporter {

    private final File file;

    private final HSSFWorkbook workbook = new HSSFWorkbook();

    private boolean singleSheet;

    private final Map styles = new HashMap();

    public JXLExcelExporter(File file) {
        this.file = file;
    }

    public void setSigleSheet(boolean singleSheet) {
        this.singleSheet = singleSheet;
    }

    public void exportReportsToOneExcel(IReportIterator reports) {
        HSSFSheet sheet = null;
        int rowOffset = 0;
        int n = 0;
        while (reports.hasNext()) {
            Report report = reports.next();
            if (report == null) {
                continue;
            }
            n++;
            if (sheet == null || !singleSheet) {
                sheet = workbook.createSheet("Sheet" + n);
                rowOffset = 0;
            }
            export(report, sheet, rowOffset);
            rowOffset += report.getRowCount() + 1;
        }
        if (workbook.getNumberOfSheets() == 0) {
            workbook.createSheet("Sheet1");
        }
    }

    private void export(Report report, HSSFSheet sheet, int rowOffset) {
        for (int c = 0; c < report.getColumnCount(); c++) {
            sheet.setColumnWidth(c, Math.min(255 * 256, report.getColumnWidth(c) * 256 / 7));
        }
        for (int r = 0; r < report.getRowCount(); r++) {
            row(sheet, rowOffset + r).setHeightInPoints(report.getRowHeight(r) * 0.75f);
        }
        for (Iterator it = report.cellIterator(); it.hasNext();) {
            CellElement ce = (CellElement) it.next();
            Cell cell = row(sheet, rowOffset + ce.getRow()).createCell(ce.getColumn());
            Object v = ce.getValue();
            if (v instanceof Formula) {
                v = ((Formula) v).evaluate(report);
            }
            if (v instanceof Number) {
                cell.setCellValue(((Number) v).doubleValue());
            } else if (v instanceof Date) {
                cell.setCellValue(new java.text.SimpleDateFormat("yyyy-MM-dd").format((Date) v));
            } else if (v instanceof java.awt.Component || v == null) {
                cell.setCellValue("");
            } else {
                cell.setCellValue(v.toString());
            }
            HSSFCellStyle style = style(ce.getStyle());
            cell.setCellStyle(style);
            if (ce.getColumnSpan() > 1 || ce.getRowSpan() > 1) {
                int top = rowOffset + ce.getRow();
                int left = ce.getColumn();
                int bottom = top + ce.getRowSpan() - 1;
                int right = left + ce.getColumnSpan() - 1;
                for (int r = top; r <= bottom; r++) {
                    for (int c = left; c <= right; c++) {
                        if (r != top || c != left) {
                            Row row = row(sheet, r);
                            Cell other = row.getCell(c) == null ? row.createCell(c) : row.getCell(c);
                            other.setCellStyle(style);
                        }
                    }
                }
                sheet.addMergedRegion(new CellRangeAddress(top, bottom, left, right));
            }
        }
    }

    private static Row row(HSSFSheet sheet, int index) {
        Row row = sheet.getRow(index);
        return row == null ? sheet.createRow(index) : row;
    }

    private HSSFCellStyle style(Style s) {
        if (s == null) {
            s = Style.getInstance();
        }
        HSSFCellStyle cs = (HSSFCellStyle) styles.get(s);
        if (cs != null) {
            return cs;
        }
        cs = workbook.createCellStyle();
        FRFont f = s.getFRFont();
        if (f != null) {
            HSSFFont font = workbook.createFont();
            font.setFontName(f.getName());
            font.setFontHeightInPoints((short) f.getSize());
            font.setBold(f.isBold());
            font.setItalic(f.isItalic());
            cs.setFont(font);
        }
        switch (s.getHorizontalAlignment()) {
        case 0:
            cs.setAlignment(HorizontalAlignment.CENTER);
            break;
        case 2:
            cs.setAlignment(HorizontalAlignment.LEFT);
            break;
        case 4:
            cs.setAlignment(HorizontalAlignment.RIGHT);
            break;
        default:
            break;
        }
        cs.setVerticalAlignment(VerticalAlignment.CENTER);
        if (s.getVerticalText() != 0) {
            cs.setRotation((short) 0xff);
        }
        cs.setBorderTop(border(s.getBorderTop()));
        cs.setBorderBottom(border(s.getBorderBottom()));
        cs.setBorderLeft(border(s.getBorderLeft()));
        cs.setBorderRight(border(s.getBorderRight()));
        styles.put(s, cs);
        return cs;
    }

    private static BorderStyle border(int code) {
        switch (code) {
        case 0:
            return BorderStyle.NONE;
        case 1:
            return BorderStyle.THIN;
        case 2:
            return BorderStyle.MEDIUM;
        case 3:
            return BorderStyle.DASHED;
        case 4:
            return BorderStyle.DASH_DOT;
        case 5:
            return BorderStyle.MEDIUM_DASH_DOT_DOT;
        case 6:
            return BorderStyle.DOUBLE;
        default:
            return BorderStyle.THICK;
        }
    }

    /** Writes the workbook to the file given at construction. */
    public void writeWorkBookToFile() throws Exception {
        if (file == null) {
            throw new FileNotFoundException("no file chosen");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            workbook.write(out);
        } finally {
            out.close();
        }
    }
}
