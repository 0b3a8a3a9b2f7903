/*
 * Builds a worksheet with a date cell and a text cell and shows it in a preview window. The
 * constructor does all the work, so main only needs to create an instance.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.report.CellElement;
import com.fr.report.Report;
import com.fr.report.WorkSheet;
import com.fr.view.PreviewFrame;

import java.util.Date;

public class TestElementCell
{
    public TestElementCell()
    {
        WorkSheet worksheet = new WorkSheet();
        addEelemnt(worksheet);

        PreviewFrame viewer = new PreviewFrame();
        viewer.print(worksheet);

        viewer.setVisible(true);
    }

    private void addEelemnt(Report report)
    {
        // The date is captured when the cell is made, so the preview shows the moment of
        // construction.
        CellElement cell = new CellElement(1, 2, new Date());
        report.addCellElement(cell);
        CellElement cell2 = new CellElement(2,10,1,2,"123");
        report.addCellElement(cell2);
    }

    public static void main(String[] args)
    {
        new TestElementCell();
    }
}
