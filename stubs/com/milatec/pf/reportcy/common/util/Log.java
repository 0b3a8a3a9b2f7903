/* Stand-in for the platform report tools' Log (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.util;

import org.apache.log4j.Logger;

/**
 * The report tools' log, written through log4j.
 */
public class Log {

    public static final Logger logger = Logger.getLogger("com.milatec.pf.reportcy");

    private Log() {
    }

    public static boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }
}
