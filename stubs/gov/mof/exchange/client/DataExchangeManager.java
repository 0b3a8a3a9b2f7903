/* Stand-in for the finance data-exchange client's DataExchangeManager (outside code, not served by any registry). */
package gov.mof.exchange.client;

import com.milatec.pf.util.XMLData;

import gov.mof.exchange.client.util.ComAndEnc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The client of the exchange that carries messages between the finance system, the treasury and
 * the banks. The exchange is a server on other machines; this stand-in keeps its side in folders
 * named in exchange.properties (a system property of the same name wins):
 * <ul>
 * <li>exchange.outgoing.dir: every file sent (uploadFile) and every confirmation is written here
 * (the callback classes of the sent messages are kept beside them in .callbacks.properties);</li>
 * <li>exchange.incoming.dir: files put here are offered for download (getDownloadFileList,
 * downloadFile); a downloaded file moves to its "downloaded" subfolder. A file ending in
 * ".callback" is a reply about a sent record: an XML document with the elements businessId,
 * businessStatus, businessRemark and optionally fileName and callBackClassName. The exchange hands
 * it to the ITransactionCallBack named in the reply, or else to the one the sent message named in
 * its header (callBackClassName), as the real exchange calls back the sender.</li>
 * </ul>
 * Relative folders are taken under the working directory, as the project's own folder settings
 * (PAY_EXCHANGE_DIR) are. A successful call answers "ws_OK" as the
 * exchange does.
 */
public class DataExchangeManager {

    public static final String OK = "ws_OK";

    private static final String SETTINGS = "exchange.properties";

    private static final String CALLBACK_SUFFIX = ".callback";

    private static final String REGISTRY = ".callbacks.properties";

    private static Properties settings;

    private static Thread callBackWatcher;

    private static int confirmCount = 0;

    private ExchangeConfig exchangeConfig = new ExchangeConfig();

    /**
     * Starts, once per process, the watcher that hands replies in the incoming folder to their
     * callbacks.
     */
    public DataExchangeManager() {
        startCallBackWatcher();
    }

    public ExchangeConfig getExchangeConfig() {
        return exchangeConfig;
    }

    /**
     * Sends a file: its bytes are written to the outgoing folder under fileName (compressed with
     * ComAndEnc when compress is true). The callback class and business id in the message header
     * are remembered, so a later reply about this file or record reaches that callback.
     */
    public String uploadFile(String user, String password, String fileName, InputStream in,
            boolean compress, int year) {
        try {
            byte[] data = readAll(in);
            registerCallBack(fileName, data);
            if (compress) {
                data = readAll(ComAndEnc.comAndEnc(new ByteArrayInputStream(data), "002", "002"));
            }
            writeFile(outgoingDir(), fileName, data);
            return OK;
        } catch (IOException e) {
            return "写入发送目录失败:" + e.getMessage();
        }
    }

    /**
     * The files waiting in the incoming folder, one XMLData each: data_url (the name to download
     * by), file_name and data_type (the header's dataType, when the file has one).
     */
    public List getDownloadFileList(String user, String password, int year, String appCode,
            int flag) {
        return listIncoming(null);
    }

    /** As above, only the files whose header names the given dataType. */
    public List getDownloadFileList(String user, String password, int year, String appCode,
            String dataType, int flag) {
        return listIncoming(dataType);
    }

    /**
     * Copies a waiting file into directory (restored with ComAndEnc when restore is true) and
     * takes it off the waiting list.
     */
    public String downloadFile(String user, String password, String directory, String url,
            int year, String appCode, boolean restore) {
        try {
            byte[] data = takeIncoming(url, restore);
            if (data == null) {
                return "文件不存在:" + url;
            }
            File dir = new File(directory);
            dir.mkdirs();
            writeFile(dir, fileName(url), data);
            return OK;
        } catch (IOException e) {
            return "下载失败:" + e.getMessage();
        }
    }

    /**
     * The content of a waiting file, which is then taken off the waiting list; null when there is
     * no such file.
     */
    public InputStream downloadFileReturnInputStream(String user, String password,
            String fileName, int year, String appCode, boolean restore) {
        try {
            byte[] data = takeIncoming(fileName, restore);
            return data == null ? null : new ByteArrayInputStream(data);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /** Confirms to the exchange how a received file was handled. */
    public String confirmTransByFile(String user, String password, String appCode, String url,
            int status, int year, String remark) {
        return writeConfirm(user, appCode, url, null, year, String.valueOf(status), remark);
    }

    /** Confirms to the exchange how a received file or business record was handled. */
    public String confirmTransaction(String user, String password, String fileName,
            String businessId, int year, String status, String remark) {
        return writeConfirm(user, null, fileName, businessId, year, status, remark);
    }

    // ------------------------------------------------------------------ settings and folders

    private static synchronized Properties settings() {
        if (settings == null) {
            Properties p = new Properties();
            InputStream in = DataExchangeManager.class.getClassLoader().getResourceAsStream(SETTINGS);
            if (in != null) {
                try {
                    p.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    close(in);
                }
            }
            settings = p;
        }
        return settings;
    }

    private static String setting(String key, String defaultValue) {
        String value = System.getProperty(key);
        if (value == null || value.trim().equals("")) {
            value = settings().getProperty(key);
        }
        if (value == null || value.trim().equals("")) {
            value = defaultValue;
        }
        return value.trim();
    }

    private static File folder(String key, String defaultValue) {
        File dir = new File(setting(key, defaultValue));
        if (!dir.isAbsolute()) {
            dir = new File(System.getProperty("user.dir"), dir.getPath());
        }
        dir.mkdirs();
        return dir;
    }

    static File outgoingDir() {
        return folder("exchange.outgoing.dir", "pay-exchange/outgoing");
    }

    static File incomingDir() {
        return folder("exchange.incoming.dir", "pay-exchange/incoming");
    }

    // ------------------------------------------------------------------ incoming files

    private List listIncoming(String dataType) {
        List list = new ArrayList();
        File[] files = incomingDir().listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String name = file.getName();
            if (!file.isFile() || name.startsWith(".") || name.indexOf(CALLBACK_SUFFIX) != -1) {
                continue;
            }
            String type = null;
            try {
                type = tag(text(readAll(ComAndEnc.notComAndEnc(new FileInputStream(file), "002",
                        "002"))), "dataType");
            } catch (Exception e) {
                // a file that is not an exchange message has no data type
            }
            if (dataType != null && !dataType.equals(type)) {
                continue;
            }
            XMLData data = new XMLData();
            data.put("data_url", name);
            data.put("file_name", name);
            data.put("data_type", type);
            list.add(data);
        }
        return list;
    }

    /** Reads a waiting file and moves it into the "downloaded" subfolder. */
    private byte[] takeIncoming(String url, boolean restore) throws IOException {
        if (url == null) {
            return null;
        }
        File file = new File(incomingDir(), fileName(url.trim()));
        if (!file.isFile()) {
            return null;
        }
        byte[] data = readAll(new FileInputStream(file));
        File done = new File(incomingDir(), "downloaded");
        done.mkdirs();
        File target = new File(done, file.getName());
        target.delete();
        if (!file.renameTo(target)) {
            file.delete();
        }
        if (restore) {
            data = readAll(ComAndEnc.notComAndEnc(new ByteArrayInputStream(data), "002", "002"));
        }
        return data;
    }

    private static String fileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    // ------------------------------------------------------------------ confirmations

    private String writeConfirm(String user, String appCode, String fileName, String businessId,
            int year, String status, String remark) {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<confirm>");
        xml.append("<taskName>").append(escape(exchangeConfig.getTaskName())).append("</taskName>");
        xml.append("<user>").append(escape(user)).append("</user>");
        xml.append("<appCode>").append(escape(appCode)).append("</appCode>");
        xml.append("<fileName>").append(escape(fileName)).append("</fileName>");
        xml.append("<businessId>").append(escape(businessId)).append("</businessId>");
        xml.append("<year>").append(year).append("</year>");
        xml.append("<status>").append(escape(status)).append("</status>");
        xml.append("<remark>").append(escape(remark)).append("</remark>");
        xml.append("<time>").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .append("</time>");
        xml.append("</confirm>\n");
        try {
            String name;
            synchronized (DataExchangeManager.class) {
                confirmCount++;
                name = "confirm-" + System.currentTimeMillis() + "-" + confirmCount + ".xml";
            }
            writeFile(outgoingDir(), name, xml.toString().getBytes("UTF-8"));
            return OK;
        } catch (IOException e) {
            return "确认失败:" + e.getMessage();
        }
    }

    // ------------------------------------------------------------------ callbacks

    /** Remembers the callback class a sent message names, by its file name and business id. */
    private static void registerCallBack(String fileName, byte[] data) {
        String text;
        try {
            text = text(readAll(ComAndEnc.notComAndEnc(new ByteArrayInputStream(data), "002", "002")));
        } catch (Exception e) {
            return;
        }
        String className = tag(text, "callBackClassName");
        if (className == null || className.equals("")) {
            return;
        }
        synchronized (DataExchangeManager.class) {
            Properties registry = loadRegistry();
            registry.setProperty("file." + fileName, className);
            String businessId = tag(text, "businessId");
            if (businessId != null && !businessId.equals("")) {
                registry.setProperty("id." + businessId, className);
            }
            File file = new File(outgoingDir(), REGISTRY);
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                registry.store(out, "callback classes of sent messages");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(out);
            }
        }
    }

    private static Properties loadRegistry() {
        Properties registry = new Properties();
        File file = new File(outgoingDir(), REGISTRY);
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                registry.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(in);
            }
        }
        return registry;
    }

    private static synchronized void startCallBackWatcher() {
        if (callBackWatcher != null) {
            return;
        }
        callBackWatcher = new Thread("exchange-callback") {
            public void run() {
                while (true) {
                    try {
                        dispatchCallBacks();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long seconds = 10;
                    try {
                        seconds = Long.parseLong(setting("exchange.callback.poll.seconds", "10"));
                    } catch (NumberFormatException e) {
                        seconds = 10;
                    }
                    try {
                        Thread.sleep(seconds * 1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        callBackWatcher.setDaemon(true);
        callBackWatcher.start();
    }

    /**
     * Hands every reply in the incoming folder to its callback. A reply is claimed by renaming
     * it first, so two processes sharing the folder never handle it twice. A handled reply is
     * deleted; one whose callback refuses or fails is kept as .failed with a .log beside it.
     */
    static void dispatchCallBacks() {
        File[] files = incomingDir().listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // an empty reply is still being written: it is taken on a later round
            if (!file.isFile() || !file.getName().endsWith(CALLBACK_SUFFIX) || file.length() == 0) {
                continue;
            }
            File working = new File(file.getParentFile(), file.getName() + ".working");
            if (!file.renameTo(working)) {
                continue;
            }
            boolean handled = false;
            Throwable failure = null;
            try {
                handled = handleReply(text(readAll(new FileInputStream(working))));
            } catch (Throwable e) {
                failure = e;
            }
            if (handled) {
                working.delete();
            } else {
                File failed = new File(file.getParentFile(), file.getName() + ".failed");
                failed.delete();
                working.renameTo(failed);
                writeLog(new File(file.getParentFile(), file.getName() + ".log"), failure);
            }
        }
    }

    private static boolean handleReply(String text) throws Exception {
        CallBackInfo info = new CallBackInfo();
        info.setBussinessId(tag(text, "businessId"));
        info.setBusinessStatus(tag(text, "businessStatus"));
        info.setBusinessRemark(tag(text, "businessRemark"));
        info.setFileName(tag(text, "fileName"));
        String className = tag(text, "callBackClassName");
        if (className == null || className.equals("")) {
            Properties registry;
            synchronized (DataExchangeManager.class) {
                registry = loadRegistry();
            }
            if (info.getBussinessId() != null) {
                className = registry.getProperty("id." + info.getBussinessId());
            }
            if ((className == null || className.equals("")) && info.getFileName() != null) {
                className = registry.getProperty("file." + info.getFileName());
            }
        }
        if (className == null || className.equals("")) {
            throw new IllegalStateException("没有登记回调类: " + info.getBussinessId());
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = DataExchangeManager.class.getClassLoader();
        }
        ITransactionCallBack callBack = (ITransactionCallBack) Class.forName(className.trim(),
                true, loader).newInstance();
        return callBack.handle(info);
    }

    // ------------------------------------------------------------------ helpers

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } finally {
            close(in);
        }
    }

    /** Writes under a hidden name first, so nobody reads a half-written file. */
    private static void writeFile(File dir, String name, byte[] data) throws IOException {
        File part = new File(dir, "." + name + ".part");
        OutputStream out = new FileOutputStream(part);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        File target = new File(dir, name);
        target.delete();
        if (!part.renameTo(target)) {
            throw new IOException("不能写入 " + target);
        }
    }

    private static void writeLog(File file, Throwable failure) {
        PrintStream out = null;
        try {
            out = new PrintStream(new FileOutputStream(file), true, "UTF-8");
            if (failure == null) {
                out.println("回调类没有接受回执");
            } else {
                failure.printStackTrace(out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /** Decodes a message in the charset its XML declaration names (UTF-8 when it names none). */
    private static String text(byte[] data) {
        String head = new String(data, 0, Math.min(data.length, 200), Charset.forName("ISO-8859-1"));
        Matcher m = Pattern.compile("encoding=[\"']([A-Za-z0-9_\\-]+)[\"']").matcher(head);
        String charset = "UTF-8";
        if (m.find()) {
            charset = m.group(1);
        }
        try {
            return new String(data, Charset.forName(charset));
        } catch (RuntimeException e) {
            return new String(data, Charset.forName("UTF-8"));
        }
    }

    /** The text of the first element with this name, unescaped, or null. */
    private static String tag(String text, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(text);
        if (!m.find()) {
            return null;
        }
        return m.group(1).trim().replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&");
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
