package com.milatec.pay.testsupport;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.milatec.pf.util.dao.DataSourceLoader;

/**
 * Points the payment database at target/testdb (system property pay.db.dir, read by DataSourceLoader), emptied
 * once per test run, so the tests never touch the user's database; the first connection loads db/*.sql.
 */
public final class TestDatabase {

    private static boolean prepared;

    private TestDatabase() {
    }

    public static synchronized void prepare() {
        if (prepared) {
            return;
        }
        File dir = new File("target/testdb");
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
        dir.mkdirs();
        System.setProperty("pay.db.dir", dir.getAbsolutePath());
        prepared = true;
    }

    /** The values of the first column of a query on the test database, read with plain JDBC. */
    public static List column(String sql, Object[] params) throws SQLException {
        prepare();
        Connection con = DriverManager.getConnection(DataSourceLoader.getJdbcUrl(),
                DataSourceLoader.getSetting("jdbc.username", ""), DataSourceLoader.getSetting("jdbc.password", ""));
        try {
            PreparedStatement ps = con.prepareStatement(sql);
            for (int i = 0; params != null && i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            List values = new ArrayList();
            while (rs.next()) {
                values.add(rs.getString(1));
            }
            return values;
        } finally {
            con.close();
        }
    }
}
