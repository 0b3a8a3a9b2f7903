/* Stand-in for the platform's IDataRight (outside code, not served by any registry). */
package com.milatec.pf.rule.interfaces;

import com.milatec.pf.rule.dto.FRightSqlDTO;
import com.milatec.pf.util.XMLData;

/**
 * Data rights: the rules (sys_rule with their element values in sys_rule_detail) given to a
 * user's roles (sys_user_role_rule), as SQL conditions on the bills' rcid (the right combination
 * of a bill, kept in sys_rule_rcid) or on their en_id.
 */
public interface IDataRight {

    /** The rcid of the values (en_id): an existing one, or a new one stored now. */
    String getRcid(XMLData data);

    /** " and ..." limiting the bills under the alias to the user's rights in the role. */
    String getSqlBusiRight(String userId, String roleId, String alias);

    /** The same condition, to join into a query, with JDBC parameters for user and role. */
    FRightSqlDTO getSqlBusiRightByJoin(String userId, String roleId, String alias);

    /** " and ..." on the alias' en_id (no rcid), for the user's rights in the role. */
    String getSqlBusiRightNoCCID(String userId, String roleId, String alias);

    /** " and ..." on the alias' en_id (no rcid), for the user's rights in all roles. */
    String getSqlBusiRightByUserNoCCID(String userId, String alias);
}
