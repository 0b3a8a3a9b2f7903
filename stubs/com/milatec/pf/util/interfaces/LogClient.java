/* Stand-in for the platform's client-side LogClient (outside code, not served by any registry). */
package com.milatec.pf.util.interfaces;

import org.apache.log4j.Logger;

/** The client log, through log4j. */
public class LogClient {

    private static final Logger logger = Logger.getLogger("com.milatec.pf.client");

    public static void error(String message) {
        logger.error(message);
    }
}
