/* Stand-in for the platform's License (outside code, not served by any registry). */
package com.milatec.pf.license;

/**
 * The licence check. This stand-in holds no licence: the check never answers "yes", no entry can
 * be read and no MAC address is registered.
 */
public class License {

    /** Never "yes": there is no licence here. */
    public static String licenseCheck() {
        return "no";
    }

    /** No licence entry can be read. */
    public static String read(String key) {
        return null;
    }

    /** No licence entry of a subsystem can be read. */
    public static String read(String subSystemCode, String key) {
        return null;
    }

    /** Never "yes": nothing is registered to compare with. */
    public static String check(String key, String value) {
        return "no";
    }

    /** The MAC address of this server is not read. */
    public static String getmac() {
        return "";
    }
}
