package com.milatec.pay.centerpay.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.testsupport.TestDatabase;

/**
 * A pay voucher along the seeded flow (input 115500101 at node N002, audit 115500102 at N003) through the pay
 * business the panels' actions call: a send back is refused where the voucher does not wait, and the lists each
 * module shows by workflow state (PNBCommon.figureLoadPayReqSql). The test inputs its own voucher and deletes it at
 * the end, so the seeded vouchers and balances stay as they are.
 */
public class PayVoucherWorkFlowTest {

    private static final String INPUT_MODULE = "115500101";

    private static final String AUDIT_MODULE = "115500102";

    private static IPayNormalBusiness business;

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
        business = BusinessFactory.getPayNormalBusiness();
    }

    @Test
    public void aVoucherIsHandledOnlyAtTheNodeItWaitsAt() throws Exception {
        String id = inputVoucher("50.00").getId();
        try {
            business.doSendbackPayReq(one(id), "退回", user(AUDIT_MODULE, "BACK", "退回"));
            fail("a voucher still at the input cannot be sent back from the audit");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("不在环节") >= 0);
        }
        try {
            business.doSendbackPayReq(one(id), "退回", user(INPUT_MODULE, "BACK", "退回"));
            fail("the first node has nothing to send back to");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("不能退回") >= 0);
        }
        assertTrue("the voucher stays at the input", listed(INPUT_MODULE, "001", id));
        delete(id);
    }

    /** Inputs a copy of the seeded voucher PV0006 (bill type 201, CCID0002) with the money, as the input dialog. */
    static PayVoucherDTO inputVoucher(String money) {
        PayVoucherDTO voucher = load("PV0006");
        voucher.setId(null);
        voucher.setVoucher_no(null);
        voucher.setVou_money(money);
        voucher.setPay_money(new BigDecimal(money));
        voucher.setInput_money(new BigDecimal(money));
        List list = new ArrayList();
        list.add(voucher);
        assertTrue(business.insertPayReq(list, user(INPUT_MODULE, "INPUT", "录入")));
        return voucher;
    }

    private static void delete(String id) {
        assertTrue(business.deletePayReq(one(id), user(INPUT_MODULE, "DELETE", "删除")));
    }

    static PayVoucherDTO load(String id) {
        WhereObject where = new WhereObject();
        where.setAlias("t");
        where.andParam("id", "=", id);
        List rows = business.loadPayVoucherNoWf(user(INPUT_MODULE, null, null), where, null);
        assertEquals(1, rows.size());
        PayVoucherDTO voucher = new PayVoucherDTO();
        voucher.copy((Map) rows.get(0));
        return voucher;
    }

    private static List one(String id) {
        List list = new ArrayList();
        list.add(load(id));
        return list;
    }

    /** Whether the module lists the voucher in the workflow state (001 waiting, 002 done, 003 sent back). */
    private static boolean listed(String module, String state, String id) {
        WhereObject where = new WhereObject();
        where.setAlias("t");
        List rows = business.loadPayVoucher(user(module, null, null), where, state, null);
        int found = 0;
        for (int i = 0; i < rows.size(); i++) {
            found += id.equals(((Map) rows.get(i)).get("id")) ? 1 : 0;
        }
        return found == 1;
    }

    static String useMoney(String sumId) throws Exception {
        return (String) TestDatabase.column("select use_money from gl_balance where sum_id = ?",
                new Object[] { sumId }).get(0);
    }

    static CurrentUser user(String module, String actionType, String operation) {
        CurrentUser user = new CurrentUser();
        user.setUserId("U001");
        user.setRoleId("R001");
        user.setSetYear(2026);
        user.setRg_code("000000");
        user.setBilltype_code("201");
        user.setModuleId(module);
        user.setActionType(actionType);
        user.setOperationName(operation);
        return user;
    }
}
