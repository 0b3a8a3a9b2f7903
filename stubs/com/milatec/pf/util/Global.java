/* Stand-in for the platform's Global (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.io.File;
import java.net.URL;

import javax.swing.JFrame;

import com.milatec.pf.util.dao.DataSourceLoader;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.util.sessionmanager.UserInfoContext;

/** Client-wide values: the main frame and the signed-in user's context. */
public class Global {

    /** The desktop's main frame, set by the frame when it starts; null on the server. */
    public static JFrame mainFrame;

    /** The signed-in user's code, set at sign-in. */
    public static String user_code;

    /** The user context (the same one SessionUtil gives). */
    public static UserInfoContext clientContext = SessionUtil.getUserInfoContext();

    public static String getUserId() {
        return attribute("user_id");
    }

    public static String getOrgCode() {
        return attribute("org_code");
    }

    public static String getOrgType() {
        return attribute("org_type");
    }

    public static String getSetId() {
        return attribute("set_id");
    }

    public static String getSetName() {
        return attribute("set_name");
    }

    public static String getSetYear() {
        return attribute("set_year");
    }

    /**
     * The web application's WEB-INF folder, which the platform's server hands its clients: the folder that holds
     * the application's "classes" folder (WEB-INF in a web application, target when run from the build), found
     * from where pay.properties is loaded, or the folder the setting client.web_path names relative to it.
     */
    public static String getWebPath() {
        File base = new File(System.getProperty("user.dir"));
        URL url = Global.class.getClassLoader().getResource("pay.properties");
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                base = new File(url.toURI()).getParentFile().getParentFile();
            } catch (Exception e) {
                // not a plain file location
            }
        }
        String webPath = DataSourceLoader.getSetting("client.web_path", null);
        File dir = webPath == null || webPath.length() == 0 ? base : new File(base, webPath);
        try {
            return dir.getCanonicalPath();
        } catch (java.io.IOException e) {
            return dir.getAbsolutePath();
        }
    }

    private static String attribute(String name) {
        Object value = clientContext.getAttribute(name);
        return value == null ? null : value.toString();
    }
}
