/*
 * Opens an 800-by-640 frame holding a one-cell worksheet grid with a red line border and blue
 * background. Closing the frame disposes it rather than calling for the JVM to exit.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;
import com.fr.report.WorkSheet;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class TestJWorkSheet extends JFrame{
	public TestJWorkSheet(){
		WorkSheet ws = new WorkSheet();
		ws.addCellElement(new CellElement(0, 0, "finereport"));
		JWorkSheet js = new JWorkSheet(ws);
		JPanel p = (JPanel)getContentPane();
		p.setLayout(new BorderLayout());
		p.add(js,BorderLayout.CENTER);
		js.setBorder(new LineBorder(Color.red));
		js.setBackground(Color.blue);
		setSize(800,640);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setVisible(true);
	}
	
	public static void main(String[] args){
		new TestJWorkSheet();
	}
}
