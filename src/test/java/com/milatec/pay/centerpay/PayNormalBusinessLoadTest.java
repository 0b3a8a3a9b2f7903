package com.milatec.pay.centerpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.testsupport.TestDatabase;

/** Loads pay vouchers through the business bean the program uses, on the seeded test database. */
public class PayNormalBusinessLoadTest {

    @BeforeClass
    public static void database() {
        TestDatabase.prepare();
    }

    @Test
    public void loadsTheVouchersOfABill() throws Exception {
        IPayNormalBusiness business = BusinessFactory.getPayNormalBusiness();

        // the first bill of the seed that has vouchers, found on the database itself
        List bills = TestDatabase.column("select voucher_bill_id from pay_voucher where voucher_bill_id is not null"
                + " order by voucher_bill_id", null);
        assertFalse("the seed holds vouchers on bills", bills.isEmpty());
        String billId = (String) bills.get(0);
        List expected = TestDatabase.column("select id from pay_voucher where voucher_bill_id = ? order by id",
                new Object[] { billId });

        CurrentUser user = new CurrentUser();
        user.setUserId("U001");
        user.setRoleId("R001");
        WhereObject where = new WhereObject();
        where.setAlias("t");
        where.and("voucher_bill_id", "=", "'" + billId + "'");
        List rows = business.loadPayVoucherNoWf(user, where, null);

        List ids = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            ids.add(((Map) rows.get(i)).get("id"));
        }
        Collections.sort(ids);
        assertEquals(expected, ids);
    }
}
