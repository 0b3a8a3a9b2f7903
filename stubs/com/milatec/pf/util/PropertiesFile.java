/* Stand-in for the platform's PropertiesFile (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A settings file the user can change: read from the classpath resource of that name (or from
 * that file path when absolutePath is true), with the user's own changes kept in
 * ~/.pay/<file name> and read over it. setProperty saves the change there at once.
 */
public class PropertiesFile {

    private final Properties properties = new Properties();

    private final File userFile;

    public PropertiesFile(String name, boolean absolutePath) {
        File file = new File(name);
        try {
            if (absolutePath) {
                load(file.exists() ? new FileInputStream(file) : null);
            } else {
                load(PropertiesFile.class.getClassLoader().getResourceAsStream(name));
            }
            userFile = new File(new File(System.getProperty("user.home"), ".pay"), file.getName());
            if (userFile.exists()) {
                load(new FileInputStream(userFile));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void load(InputStream in) throws IOException {
        if (in == null) {
            return;
        }
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
        Properties own = new Properties();
        try {
            if (userFile.exists()) {
                InputStream in = new FileInputStream(userFile);
                try {
                    own.load(in);
                } finally {
                    in.close();
                }
            }
            own.setProperty(key, value);
            userFile.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(userFile);
            try {
                own.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
