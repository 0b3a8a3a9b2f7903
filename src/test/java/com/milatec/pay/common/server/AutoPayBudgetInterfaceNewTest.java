package com.milatec.pay.common.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The switched budget interface job: autoPayBudget "0" (as seeded) keeps it from running, "1" lets it run. */
public class AutoPayBudgetInterfaceNewTest {

    private static final String HANDED = "select voucher_no from pay_budget_interface where voucher_id = ?";

    @Test
    public void runsOnlyWhenSwitchedOn() throws Exception {
        TestDatabase.prepare();
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        Object[] voucher = { TestDatabase.column("select id from pay_voucher where is_valid = 1 and pay_date is not null"
                + " order by id", null).get(0) };
        dao.executeBySql("delete from pay_budget_interface where voucher_id = ?", voucher);
        AutoPayBudgetInterfaceNew job = new AutoPayBudgetInterfaceNew();
        job.setGeneralDAO(dao);
        job.setCurrentYear("2026");

        SessionUtil.getContext().remove("autoPayBudget");
        job.executeInternal(null);
        assertEquals("switched off, nothing is handed on", 0, TestDatabase.column(HANDED, voucher).size());

        dao.executeBySql("update pay_default_configure set value = '1' where key = 'autoPayBudget'", null);
        SessionUtil.getContext().remove("autoPayBudget");
        try {
            job.executeInternal(null);
        } finally {
            dao.executeBySql("update pay_default_configure set value = '0' where key = 'autoPayBudget'", null);
            SessionUtil.getContext().remove("autoPayBudget");
        }
        assertEquals("switched on, the paid voucher is handed on", 1, TestDatabase.column(HANDED, voucher).size());
    }
}
