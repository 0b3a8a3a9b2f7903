/*
 * Displays a worksheet holding one text cell, with two check boxes that show or hide its column
 * header and row header. Each box starts from the sheet's current header visibility. When clicked,
 * it sets that header to the box's state and asks for a repaint within 10 ms.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class HeadVisiableFrameDemo extends JFrame
{
	private JWorkSheet jWorkSheet;

	public HeadVisiableFrameDemo()
	{
		super("Row Column Visible Frame Demo...");
		JPanel contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout(0, 4));

		WorkSheet workSheet = new WorkSheet();
		workSheet.addCellElement(new CellElement(0, 0, "FineReport"));
		jWorkSheet = new JWorkSheet(workSheet);
		contentPane.add(jWorkSheet, BorderLayout.CENTER);
		JPanel controlPane = new JPanel();
		controlPane.setLayout(new FlowLayout());
		contentPane.add(controlPane, BorderLayout.SOUTH);
		// The initial state is read from the sheet so the box matches what is shown.
		final JCheckBox columnVisibleCheckBox = new JCheckBox("Column Visible",
				jWorkSheet.isColumnHeaderVisible());
		controlPane.add(columnVisibleCheckBox);
		columnVisibleCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jWorkSheet.setColumnHeaderVisible(columnVisibleCheckBox
						.isSelected());
				jWorkSheet.repaint(10);

			}
		});
		final JCheckBox rowVisibleCheckBox = new JCheckBox("Row Visible",
				jWorkSheet.isRowHeaderVisible());
		controlPane.add(rowVisibleCheckBox);
		rowVisibleCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jWorkSheet.setRowHeaderVisible(rowVisibleCheckBox.isSelected());
				jWorkSheet.repaint(10);
			}
		});
		this.setSize(800, 640);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
	}

	/**
	 * Builds and shows the frame; closing it exits the program.
	 */
	public static void main(String[] args)
	{
		new HeadVisiableFrameDemo();
	}
}
