/* Stand-in for the platform's data source set-up (outside code, not served by any registry): the H2 database
 * that stands in for Oracle, read from pay.properties and filled from db/*.sql when it is empty. */
package com.milatec.pf.util.dao;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.h2.tools.RunScript;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import weblogic.jdbc.vendor.oracle.OracleThinBlobSupport;

/**
 * A DataSource on the database named in pay.properties (jdbc.url, jdbc.username, jdbc.password). The first
 * connection opened on a database that holds no tables runs every classpath db/*.sql in file-name order, so
 * anything that opens this DataSource gets a loaded database. Its connections are wrapped as WebLogic's pool
 * wraps them (OracleThinBlobSupport), so the Blobs they read are OracleThinBlobs.
 */
public class DataSourceLoader extends DriverManagerDataSource {

    /** The settings file on the classpath. */
    public static final String SETTINGS = "pay.properties";

    /** Where the schema scripts are looked for. */
    public static final String SCRIPTS = "classpath*:db/*.sql";

    private static final Set checkedUrls = new HashSet();

    private static Properties settings;

    public DataSourceLoader() {
        setDriverClassName(getSetting("jdbc.driverClassName", "org.h2.Driver"));
        setUrl(getSetting("jdbc.url", null));
        setUsername(getSetting("jdbc.username", ""));
        setPassword(getSetting("jdbc.password", ""));
    }

    /**
     * The settings of pay.properties with ${name} resolved from system properties first, then from the file.
     * A system property of the same name as a setting overrides the setting.
     */
    public static synchronized Properties getSettings() {
        if (settings == null) {
            Properties raw = new Properties();
            InputStream in = DataSourceLoader.class.getClassLoader().getResourceAsStream(SETTINGS);
            if (in != null) {
                try {
                    raw.load(new InputStreamReader(in, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + SETTINGS, e);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
            Properties resolved = new Properties();
            for (Object key : raw.keySet()) {
                String name = (String) key;
                String value = System.getProperty(name, raw.getProperty(name));
                resolved.setProperty(name, resolve(value, raw, 0));
            }
            settings = resolved;
        }
        return settings;
    }

    public static String getSetting(String name, String defaultValue) {
        String value = getSettings().getProperty(name);
        return value == null ? defaultValue : value;
    }

    /** The JDBC URL of the payment database. */
    public static String getJdbcUrl() {
        return getSetting("jdbc.url", null);
    }

    private static String resolve(String value, Properties raw, int depth) {
        if (value == null || depth > 10) {
            return value;
        }
        StringBuffer sb = new StringBuffer();
        int pos = 0;
        while (true) {
            int start = value.indexOf("${", pos);
            int end = start < 0 ? -1 : value.indexOf('}', start);
            if (start < 0 || end < 0) {
                sb.append(value.substring(pos));
                break;
            }
            sb.append(value.substring(pos, start));
            String name = value.substring(start + 2, end);
            String replacement = System.getProperty(name, raw.getProperty(name));
            if (replacement == null) {
                sb.append(value.substring(start, end + 1));
            } else {
                sb.append(resolve(replacement, raw, depth + 1));
            }
            pos = end + 1;
        }
        return sb.toString();
    }

    protected Connection getConnectionFromDriver(Properties props) throws SQLException {
        Connection con = super.getConnectionFromDriver(props);
        ensureLoaded(con, getUrl());
        return OracleThinBlobSupport.wrap(con);
    }

    /** Runs the schema scripts once per URL and JVM when the database holds no tables. */
    private static void ensureLoaded(Connection con, String url) throws SQLException {
        synchronized (checkedUrls) {
            if (checkedUrls.contains(url)) {
                return;
            }
            if (isEmpty(con)) {
                load(con);
            }
            checkedUrls.add(url);
        }
    }

    private static boolean isEmpty(Connection con) throws SQLException {
        Statement st = con.createStatement();
        try {
            ResultSet rs = st.executeQuery(
                    "select count(*) from information_schema.tables where table_schema = 'PUBLIC'");
            rs.next();
            return rs.getInt(1) == 0;
        } finally {
            st.close();
        }
    }

    /** Runs every db/*.sql on the classpath in file-name order; on failure the database is emptied again. */
    public static void load(Connection con) throws SQLException {
        Resource[] scripts;
        try {
            scripts = new PathMatchingResourcePatternResolver(DataSourceLoader.class.getClassLoader())
                    .getResources(SCRIPTS);
        } catch (IOException e) {
            throw new SQLException("Cannot list " + SCRIPTS + ": " + e.getMessage(), e);
        }
        Arrays.sort(scripts, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Resource) a).getFilename().compareTo(((Resource) b).getFilename());
            }
        });
        boolean autoCommit = con.getAutoCommit();
        String current = null;
        try {
            for (int i = 0; i < scripts.length; i++) {
                current = scripts[i].getFilename();
                Reader reader = new InputStreamReader(scripts[i].getInputStream(), "UTF-8");
                try {
                    RunScript.execute(con, reader);
                } finally {
                    reader.close();
                }
            }
            if (!autoCommit) {
                con.commit();
            }
        } catch (Exception e) {
            Statement st = con.createStatement();
            try {
                st.execute("drop all objects");
            } finally {
                st.close();
            }
            throw new SQLException("Loading the database failed in " + current + ": " + e.getMessage(), e);
        }
    }
}
