package com.milatec.pay.centerpay.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.testsupport.TestDatabase;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

/** The plan calls (PNBPlan through the pay business, PayCarryForwardBusinessImpl) on the seeded plan rows (db/40-plan.sql). */
public class PNBPlanTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void doUpdateBillMarksThePlanClearBillExported() throws Exception {
        CurrentUser user = new CurrentUser();
        user.setUserId("U001");
        List ids = new ArrayList();
        Map id = new HashMap();
        id.put("id", "PLCB-0001");
        ids.add(id);

        assertTrue(BusinessFactory.getPayNormalBusiness().doUpdateBill("plan_clear_bill", ids, user));

        assertEquals(Arrays.asList(new String[] { "1/U001" }), TestDatabase.column(
                "select clear_exp_flag || '/' || clear_exp_user from plan_clear_bill where id = ?", new Object[] { "PLCB-0001" }));
    }

    @Test
    public void carryForwardStoresTheExportDateOfThePlanClearBill() throws Exception {
        GeneralDAO dao = (GeneralDAO) SessionUtil.getServerBean("generalDAO");
        List rows = dao.findBySql("select * from plan_clear_bill where id = ?", new Object[] { "PLCB-0001" });
        ((XMLData) rows.get(0)).put("export_date", "2026-12-12");

        BusinessFactory.getPayCarryForwardBusiness().doBatchUpdateExport_Date(rows);

        assertEquals(Arrays.asList(new String[] { "2026-12-12" }), TestDatabase.column(
                "select export_date from plan_clear_bill where id = ?", new Object[] { "PLCB-0001" }));
    }
}
