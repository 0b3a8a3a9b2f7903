/* Stand-in for the platform's UtilCache (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.util.HashMap;
import java.util.Map;

/** Values kept for the life of the process: the status code -> status name map. */
public class UtilCache {

    public static Map statusCode4NameMap = new HashMap();

    public static void putStatusCode4Name(String statusCode, String statusName) {
        statusCode4NameMap.put(statusCode, statusName);
    }

    public static String getStatusCode4Name(String statusCode) {
        return (String) statusCode4NameMap.get(statusCode);
    }
}
