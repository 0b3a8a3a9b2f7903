/* Stand-in for the platform's parameter service (outside code, not served by any registry). */
package com.milatec.pf.util.paramanage;

import java.util.List;

import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

/** Reads parameters from sys_userpara (chr_code -> chr_value). */
public class ParaManageImpl implements IParaManage {

    private GeneralDAO generalDAO;

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public String getPara(String code, String defaultValue) {
        List rows = generalDAO.findBySql("select chr_value from sys_userpara where chr_code = ?",
                new Object[] { code });
        if (rows.isEmpty()) {
            return defaultValue;
        }
        String value = (String) ((XMLData) rows.get(0)).get("chr_value");
        return value == null ? defaultValue : value;
    }
}
