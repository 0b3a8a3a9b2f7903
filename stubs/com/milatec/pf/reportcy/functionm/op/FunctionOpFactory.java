/* Stand-in for the platform report tools' FunctionOpFactory (outside code, not served by any registry). */
package com.milatec.pf.reportcy.functionm.op;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands out the report operations. Report templates are read from the class path under
 * reports/ (src/main/resources/reports/NAME.cpt); a name that is a path to an existing file is
 * read from that file.
 */
public class FunctionOpFactory {

    public static final String TEMPLATE_FOLDER = "reports/";

    public static final String TEMPLATE_SUFFIX = ".cpt";

    private static final FunctionOpFactory OP = new FunctionOpFactory();

    private FunctionOpFactory() {
    }

    public static FunctionOpFactory getOP() {
        return OP;
    }

    /** The bytes of the named template (with or without ".cpt"). */
    public byte[] getReportDataByCptFile(String name) throws IOException {
        if (name == null || name.trim().length() == 0) {
            throw new FileNotFoundException("no report template named");
        }
        String n = name.trim();
        InputStream in;
        File f = new File(n);
        if (f.isFile()) {
            in = new FileInputStream(f);
        } else {
            String resource = TEMPLATE_FOLDER + (n.indexOf('.') < 0 ? n + TEMPLATE_SUFFIX : n);
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = FunctionOpFactory.class.getClassLoader();
            }
            in = loader.getResourceAsStream(resource);
            if (in == null) {
                throw new FileNotFoundException("report template not found: " + resource);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n2;
            while ((n2 = in.read(buffer)) > 0) {
                out.write(buffer, 0, n2);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
