/* Stand-in for the platform's FTableExcelExport (outside code, not served by any registry). */
package com.milatec.pf.control.excelexport;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.milatec.pf.control.table.FBaseTableColumn;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.XMLData;

/**
 * Writes an FTable as shown (its shown columns in their order, its rows in their sorted order) to
 * an Excel (.xls) file through Apache POI's HSSF: a title row, then one row per table row; number
 * columns are written as numbers.
 */
public class FTableExcelExport {

    private Component parent;

    private FTable table;

    public FTableExcelExport(Component parent, FTable table) {
        this.parent = parent != null ? parent : table;
        this.table = table;
    }

    /** Asks for a file and writes the table to it; tells the user the outcome. */
    public void ftableExportWithView() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Excel (*.xls)", new String[] { "xls" }));
        chooser.setSelectedFile(new File("export.xls"));
        if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        if (!file.getName().toLowerCase().endsWith(".xls")) {
            file = new File(file.getParentFile(), file.getName() + ".xls");
        }
        try {
            exportTo(file);
            JOptionPane.showMessageDialog(parent, "导出成功：" + file.getAbsolutePath());
        } catch (IOException e) {
            JOptionPane.showMessageDialog(parent, "导出失败：" + e.getMessage(), "错误",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Writes the table as shown to the file. */
    public void exportTo(File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            write(out);
        } finally {
            out.close();
        }
    }

    /** Writes the table as shown as an .xls workbook to the stream. */
    public void write(OutputStream out) throws IOException {
        HSSFWorkbook book = new HSSFWorkbook();
        try {
            HSSFSheet sheet = book.createSheet("Sheet1");
            HSSFCellStyle titleStyle = book.createCellStyle();
            HSSFFont bold = book.createFont();
            bold.setBold(true);
            titleStyle.setFont(bold);
            HSSFCellStyle moneyStyle = book.createCellStyle();
            HSSFDataFormat format = book.createDataFormat();
            moneyStyle.setDataFormat(format.getFormat("#,##0.00"));

            int count = table.getColumnModel().getColumnCount();
            java.util.List shown = new java.util.ArrayList();
            for (int c = 0; c < count; c++) {
                FBaseTableColumn col = table.getColumnModel().getColumn(c);
                if (col.getId() != null && !col.getId().startsWith("__")) {
                    shown.add(col);
                }
            }
            HSSFRow titleRow = sheet.createRow(0);
            for (int c = 0; c < shown.size(); c++) {
                FBaseTableColumn col = (FBaseTableColumn) shown.get(c);
                HSSFCell cell = titleRow.createCell(c);
                cell.setCellValue(col.getTitle() == null ? col.getId() : col.getTitle());
                cell.setCellStyle(titleStyle);
                sheet.setColumnWidth(c, Math.min(255 * 256, Math.max(8, col.getWidth() / 7) * 256));
            }
            JTable view = table.getTable();
            int rowIndex = 1;
            for (int r = 0; r < view.getRowCount(); r++) {
                int dataIndex = table.convertViewRowIndexToModel(r);
                if (dataIndex < 0) {
                    continue;
                }
                XMLData data = table.getDataByIndex(dataIndex);
                HSSFRow row = sheet.createRow(rowIndex++);
                for (int c = 0; c < shown.size(); c++) {
                    FBaseTableColumn col = (FBaseTableColumn) shown.get(c);
                    Object v = data.get(col.getId().toLowerCase());
                    if (v == null) {
                        v = data.get(col.getId());
                    }
                    if (v == null) {
                        continue;
                    }
                    HSSFCell cell = row.createCell(c);
                    BigDecimal n = null;
                    if (col.isNumber() || v instanceof Number) {
                        try {
                            n = new BigDecimal(v.toString().replaceAll(",", "").trim());
                        } catch (NumberFormatException e) {
                            n = null;
                        }
                    }
                    if (n != null) {
                        cell.setCellValue(n.doubleValue());
                        cell.setCellStyle(moneyStyle);
                    } else {
                        cell.setCellValue(v.toString());
                    }
                }
            }
            book.write(out);
        } finally {
            book.close();
        }
    }
}
