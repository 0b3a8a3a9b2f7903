/* Stand-in for the platform's Tools (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.security.MessageDigest;

public class Tools {

    /** The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits. */
    public static String turn2MD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                String hex = Integer.toHexString(digest[i] & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
