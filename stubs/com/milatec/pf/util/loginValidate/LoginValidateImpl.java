/* Stand-in for the platform's login validation service (outside code, not served by any registry). */
package com.milatec.pf.util.loginValidate;

import java.util.List;

import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/** Checks the user code and MD5 password against sys_user (columns user_code, password). */
public class LoginValidateImpl implements ILoginValidate {

    private GeneralDAO generalDAO;

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public boolean loginValidate(String userCode, String password) {
        List rows = generalDAO.findBySql("select password from sys_user where user_code = ?",
                new Object[] { userCode });
        if (rows.isEmpty()) {
            return false;
        }
        String stored = (String) ((XMLData) rows.get(0)).get("password");
        return stored != null && stored.equalsIgnoreCase(password);
    }
}
