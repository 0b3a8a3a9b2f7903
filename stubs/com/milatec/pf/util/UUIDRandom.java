/* Stand-in for the platform's UUIDRandom (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.util.List;
import java.util.UUID;

import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** Ids: random UUIDs, and numbers from database sequences. */
public class UUIDRandom {

    /** A new id in braces, upper case: {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}. */
    public static String generate() {
        return "{" + UUID.randomUUID().toString().toUpperCase() + "}";
    }

    /** A new id made on the server side. */
    public static String generateServer() {
        return generate();
    }

    /** The next value of the named database sequence. */
    public static String generateNumberBySeqServer(String sequenceName) {
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        List rows = dao.findBySql("select " + sequenceName + ".nextval as id from dual");
        return (String) ((XMLData) rows.get(0)).get("id");
    }
}
