package com.milatec.pay.centerpay.bs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.testsupport.TestDatabase;

/**
 * The budget balance a pay voucher draws on (gl_balance SUM0002 of CCID0002), as the pay business books it through
 * the GL voucher service: on input (the input dialog's insertPayReq) and when the paying bank is changed (modifyBap,
 * the account dialogs). A refused voucher leaves the balance, the vouchers and the workflow as they were.
 */
public class PayVoucherBalanceTest {

    private static IPayNormalBusiness business;

    @BeforeClass
    public static void database() {
        PayVoucherWorkFlowTest.database(); // its helpers below use its business
        business = BusinessFactory.getPayNormalBusiness();
    }

    @Test
    public void aVoucherOverTheMoneyLeftIsRefusedAndTheMoneyLeftIsAccepted() throws Exception {
        String used = PayVoucherWorkFlowTest.useMoney("SUM0002");
        BigDecimal left = new BigDecimal((String) TestDatabase.column(
                "select avi_money - minus_money - use_money from gl_balance where sum_id = 'SUM0002'", null).get(0));
        List vouchers = TestDatabase.column("select count(*) from pay_voucher", null);
        List tasks = TestDatabase.column("select count(*) from sys_wf_current_tasks", null);
        try {
            PayVoucherWorkFlowTest.inputVoucher(left.add(new BigDecimal("0.01")).toPlainString());
            fail("a voucher over the money left is refused");
        } catch (WorkFlowException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("额度不足") >= 0);
        }
        assertEquals(used, PayVoucherWorkFlowTest.useMoney("SUM0002"));
        assertEquals(vouchers, TestDatabase.column("select count(*) from pay_voucher", null));
        assertEquals(tasks, TestDatabase.column("select count(*) from sys_wf_current_tasks", null));

        PayVoucherDTO all = PayVoucherWorkFlowTest.inputVoucher(left.toPlainString());
        assertEquals("[0.00]", TestDatabase.column(
                "select avi_money - minus_money - use_money from gl_balance where sum_id = 'SUM0002'", null).toString());
        List list = new ArrayList();
        list.add(PayVoucherWorkFlowTest.load(all.getId()));
        assertTrue(business.deletePayReq(list, PayVoucherWorkFlowTest.user("115500101", "DELETE", "删除")));
        assertEquals(used, PayVoucherWorkFlowTest.useMoney("SUM0002"));
    }

    @Test
    public void aBankWithNoBalanceForTheVoucherIsRefusedAndNothingChanges() throws Exception {
        String id = PayVoucherWorkFlowTest.inputVoucher("10.00").getId();
        String used = PayVoucherWorkFlowTest.useMoney("SUM0002");
        PayVoucherDTO voucher = PayVoucherWorkFlowTest.load(id);
        String ccid = voucher.getCcid();
        voucher.setPb_id("PB001");
        List list = new ArrayList();
        list.add(voucher);
        try {
            business.modifyBap(list, PayVoucherWorkFlowTest.user("115500101", "EDIT", "修改"));
            fail("the voucher's new element combination has no balance");
        } catch (BaseException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("没有可用的额度") >= 0);
        }
        assertEquals(ccid, PayVoucherWorkFlowTest.load(id).getCcid());
        assertEquals(used, PayVoucherWorkFlowTest.useMoney("SUM0002"));
        list = new ArrayList();
        list.add(PayVoucherWorkFlowTest.load(id));
        assertTrue(business.deletePayReq(list, PayVoucherWorkFlowTest.user("115500101", "DELETE", "删除")));
    }
}
