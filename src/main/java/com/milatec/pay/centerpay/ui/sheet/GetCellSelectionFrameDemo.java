/*
 * Displays a worksheet and reports the current cell selection. A property listener updates the
 * status label with the selection's upper-left cell and size whenever the selection changes. The
 * button replaces the displayed report with a new sheet that lists the selection's row, column and
 * spans and the values of its non-empty cells.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.CellSelection;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GetCellSelectionFrameDemo extends JFrame
{
	private JWorkSheet jWorkSheet;

	private JLabel label;

	public GetCellSelectionFrameDemo()
	{
		super("Get CellSelection Frame Demo...");
		JPanel contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout(0, 4));
		WorkSheet workSheet = new WorkSheet();

		// The two indexes are given in the same order as getCellElement in the button handler,
		// which passes the column index first.
		CellElement cellElement = new CellElement(12, 12, "");

		workSheet.addCellElement(cellElement);
		jWorkSheet = new JWorkSheet(workSheet);
		jWorkSheet.addPropertyChangeListener("cellSelection",
				cellSelectionChangeListener);
		contentPane.add(jWorkSheet, BorderLayout.CENTER);
		JPanel controlPane = new JPanel();
		controlPane.setLayout(new FlowLayout());
		contentPane.add(controlPane, BorderLayout.NORTH);

		JButton cutButton = new JButton("GetCellSelection");
		controlPane.add(cutButton);
		cutButton.addActionListener(getCellSelectionActionListener);

		JPanel statusPane = new JPanel(new FlowLayout());
		contentPane.add(statusPane, BorderLayout.SOUTH);

		label = new JLabel("");
		statusPane.add(label);

		this.setSize(800, 640);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
	}

	ActionListener getCellSelectionActionListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			CellSelection cellSelection = jWorkSheet.getCellSelection();

			int row = cellSelection.getRow();

			int column = cellSelection.getColumn();

			int rowSpan = cellSelection.getRowSpan();

			int columnSpan = cellSelection.getColumnSpan();

			WorkSheet workSheet = new WorkSheet();

			// Each label is paired with its number at the same first index and second index 1, and
			// cell values are stacked under the "values" label starting at second index 1.
			workSheet.addCellElement(new CellElement(0, 0, "row number"));
			workSheet.addCellElement(new CellElement(1, 0, "column number"));
			workSheet.addCellElement(new CellElement(2, 0, "row span"));
			workSheet.addCellElement(new CellElement(3, 0, "column span"));
			workSheet.addCellElement(new CellElement(4, 0, "values"));

			workSheet.addCellElement(new CellElement(0, 1, new Integer(row)));
			workSheet.addCellElement(new CellElement(1, 1, new Integer(column)));
			workSheet.addCellElement(new CellElement(2, 1,
					new Integer(rowSpan)));
			workSheet.addCellElement(new CellElement(3, 1, new Integer(
					columnSpan)));

			// rowStart is the next free slot under the values label; tempColumnSpan restores
			// columnSpan, which the inner loop counts down, before each new row.
			int rowStart = 1, tempColumnSpan = columnSpan, rowIndex = row;

			// Walks the selection row by row, left to right: a selection at column 2, row 3
			// spanning 2 by 2 visits (2,3), (3,3), (2,4) and (3,4). Empty cells are skipped, so
			// the listed values leave no gaps.
			while (rowSpan > 0)
			{
				int columnIndex = column;

				while (columnSpan > 0)
				{
					if (jWorkSheet.getReport() != null
							&& jWorkSheet.getReport().getCellElement(
									columnIndex, rowIndex) != null)
					{
						Object cellValue = jWorkSheet.getReport()
								.getCellElement(columnIndex, rowIndex)
								.getValue();

						workSheet.addCellElement(new CellElement(4, rowStart++,
								cellValue));
					}

					columnSpan--;

					columnIndex++;
				}

				columnSpan = tempColumnSpan;

				rowSpan--;

				rowIndex++;
			}

			workSheet.setRowHeight(0, 100d);

			// Replaces the displayed sheet, so a later click reads its selection from this summary
			// sheet.
			jWorkSheet.setReport(workSheet);
		}
	};

	PropertyChangeListener cellSelectionChangeListener = new PropertyChangeListener()
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			// The label gives column before row for the upper-left cell, and column span before
			// row span for the area.
			CellSelection cellSelection = jWorkSheet.getCellSelection();
			String text = "";
			text = text + "The left upper of CellSelection is ";

			text = text + "(" + cellSelection.getColumn() + ","
					+ cellSelection.getRow() + ")";
			text = text + " & ";
			text = text + "The area of CellSelection is ";
			text = text + cellSelection.getColumnSpan() + "*"
					+ cellSelection.getRowSpan();
			label.setText(text);
		}
	};

	public static void main(String[] args)
	{
		new GetCellSelectionFrameDemo();
	}
}
