/*
 * Declares voucher reads by subject or bill, bill-number allocation per bookset, and voucher
 * deletion by bill ids.
 */
package com.milatec.pay.nobudgetpay.dao;

import java.util.List;

public interface IPayNoBudgetVoucherDAO {
    public List getCoaDetail(String as_id);
    public List loadPayNoBudgetVoucherByBill(String bill_id);
    public String getNextBillNo(String bookset_id);
    public List getUseableBillNo(String bookset_id);
    public boolean deletePayNoBudgetVoucher(List billIDList);
}
