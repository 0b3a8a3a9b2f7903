/* Stand-in for the platform report tools' Globals (outside code, not served by any registry). */
package com.milatec.pf.reportcy.object;

/**
 * Settings shared by the report tools.
 */
public class Globals {

    /** How the report tools reach their data: 0 through the server, 1 locally (stand-alone). */
    public static int CONNECTION_TYPE = 0;

    private Globals() {
    }
}
