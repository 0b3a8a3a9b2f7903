/*
 * Loads a report template from a fixed file path into a worksheet grid that fills the panel; if
 * loading throws, the panel is left empty. The main method does not use the panel and instead
 * shows a yes/no/cancel option pane inside a plain dialog.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.cell.JWorkSheet;
import com.fr.report.WorkSheet;
import com.fr.report.io.TemplateImporter;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TestCPT extends JPanel {

	public TestCPT() {
		super();
		setLayout(new BorderLayout());
		try {
			TemplateImporter ti = new TemplateImporter(new File("c:\\115022.cpt"));
			WorkSheet ws = (WorkSheet)ti.generateReport();
		    JWorkSheet jws = new JWorkSheet(ws);
		    add(jws,BorderLayout.CENTER);
		} catch (Exception e) {
		}
		
	}
	
    public static void main(String args[]) throws Exception{
    	
    	JOptionPane optionPane = new JOptionPane("test",JOptionPane.INFORMATION_MESSAGE,JOptionPane.YES_NO_CANCEL_OPTION);
    	JDialog dialog = new JDialog();
    	dialog.getContentPane().setLayout(new BorderLayout());
    	dialog.getContentPane().add(optionPane,BorderLayout.CENTER);
    	dialog.setVisible(true);
    }
}
