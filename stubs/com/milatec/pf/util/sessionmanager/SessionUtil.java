/* Stand-in for the platform's SessionUtil (outside code, not served by any registry). */
package com.milatec.pf.util.sessionmanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/**
 * The session: the user context, the system parameters (sys_userpara), a shared context map and
 * the server beans of pay-local.xml.
 */
public class SessionUtil {

    private static final UserInfoContext userInfoContext = new UserInfoContext();

    private static final Map context = new HashMap();

    private static Map paraMap;

    public static UserInfoContext getUserInfoContext() {
        return userInfoContext;
    }

    /** A map shared by everything running in this process. */
    public static Map getContext() {
        return context;
    }

    /** A bean of pay-local.xml. */
    public static Object getServerBean(String name) {
        return BeanFactoryUtil.getSpringBeanFactory("pay-local.xml").getBean(name);
    }

    /**
     * The system parameters: chr_code -> chr_value of sys_userpara (read once), with the user's
     * set_year, USERID and ROLEID from the user context.
     */
    public static synchronized Map getParaMap() {
        if (paraMap == null) {
            Map map = new HashMap();
            GeneralDAO dao = (GeneralDAO) getServerBean("generalDAO");
            List rows = dao.findBySql("select chr_code, chr_value from sys_userpara");
            for (int i = 0; i < rows.size(); i++) {
                XMLData row = (XMLData) rows.get(i);
                if (row.get("chr_code") != null) {
                    map.put(row.get("chr_code"), row.get("chr_value"));
                }
            }
            paraMap = map;
        }
        putIfSet("set_year", userInfoContext.getSetYear());
        putIfSet("USERID", userInfoContext.getUserID());
        putIfSet("ROLEID", userInfoContext.getRoleID());
        return paraMap;
    }

    private static void putIfSet(String key, String value) {
        if (value != null) {
            paraMap.put(key, value);
        }
    }

    /**
     * The application server's name. The project's code reads LOB columns through java.sql.Blob on
     * its "weblogic" branch and through Oracle's own class otherwise, so this names that branch.
     */
    public static String getServerInfo() {
        return "weblogic";
    }

    /** True when running as the server (no desktop main frame in this process). */
    public static boolean isServerLog() {
        return Global.mainFrame == null;
    }
}
