/* Stand-in for the platform's GeneralDAO (outside code, not served by any registry). */
package com.milatec.pf.util.dao.springdao;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.dao.support.DaoSupport;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import com.milatec.pf.util.XMLData;

/**
 * The platform's general DAO: SQL on the Hibernate session's JDBC connection, rows back as XMLData
 * maps (lower-cased column name -> String value, read as the project's BaseDAO reads them), and
 * the Hibernate saves the callers use. It plays the part of Spring's HibernateDaoSupport (same
 * sessionFactory property, getHibernateTemplate(), getSession()) but is built on Spring's
 * DaoSupport, because the callers reach getSession() from other packages and HibernateDaoSupport
 * keeps that method protected and final.
 */
public class GeneralDAO extends DaoSupport {

    private HibernateTemplate hibernateTemplate;

    public final void setSessionFactory(SessionFactory sessionFactory) {
        if (hibernateTemplate == null || sessionFactory != hibernateTemplate.getSessionFactory()) {
            hibernateTemplate = new HibernateTemplate(sessionFactory);
        }
    }

    /** Uses the given template (and its session factory), as pay-local.xml's DAOs are set up. */
    public final void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

    public final SessionFactory getSessionFactory() {
        return hibernateTemplate == null ? null : hibernateTemplate.getSessionFactory();
    }

    public final HibernateTemplate getHibernateTemplate() {
        return hibernateTemplate;
    }

    protected final void checkDaoConfig() {
        if (hibernateTemplate == null) {
            throw new IllegalArgumentException("'sessionFactory' is required");
        }
    }

    /** Runs a query and returns its rows as XMLData. */
    public List findBySql(String sql) {
        return findBySql(sql, (Object[]) null);
    }

    /** Runs a query with JDBC parameters and returns its rows as XMLData. */
    public List findBySql(final String sql, final Object[] params) {
        return (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Connection conn = session.connection();
                PreparedStatement ps = conn.prepareStatement(sql);
                try {
                    bind(ps, params);
                    ResultSet rs = ps.executeQuery();
                    List rows = new ArrayList();
                    while (rs.next()) {
                        rows.add(toXMLData(rs));
                    }
                    rs.close();
                    return rows;
                } finally {
                    ps.close();
                }
            }
        });
    }

    /** Runs an update/insert/delete/DDL statement; returns the update count. */
    public int executeBySql(String sql) {
        return executeBySql(sql, (Object[]) null);
    }

    /** Runs an update/insert/delete statement with JDBC parameters; returns the update count. */
    public int executeBySql(final String sql, final Object[] params) {
        Integer count = (Integer) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // pending Hibernate changes go first, so the SQL sees them
                session.flush();
                Connection conn = session.connection();
                PreparedStatement ps = conn.prepareStatement(sql);
                try {
                    bind(ps, params);
                    return new Integer(ps.executeUpdate());
                } finally {
                    ps.close();
                }
            }
        });
        return count.intValue();
    }

    /** Saves or updates every mapped object of the collection. */
    /** Saves or updates each record; one whose row the session already holds (saved before in the same operation) is merged into it. */
    public void saveOrUpdateAll(Collection entities) {
        for (Iterator it = entities.iterator(); it.hasNext();) {
            Object entity = it.next();
            try {
                getHibernateTemplate().saveOrUpdate(entity);
            } catch (org.springframework.dao.DataAccessException e) {
                if (!(e.getCause() instanceof org.hibernate.NonUniqueObjectException)) {
                    throw e;
                }
                getHibernateTemplate().merge(entity);
            }
        }
    }

    public void save(Object entity) {
        getHibernateTemplate().save(entity);
    }

    public void saveOrUpdate(Object entity) {
        getHibernateTemplate().saveOrUpdate(entity);
    }

    public void update(Object entity) {
        getHibernateTemplate().update(entity);
    }

    /**
     * Saves a record given as a map: "table_name" names the mapped class, the other keys are its
     * (lower-cased) properties.
     */
    public void saveorUpdate(XMLData data) throws Exception {
        String className = (String) data.get("table_name");
        Object entity = Class.forName(className).newInstance();
        for (Iterator it = data.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            if ("table_name".equals(name) || entry.getValue() == null) {
                continue;
            }
            BeanUtils.setProperty(entity, name, entry.getValue());
        }
        getHibernateTemplate().saveOrUpdate(entity);
    }

    /** A session of this DAO's session factory (the transaction's one when a transaction runs). */
    public Session getSession() {
        return SessionFactoryUtils.getSession(getSessionFactory(), true);
    }

    /** Gives back a session got from this DAO; closed unless a transaction holds it. */
    public void closeSession(Session session) {
        SessionFactoryUtils.releaseSession(session, getSessionFactory());
    }

    protected void bind(PreparedStatement ps, Object[] params) throws SQLException {
        if (params == null) {
            return;
        }
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
    }

    /**
     * One row as XMLData: numbers as plain decimal strings (null as "0"), the rest as strings; a label the
     * query repeats (a.*, then a joined value under a column name of a) gives its first non-null value.
     */
    protected XMLData toXMLData(ResultSet rs) throws SQLException {
        XMLData data = new XMLData();
        ResultSetMetaData meta = rs.getMetaData();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            String name = meta.getColumnLabel(i).toLowerCase();
            if (name.startsWith("next value for ")) {
                name = "nextval"; // H2 labels seq.nextval with the expression; Oracle calls it nextval
            }
            if (data.get(name) != null) {
                continue; // of a repeated label the first value is kept, unless it is null
            }
            int type = meta.getColumnType(i);
            String value;
            if (type == Types.NUMERIC || type == Types.DECIMAL) {
                BigDecimal number = rs.getBigDecimal(i);
                value = number == null ? "0" : number.toPlainString();
            } else {
                value = rs.getString(i);
            }
            data.put(name, value);
        }
        return data;
    }
}
