/*
 * Declares the business operations behind the income-pay screens: loading and counting income
 * vouchers and their bills, the voucher actions (insert, check, cancel check, send back, blank
 * out, delete, print), and loading and saving income balance rows chosen by an int flag. Most load
 * methods take the CurrentUser, a WhereObject filter and, when paged, an FPaginationDTO. The count
 * methods take the same kind of filter, so a caller can size its page roller. Action methods take
 * raw Lists and return a boolean or a String.
 */
package com.milatec.pay.incomepay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.common.bean.PayIncomeParam;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public abstract interface IPayIncomeBusiness
{
  public abstract List loadPayIncomeVoucher(CurrentUser currentUser, WhereObject whereObj, String curState, FPaginationDTO pageSet);

  /**
   * Takes the same user, filter and state as loadPayIncomeVoucher but no page setting, and returns
   * a row count.
   */
  public abstract int loadPayIncomeVoucherCount(CurrentUser currentUser, WhereObject whereObj, String curState);

  /**
   * Unlike loadPayIncomeVoucherCount, this takes a page setting and no state argument.
   */
  public abstract int loadPayIncomeVoucherCountNoWf(CurrentUser currentUser, WhereObject whereObj, FPaginationDTO pageSet);

  public abstract List loadPayIncomeVoucherDetail1(String hql, boolean flag);

  public abstract List loadPayIncomeVoucherDetailInfo();

  public abstract List loadDataBySql(CurrentUser currentUser, String sql);

  /**
   * The hasWf switch picks between the workflow and non-workflow forms of the query.
   */
  public abstract List loadPayReqByValueSet(CurrentUser user, WhereObject whereObj, String curState, FPaginationDTO pageSet, boolean hasWf);

  public abstract List loadPayIncomeVoucherBill(CurrentUser user, WhereObject whereObj, String curState, FPaginationDTO pageSetDTO);

  public abstract List loadPayIncomeVoucherBillAsDetail(CurrentUser user, WhereObject whereObj, FPaginationDTO pageSetDTO);

  /**
   * PANormalIncomePayInputPanel.loadRowsCount calls this with its query panel's filter and current
   * state.
   */
  public abstract int loadPayIncomeVoucherBillCount(CurrentUser user, WhereObject whereObj, String curState);

  public abstract int loadPayIncomeVoucherBillCountNoWf(CurrentUser user, WhereObject whereObj, String curState);

  public abstract boolean insertPayIncomeVoucher(List payReqs, CurrentUser user);

  public abstract String doCheckPayIncomeVoucher(List payIncomeVoucherVO, String message, CurrentUser user);

  public abstract String doCheckPayIncomeVoucherBill(List payIncomeVoucherBillVo, String message, CurrentUser user);

  public abstract boolean doCancelCheckPayIncomeVoucherBill(List payIncomeVoucherBillVo, String message, CurrentUser user);

  public abstract boolean doSendbackPayIncomeVoucher(List payIncomeVoucherVo, String message, CurrentUser user);

  public abstract boolean doPrintPayIncomeVoucherBill(List payIncomeVoucherBillVo, CurrentUser user, int no, int printCount);

  public abstract boolean deletePayIncomeVoucher(List payReqs, CurrentUser user);

  public abstract boolean doBlankoutPayIncomeVoucher(List payReqs, CurrentUser user);

  public abstract boolean doCancelCheckPayIncomeVoucher(List payReqs, String message, CurrentUser user);

  public abstract boolean modifyPayReq(List payIncomeVoucherVo, List payIncomeVoucherBillVo, CurrentUser user);

  /**
   * Returns a WhereObject rather than a result list, from a filter, a state and a workflow switch.
   */
  public abstract WhereObject figureLoadPayIncomeSql(CurrentUser user, WhereObject whereObj, String curState, boolean hasWf);

  public abstract List loadPayIncomeVoucherNoWf(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

  public abstract boolean doCancelPrintPayIncomeVoucherBill(List bills, CurrentUser user, int printNumber);

  /**
   * Year, month, integration code and set id arrive as separate strings, with an int loadFlag.
   */
  public abstract List loadPayTransferIncomeBalance(CurrentUser user, String strB_year, String strB_month, String str_integration_code, String str_st_id, int loadFlag);

  public abstract List loadPAIncomeBalanceByFlag(WhereObject whereObj, FPaginationDTO pageSet, int loadFlag);

  /**
   * PAIncomeBalanceInputPanel.loadRowsCount passes only its flag (1 or 2) here, with no filter.
   */
  public abstract int loadPAIncomeBalIntByFlag(int flag);

  /**
   * Saves every changed balance row collected by the balance panel; flag is that panel's flag.
   */
  public abstract boolean saveOrUpdateBalance(List vos, int flag);

  /**
   * Declared to throw Exception, like updateBalance, so callers must handle or declare it.
   */
  public abstract Object saveBalance(Object item, PayIncomeParam param)
    throws Exception;

  public abstract Object updateBalance(Object item, PayIncomeParam param)
    throws Exception;

  public abstract List loadPAIncomeBalance(WhereObject whereObj);

  public abstract void deleteBalance(Object item);

  public abstract boolean doCreateCollectedBillbyVoucher(List vouchers, CurrentUser user);

  public abstract List getDefaultAccount(WhereObject whereObj);
}
