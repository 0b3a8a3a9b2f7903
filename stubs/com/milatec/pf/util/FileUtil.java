/* Stand-in for the platform's FileUtil (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /** The bytes of a classpath resource, or of a file of that name when no resource has it. */
    public static byte[] file2Bytes(String name) throws IOException {
        InputStream in = FileUtil.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            in = new FileInputStream(new File(name));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
