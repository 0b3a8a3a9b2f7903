/*
 * Opens a 400 by 300 frame showing a worksheet with one cell whose text is styled with a bold
 * 14-point font, a red background, an alignment code and a differently colored border on each
 * side. The style is built by chained derive calls whose results are reassigned each time, and
 * only the last one is stored on the cell. Any exception during setup is printed and the remaining
 * steps are skipped.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;

public class CellStyleDemo extends JFrame {
    public CellStyleDemo() {
        WorkSheet workSheet = new WorkSheet();

        try {
            addCellElement(workSheet);
            JWorkSheet jSheet = new JWorkSheet(workSheet);
            getContentPane().add(jSheet);
            setSize(400, 300);
            setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCellElement(Report report) {
        CellElement cellElement = new CellElement(1, 2, 2, 1, "FineReport");
        setCellStyle(cellElement);
        report.addCellElement(cellElement);
    }

    private void setCellStyle(CellElement cellElement) {
        //有的直接设置在Cell上
        Style style = cellElement.getStyle();

        // A cell without a style first gets the library default, so the derive calls have a base
        // to start from.
        if (style == null) {
            style = Style.getInstance();
            cellElement.setStyle(style);
        }

        //字体
        FRFont newFRFont = FRFont.getInstance("Dialog", Font.BOLD, 14, Color.BLACK);

        style = style.deriveFRFont(newFRFont);
        //背景色
        style = style.deriveBackground(ColorBackground.getInstance(Color.red));

        //对齐方式
        style = style.deriveHorizontalAlignment(6);

        //边框
        style = style.deriveBorderTop(10, Color.GREEN);
        style = style.deriveBorderBottom(1, Color.RED);
        style = style.deriveBorderLeft(6, Color.MAGENTA);
        style = style.deriveBorderRight(5, new Color(187, 233, 255));
        cellElement.setStyle(style);
    }

    public static void main(String[] args) {
        new CellStyleDemo();
    }
}
