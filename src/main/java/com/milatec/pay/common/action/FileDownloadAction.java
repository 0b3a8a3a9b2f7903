/*
 * Saves a file from the server's download folder to a place the user picks. The file name comes
 * from the action parameter fileName. The user confirms a path in a save dialog and, if needed, an
 * overwrite prompt. The server then returns the content as a list of byte arrays, which are
 * written in order. Failures are rethrown as BaseException.
 */
package com.milatec.pay.common.action;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * 
 * <p>Description:文件下载Action</p>
 */
public class FileDownloadAction extends CommonAction {
	IBaseBusiness baseBusiness = BusinessFactory
			.getBaseBusiness();
	String fileName;

	public void realActionPerform(ActionEvent e) {
		fileName = (String) this.getParameter("fileName");
		if (fileName == null || fileName.length() == 0) {
			PlatformTools.showFailDialog("下载文件名没有配置，请在操作上配置！");
			return;
		}
		// Created relative to the working directory before the dialog opens; an IOException
		// becomes a BaseException with its message.
		File file = new File(fileName);
		try {
			file.createNewFile();
		} catch (IOException ee) {
			ee.printStackTrace();
			throw new BaseException(ee.getMessage());
		}
		JFileChooser fileChooser = new JFileChooser();

		fileChooser.setSelectedFile(file);
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		int returnVal = fileChooser.showSaveDialog(getPanel());
		switch (returnVal) {
		case JFileChooser.APPROVE_OPTION:
			file = fileChooser.getSelectedFile();
			if (file.exists()) {
				MessageBox box = new com.milatec.pf.control.MessageBox(
						"您选择的路径下已存在同名文件，确定要覆盖该文件吗？",
						2, 3);
				box.setVisible(true);
				int result = box.getResult();
				// Any result other than 1 leaves without writing, so the existing file is kept.
				if (1 != result) {
					return;
				}
			}
			try {
				FileOutputStream inputStream = new FileOutputStream(file);
				// The server path is the web path with backslashes turned to forward slashes, then
				// /download/ and the name: web path C:\app and name a.xls give
				// C:/app/download/a.xls.
				List bufferList = baseBusiness.downLoadFile(Global
						.getWebPath().replace('\\', '/')
						+ "/download/" + fileName);
				System.out.println("*****************服务器路径"
						+ Global.getWebPath());
				byte buffer[];
				for (int i = 0; i < bufferList.size(); i++) {
					buffer = (byte[]) bufferList.get(i);
					inputStream.write(buffer);
				}
				inputStream.close();
				PlatformTools.showSuccessDialog("文件下载成功！");
			} catch (Exception exc) {
				exc.printStackTrace();
				throw new BaseException(exc.getMessage());
			}
		case JFileChooser.CANCEL_OPTION:
			return;
		}
	}

	/**
	 * 自定义的文件过滤
	 * 
	 */
	public class ExtensionFileFilter extends FileFilter {
		private String extension;

		public ExtensionFileFilter(String extension) {
			this.extension = extension;
		}

		/**
		 * Accepts directories and files whose text after the last dot equals the extension
		 * exactly. For extension xls, report.xls passes, while report.XLS, report and report. do
		 * not.
		 */
		public boolean accept(File file) {
			if (file.isDirectory())
				return true;

			String s = file.getName();
			int i = s.lastIndexOf(".");

			if (i == -1) {
				return false;
			}

			if (i == s.length() - 1)
				return false;
			return extension.equals(s.substring(i + 1));
		}

		public String getDescription() {
			StringBuffer tmpExtension = new StringBuffer();
			tmpExtension.append(".");
			tmpExtension.append(extension);
			return tmpExtension.toString();
		}
	}
}
