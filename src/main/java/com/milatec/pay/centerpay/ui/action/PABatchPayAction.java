/*
 * Lets the user pick an .xls file, with directories still browsable, and hands the chosen file
 * together with the main frame and the current panel to PABatchPayDialog. Cancelling the chooser
 * does nothing, and other chooser results fall through the switch without action. Any exception is
 * printed and rethrown as ViewException after the cursor is restored.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ui.PABatchPayDialog;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pf.util.Global;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class PABatchPayAction extends CommonAction {

	public PABatchPayAction() {
	}

	public PABatchPayAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fileChooser.addChoosableFileFilter(new ExtensionFileFilter(this, "xls"));

			int returnVal = fileChooser.showOpenDialog(this.getPanel());

			switch (returnVal) {
			case JFileChooser.APPROVE_OPTION:
				File fileName = fileChooser.getSelectedFile();
				// A null file or one with an empty name shows an error message instead of opening
				// the dialog.
				if (fileName == null || fileName.getName().equals(""))
					JOptionPane.showMessageDialog(Global.mainFrame, "无效的文件选择", "无效的文件选择",
							JOptionPane.ERROR_MESSAGE);
				else {
					new PABatchPayDialog(Global.mainFrame, fileName, this.getPanel());
				}
				return;
			case JFileChooser.CANCEL_OPTION:
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ViewException(ex.getMessage());
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}

	}

	/**
	 * Accepts directories so the chooser can enter them, plus files whose text after the last dot
	 * equals the extension exactly, case included: with "xls", "a.xls" passes while "a.XLS", "a"
	 * and "a." fail.
	 */
	public static class ExtensionFileFilter extends FileFilter {

		private String extension;
		private final PABatchPayAction action;

		public ExtensionFileFilter(PABatchPayAction action, String extension) {
			this.action = action;
			this.extension = extension;
		}

		public boolean accept(File file) {
			if (file.isDirectory()) {
				return true;
			}
			String name = file.getName();
			int index = name.lastIndexOf(".");
			if (index == -1) {
				return false;
			}
			if (index == name.length() - 1) {
				return false;
			}
			return extension.equals(name.substring(index + 1));
		}

		public String getDescription() {
			return "." + extension + " files";
		}
	}
}
