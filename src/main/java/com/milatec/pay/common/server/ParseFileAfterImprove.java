/*
 * Runs the same polling job as ParseFile but can take files from two sources, chosen by
 * PARSE_FILE_TYPE. With type 0 it scans the local exchange folder. With any other value it asks
 * the exchange manager for a download list, downloads each entry into that folder and handles it
 * at once. Credentials, app code, year and folder paths are read once at the start of run, while
 * the sleep interval is read again on each pass. Each file is traced, decoded, admitted and
 * confirmed with confirmTransByFile. That confirmation uses the shared url field, which only
 * parseFileByNewType assigns.
 */
package com.milatec.pay.common.server;

import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.DataExchangeManager;
import gov.mof.exchange.client.DataExchangeStatus;
import gov.mof.exchange.client.util.ComAndEnc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;

/**
 * 该类实现了自动获取接口文件并提交到写入数据库的功能，
 * 并通过wsclient中的中间件进行确认操作
 */

public class ParseFileAfterImprove extends Thread {

    /**
     * Stays 0, the local-folder mode, when PARSE_FILE_TYPE is not configured.
     */
    private int parseType;

    private String user;

    private String password;

    private String appCode;

    /**
     * Stays 0 when set_year is missing or empty.
     */
    private int set_year;

    private String directoryPath;

    private String errorPath;

    private File directory;

    private File errorDir;

    private File file;

    private File logFile;

    private File errorFile;

    private File errorLogFile;

    private String[] files;

    private InputStream inputStream;

    private InputStream resultStream;

    /**
     * Shared by the writer helpers; each call opens and closes its own instance.
     */
    private FileWriter writer;

    private FileOutputStream ops;

    private PrintStream ps;

    private List fileList;

    private DataExchangeManager exchange;

    private IBaseBusiness business;

    private boolean isCreateFilePath = false;

    /**
     * The last download url. confirmInfo sends it as the transaction key, so in type 0 mode the
     * value it sends is never assigned by this class.
     */
    private String url = "";

    public ParseFileAfterImprove(IBaseBusiness business) {
        this.business = business;
    }

    public void run() {
        // 如果为0：则使用旧的解析方式，否则为wsclient方式
        if (SessionUtil.getParaMap().get("PARSE_FILE_TYPE") != null) {
            String parse_type = (String) SessionUtil.getParaMap().get("PARSE_FILE_TYPE");
            // A value that is not a number throws here, before the loop starts, and the thread
            // ends.
            parseType = Integer.parseInt(parse_type);
        }
        user = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
        password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");
        appCode = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_SENDAPP");
        String set_year_str = (String) SessionUtil.getParaMap().get("set_year");
        if (!(set_year_str == null || set_year_str.equals(""))) {
            // Like PARSE_FILE_TYPE, a value that is not a number ends the thread before any file
            // is handled.
            set_year = Integer.parseInt(set_year_str);
        }
        exchange = PlatformTools.getDataExchangeManager();

        // The flag is never set to true, but this block runs only once anyway, because it sits
        // outside the loop.
        if (!isCreateFilePath) {
            directoryPath = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_DIR");
            errorPath = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_ERROR_DIR");

            directory = new File(directoryPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            errorDir = new File(errorPath);
            if (!errorDir.exists()) {
                errorDir.mkdirs();
            }
        }
        while (true) {
            // 解析文件
            parseFileByType(parseType);

            // 最后再执行把代码转换成名称
            business.generateIdAndNameByCode();
            // 时间控制
            long time = 60 * 1000;
            String sleepTime = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_SLEEPTIME");
            if (sleepTime != null) {
                if (!sleepTime.trim().equals("")) {
                    try {
                        // Converts seconds to ms. The text is not trimmed here, so "30 " falls
                        // back to 60 seconds.
                        time = Integer.parseInt(sleepTime) * 1000;
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        //使用默认值
                        time = 60 * 1000;
                    }
                }
            }
            try {
                // An interrupt is only printed, and the loop goes on to the next pass.
                sleep(time);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void parseFileByType(int parseType) {
        if (parseType == 0) {// 旧版本的解析文件方式
            parseFileByOldType();
        } else {// 使用wsclient下载
            try {
                parseFileByNewType();
            } catch (Exception e) {
                e.printStackTrace();
                // Errors from the download list are written to one fixed log in the error folder,
                // and each new error overwrites it.
                File errorDownLoadFile = new File(errorDir, "errorDownLoad.log ");
                writerErrorLog(errorDownLoadFile, e);
            }
        }
    }

    private void parseFileByOldType() {
        // 列出接口文件所在文件夹的各文件
        files = directory.list();
        dealFileWithSameType();
    }

    private void parseFileByNewType() throws Exception {
        fileList = exchange.getDownloadFileList(user, password, set_year, appCode, 0);
        if (fileList != null && fileList.size() != 0) {
            // files is reused as a one-element array, so each call to dealFileWithSameType handles
            // only the file just downloaded.
            files = new String[1];
            for (int i = 0, n = fileList.size(); i < n; i++) {
                XMLData fileData = (XMLData) fileList.get(i);
                String is_sucess = exchange.downloadFile(user, password,
                        directoryPath, (String) fileData.get("data_url"),
                        set_year, appCode, true);
                // url must be set before dealFileWithSameType, because its confirmInfo calls use
                // this value.
                url = (String) fileData.get("data_url");
                // Takes the name after the last slash, so ".../in/a.xml" gives "a.xml". With no
                // slash, lastIndexOf gives -1 and the whole url is used.
                files[0] = url.substring(url.lastIndexOf("/") + 1, url.length());
                // A failed download is reported as not downloaded. The file is still passed to
                // dealFileWithSameType, which skips it if it is absent.
                if (is_sucess != null && !is_sucess.equals("ws_OK")) {
                    exchange.confirmTransByFile(user, password, appCode, url,
                            DataExchangeStatus.CONST_STATUS_UNDOWNLOAD,
                            set_year, "下载文件失败");
                }
                dealFileWithSameType();
            }
        }
    }

    private void dealFileWithSameType() {
        // files is null when the old mode's folder cannot be listed.
        int count = (files == null) ? 0 : files.length;
        System.out.println("文件夹中共有" + count + "个文件" + new Date());
        if (count == 0)
            return;
        // One trace file per day in the error folder, appended to by every file handled that day.
        logFile = new File(errorDir, DateHandler.getToday() + ".trace");

        for (int i = 0; i < files.length; i++) {
            // 取得文件
            file = new File(directory, files[i]);
            // 判断是否存在
            if (!file.exists() || !file.isFile())
                continue;
            // 只处理xml文件
            if (!(file.getName().endsWith("xml") || file.getName().endsWith("XML"))) {
                // The test is on the text "xml" with no dot, so a name such as "dataxml" also
                // passes.
                continue;
            }
            boolean keep = false;
            try {
                writerLog(logFile, "解析方式:" + parseType + "," + file.getName());
                inputStream = new FileInputStream(file);
                resultStream = ComAndEnc.notComAndEnc(inputStream, "002", "002");
                business.doAdmitXMLByStream(resultStream, null);
                confirmInfo(DataExchangeStatus.CONST_STATUS_TRADESUCESS, "解析文件成功");
            } catch (Exception e) {
                errorFile = new File(errorDir, file.getName());
                // Replaces the last four characters with ".log", so "a.xml" gives "a.log".
                errorLogFile = new File(errorDir, file.getName().substring(0, file.getName().length() - 4) + ".log");
                // The first argument is the target, so the source file's bytes end up in
                // errorFile.
                writerErrorFile(errorFile, file);
                // The source is kept for the next pass if the copy is missing or its size differs
                // from the source.
                keep = !errorFile.isFile() || errorFile.length() != file.length();
                writerErrorLog(errorLogFile, e);
                confirmInfo(DataExchangeStatus.CONST_STATUS_TRADEFAIL, "解析文件失败");
            } finally {
                try {
                    if (resultStream != null) {
                        resultStream.close();
                        resultStream = null;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                        inputStream = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The file is deleted on success, and on failure once the error folder holds a
                // full copy. Otherwise it stays and is handled again on the next pass.
                if (file.exists() && !keep) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Opens in append mode and closes after each line, so entries build up across passes.
     */
    private void writerLog(File file, String s) {
        try {
            writer = new FileWriter(file, true);
            writer.write(s);
            writer.write("\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Despite the names, in is the file written and out is the file read.
     */
    private void writerErrorFile(File in, File out) {
        try {
            ops = new FileOutputStream(in);
            byte[] bypes = PlatformTools.convertFileToBytes(out);
            ops.write(bypes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ops != null) {
                try {
                    ops.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites any earlier log at this path with the new stack trace.
     */
    private void writerErrorLog(File out, Exception e) {
        try {
            ops = new FileOutputStream(out);
            ps = new PrintStream(ops);
            e.printStackTrace(ps);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (ops != null) {
                    ops.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Unlike ParseFile, there is no feedback switch here, so every call reaches the exchange
     * manager.
     */
    private void confirmInfo(int status, String remark) {
        exchange.confirmTransByFile(user, password, appCode, url, status, set_year, remark);
    }

}
