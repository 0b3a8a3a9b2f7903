/*
 * Runs as a background thread that repeatedly scans an exchange folder for XML files, passes each
 * one through ComAndEnc.notComAndEnc and then to the business object's doAdmitXMLByStream, and
 * reports the outcome through confirmInfo. Folder paths, the sleep interval and the feedback
 * credentials come from SessionUtil's parameter map, and the folders are resolved only on the
 * first pass. A failed file is copied to the error folder with a stack-trace log beside it. A file
 * is deleted only after it was admitted or after its copy is complete. The business object must be
 * set, by constructor or setBusiness, before start, because every pass calls it.
 */
package com.milatec.pay.common.server;

import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.util.ComAndEnc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * 该类实现了自动获取接口文件并提交到写入数据库的功能
 */
public class ParseFile extends Thread {

	private String directoryPath;

	private File directory;

	private File errorDir;

	private String[] files;

	/**
	 * The file now being handled; confirmInfo reads its name, so it must be assigned before any
	 * confirmation.
	 */
	private File file;

	/**
	 * The streams are kept as fields so the finally block can close them, and they are reset to
	 * null afterwards so the next file does not close them again.
	 */
	private InputStream inputStream;

	private InputStream resultStream;

	private StringBuffer filePath;

	private IBaseBusiness business;

	/**
	 * Once true, the folder settings are never read again, so later changes to PAY_EXCHANGE_DIR or
	 * PAY_EXCHANGE_ERROR_DIR take effect only in a new thread.
	 */
	boolean isFileDirCreate = false;

	public ParseFile() {
		super();
	}

	public ParseFile(IBaseBusiness business) {
		this.business = business;

	}

	/**
	 * Polls until interrupted; each pass handles every .xml file in the exchange folder, then
	 * sleeps. An interrupt ends the thread at its next sleep.
	 */
	public void run() {

		while (true) {
			if (!isFileDirCreate) {
				directoryPath = (String) SessionUtil.getParaMap().get(
						"PAY_EXCHANGE_DIR");
				directory = new File(directoryPath);
				if (!directory.exists()) {
					directory.mkdirs();
				}

				String errorPath = (String) SessionUtil.getParaMap().get(
						"PAY_EXCHANGE_ERROR_DIR");
				errorDir = new File(errorPath);
				if (!errorDir.exists()) {
					errorDir.mkdirs();
				}

				isFileDirCreate = true;
			}
			// 列出接口文件所在文件夹的各文件
			files = directory.list();
			// File.list returns null when the path is not a directory or cannot be read.
			if (files == null) {
				files = new String[0];
			}

			// A path that is not a readable directory is treated as empty, so the thread keeps
			// polling.
			System.out.println("文件夹中有" + files.length + "个文件！" + new Date());

			for (int i = 0; i < files.length; i++) {
				// 取得文件
				file = new File(directory, files[i]);

				// 只处理xml文件
				if (file.getName().endsWith(".xml") || file.getName().endsWith(".XML")) {
					// 判断是否存在
					if (file.exists() && file.isFile()) {
						// Decides whether the finally block may delete the source file.
						boolean keep = false;
						try {
							inputStream = new FileInputStream(file);
							resultStream = ComAndEnc.notComAndEnc(inputStream,
									"002", "002");

							business.doAdmitXMLByStream(resultStream, null);

							// 提交数据，如果未出现异常，则认为主控业务已经接受了该数据，调用wsclient中的中间件确认事务
							this.confirmInfo("成功", "3");

						} catch (Exception e) {
							// 确认事务失败
							this.confirmInfo("解析失败，失败原因:" + e.getMessage(), "2");
							// 把xml拷贝到错误目录
							wirteFile(file, new File(errorDir, file.getName()));
							File copy = new File(errorDir, file.getName());
							// The file is kept when the copy is missing or its size differs, for
							// example a 2048-byte source whose copy failed and holds 0 bytes.
							keep = !copy.isFile() || copy.length() != file.length();
							// 记录错误日志
							WriteLog(new File(errorDir, file.getName() + ".log"), e);
						} finally {
							try {
								if (inputStream != null) {
									inputStream.close();
									inputStream = null;
								}
								if (resultStream != null) {
									resultStream.close();
									resultStream = null;
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							// 解析成功，或失败的文件已拷贝到错误目录时，删除文件
							if (file.exists() && !keep) {
								// Runs on success, and on failure once the error folder holds a
								// full copy. Otherwise the file stays and is handled again on the
								// next pass.
								file.delete();
							}
						}
					}
				}
			}

			// 最后再执行把代码转换成名称
			business.generateIdAndNameByCode();
			// 时间控制
			try {
				String sleepTime = (String) SessionUtil.getParaMap().get(
						"PAY_EXCHANGE_SLEEPTIME");
				// Default wait of 60,000 ms, used when the setting is absent, empty or not a
				// number.
				long time = 60 * 1000;
				try {
					if (sleepTime != null && !sleepTime.equals("")) {
						// The setting is in seconds, so "30" gives 30,000 ms.
						time = Long.parseLong(sleepTime.trim()) * 1000;
					}
				} catch (NumberFormatException nfe) {
					// 使用默认值
					time = 60 * 1000;
				}
				Thread.sleep(time);
			} catch (InterruptedException e1) {
				// An interrupt during the sleep ends the thread, because this is the only exit
				// from the loop.
				return;
			}
		}
	}

	public void setBusiness(IBaseBusiness business) {
		this.business = business;
	}

	/**
	 * Reads the whole source into memory with convertFileToBytes and writes it out. Errors are
	 * only printed, which is why the caller compares sizes afterwards.
	 */
	private void wirteFile(File in, File out) {
		FileOutputStream fout;

		try {
			fout = new FileOutputStream(out);

			byte[] b = PlatformTools.convertFileToBytes(in);

			fout.write(b);

			fout.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites any earlier log of the same name with the stack trace of this failure.
	 */
	private void WriteLog(File file, Exception e) {
		FileOutputStream f;
		try {
			f = new FileOutputStream(file);
			PrintStream stream = new PrintStream(f);
			e.printStackTrace(stream);
			stream.close();
			f.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	private void confirmInfo(String returninfo, String state) {
		// Does nothing when feedback is turned off, so the file loop runs without confirmations.
		if (!PlatformTools.isUsingFeedback())
			return;
		String user = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
		String password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");
		// A fixed fallback year, used when set_year is missing or not a number.
		int year = 2008;
		String set_year = (String) SessionUtil.getParaMap().get("set_year");
		if (set_year != null) {
			try {
				year = Integer.parseInt(set_year);
			} catch (Exception e) {
				year = 2008;
			}
		}
		try {
			// The transaction is keyed by the current file's name. Exceptions are only printed, so
			// a failed confirmation never stops the file loop.
			PlatformTools.getDataExchangeManager().confirmTransaction(
					user, password, file.getName(), null, year, state,
					returninfo);
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

}
