/* Stand-in for the part of WebLogic's connection pool that hands out a connection's LOBs as OracleThinBlob
 * (vendor code, not served by any registry). */
package weblogic.jdbc.vendor.oracle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Wraps a JDBC connection as WebLogic's pool does: every Blob its result sets return is an
 * OracleThinBlob. Bytes written to getBinaryOutputStream() replace the LOB's content in memory; the
 * LOB is then stored with PreparedStatement.setBlob, which reads it back through getBinaryStream().
 * Everything else goes to the wrapped objects unchanged.
 */
public class OracleThinBlobSupport {

    /** The connection, wrapped. */
    public static Connection wrap(Connection connection) {
        return (Connection) wrap(connection, Connection.class);
    }

    private static Object wrap(final Object target, Class type) {
        return Proxy.newProxyInstance(OracleThinBlobSupport.class.getClassLoader(), new Class[] { type },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Object result;
                        try {
                            result = method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return wrapResult(result, method.getReturnType());
                    }
                });
    }

    private static Object wrapResult(Object result, Class type) {
        if (result == null) {
            return null;
        }
        if (type == Statement.class || type == PreparedStatement.class || type == CallableStatement.class
                || type == ResultSet.class) {
            return wrap(result, type);
        }
        if (type == Blob.class && !(result instanceof OracleThinBlob)) {
            return thinBlob((Blob) result);
        }
        return result;
    }

    private static OracleThinBlob thinBlob(final Blob blob) {
        return (OracleThinBlob) Proxy.newProxyInstance(OracleThinBlobSupport.class.getClassLoader(),
                new Class[] { OracleThinBlob.class }, new InvocationHandler() {

                    private byte[] written;

                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("getBinaryOutputStream")) {
                            return new ByteArrayOutputStream() {
                                public void close() throws IOException {
                                    super.close();
                                    written = toByteArray();
                                }
                            };
                        }
                        if (written != null && name.equals("getBinaryStream") && args == null) {
                            return new ByteArrayInputStream(written);
                        }
                        if (written != null && name.equals("length")) {
                            return new Long(written.length);
                        }
                        if (written != null && name.equals("getBytes")) {
                            int from = (int) ((Long) args[0]).longValue() - 1;
                            int length = Math.min(((Integer) args[1]).intValue(), written.length - from);
                            byte[] part = new byte[Math.max(length, 0)];
                            System.arraycopy(written, from, part, 0, part.length);
                            return part;
                        }
                        if (name.equals("equals")) {
                            return Boolean.valueOf(proxy == args[0]);
                        }
                        if (name.equals("hashCode")) {
                            return new Integer(System.identityHashCode(proxy));
                        }
                        try {
                            return method.invoke(blob, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                });
    }

    private OracleThinBlobSupport() {
    }
}
