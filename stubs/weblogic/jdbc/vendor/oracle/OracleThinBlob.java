/* Stand-in for WebLogic's OracleThinBlob (vendor class, not served by any registry). */
package weblogic.jdbc.vendor.oracle;

import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * The Oracle BLOB extension that WebLogic's connection pool puts on the LOBs it hands out: a
 * stream that writes into the LOB from its start.
 */
public interface OracleThinBlob extends Blob {

    OutputStream getBinaryOutputStream() throws SQLException;
}
