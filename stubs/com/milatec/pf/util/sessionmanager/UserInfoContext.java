/* Stand-in for the platform's user context of SessionUtil (outside code, not served by any registry). */
package com.milatec.pf.util.sessionmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's context: a map of attributes (user_id, user_code, user_name, role_id,
 * set_year, rg_code, org_code, org_type, belong_org, belong_type, user_sys_id, ...).
 */
public class UserInfoContext {

    private final Map context = new HashMap();

    public Object getAttribute(String name) {
        return context.get(name);
    }

    public void setAttribute(String name, Object value) {
        context.put(name, value);
    }

    /** The attribute map itself. */
    public Map getContext() {
        return context;
    }

    public String getUserID() {
        return asString(context.get("user_id"));
    }

    public String getRoleID() {
        return asString(context.get("role_id"));
    }

    public String getSetID() {
        return asString(context.get("set_id"));
    }

    public String getSetYear() {
        return asString(context.get("set_year"));
    }

    public void setSetYear(String setYear) {
        context.put("set_year", setYear);
    }

    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
