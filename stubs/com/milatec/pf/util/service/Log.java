/* Stand-in for the platform's server-side Log (outside code, not served by any registry). */
package com.milatec.pf.util.service;

import org.apache.log4j.Logger;

/** The server log, through log4j. */
public class Log {

    public static Logger logger = Logger.getLogger("com.milatec.pf.server");

    public static void error(String message) {
        logger.error(message);
    }

    public static boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }
}
