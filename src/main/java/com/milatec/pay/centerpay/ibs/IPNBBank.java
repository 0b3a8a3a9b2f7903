/*
 * Declares bank-side voucher and receipt operations, with no state of its own. Most methods take a
 * list of vouchers, bills or interface records plus the acting CurrentUser. Many also take an
 * exchangeMode string. Results come back as boolean flags, lists, counts or a PageListBean. Query
 * methods pair a WhereObject with an optional FPaginationDTO, and each count method sits beside a
 * loader with matching where and exchangeMode parameters.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

public interface IPNBBank {

    /**
     * 
     * <p>
     * describtion:判断日期的输入的合法性
     * </p>
     * 
     * @method dateJudge
     * @param strYearMonth
     * @return
     */
    public boolean dateJudge(String strYearMonth);

	/**
	 * The only method here whose throws clause names CenterPayException; the rest declare no
	 * exceptions.
	 */
	public boolean deletePayBillInterface(String type, List list) throws CenterPayException;

	/**
	 * The caller supplies the IPayNormalBusiness instance to use. With a void return, outcomes can
	 * only show as side effects or exceptions.
	 */
	public void doAutoRegister(CurrentUser user, IPayNormalBusiness payBillTransfer);

	public boolean doCommonImportXML(String xmlString, CurrentUser user);

	/**
	 * Each ExistedDetail save takes an exchangeMode string and returns a boolean, while its
	 * existVoucher counterpart returns a List. The Acc and Daily existVoucher variants also take
	 * an applyToAll flag.
	 */
	public boolean doSaveAccReceiptBill_ExistedDetail(List receiptBillInterfaceList, CurrentUser user, String exchangeMode);

	public List doSaveAccReceiptBill_existVoucher(List receiptBillList, CurrentUser user, boolean applyToAll);

	public boolean doSaveAgentReceiptBill_ExistedDetail(List receiptBillInterfaceList, CurrentUser user, String exchangeMode);

	public List doSaveAgentReceiptBill_existVoucher(List vouchers, CurrentUser user);

	public List doSaveRefundAgentReceiptBill_existVoucher(List vouchers, CurrentUser user);

	public boolean doSaveDailyReceiptBill_ExistedDetail(List receiptBillInterfaceList, CurrentUser user, String exchangeMode);

	public List doSaveDailyReceiptBill_existVoucher(List billArray, CurrentUser user, boolean applyToAll);

	public boolean doSavePayVoucherBill(List payVoucherList, CurrentUser user);

	public boolean doSaveRealReceipt_ExistedBillDetail(List receiptBillInterfaceList, CurrentUser user);

	public boolean doSaveReceiptBill_ExistedBillDetail(List receiptBillInterfaceList, CurrentUser user);

	public boolean doSaveRefundAgentBill_Exchange(List payVoucherList, CurrentUser user, String exchangeMode);

	/**
	 * Overloaded with doSaveRefundAgentBill_salary below. This one takes exchangeMode and returns
	 * a boolean; the other drops exchangeMode and returns a List, so the argument list picks the
	 * version.
	 */
	public boolean doSaveRefundAgentBill_salary(List payVoucherList, XMLData returnXmlData, CurrentUser user, String exchangeMode);

	public List doSaveVouReceipt_comsionAndVoucher(List dpvXmlList, CurrentUser user);

	public boolean doSaveWithoutBillAndDetail(List receiptBillInterfaceList, CurrentUser user);

	public boolean doUpdateCallBackState(String idType, String id, String state, String exchangeMode);

	public void doUpdatePayBillInterfaceState(CurrentUser user, List billArray, String state);

	/**
	 * Returns an int count beside the paged loaders that take the same user, where and
	 * exchangeMode.
	 */
	public int loadPayBillInterfaceCount(CurrentUser user, WhereObject where, String exchangeMode);

	public PageListBean loadPayConsign(CurrentUser user, WhereObject where, FPaginationDTO pageSet);

	/**
	 * Unlike loadPayVoucherReceiptBill, this and the two receipt-detail loaders take no
	 * CurrentUser.
	 */
	public List loadPayVoucherInterfaceData(WhereObject where, FPaginationDTO pageSet, String exchangeMode);

	public List loadPayVoucherReceiptBill(CurrentUser user, WhereObject where, FPaginationDTO pageSet, String exchangeMode);

	public List loadPayVoucherReceiptDetailDTO(WhereObject where, FPaginationDTO pageSet, String exchangeMode);

	public int loadPayVoucherReceiptBillCount(CurrentUser user, WhereObject where, String exchangeMode);

	public List loadPayVoucherReceiptDetail(WhereObject where, FPaginationDTO pageSet, String exchangeMode);

	public boolean returnEnVoucherReceipt(List errorRecord, CurrentUser user);

	/**
	 * Takes an XMLData beside the error records, which returnEnVoucherReceipt does not.
	 */
	public boolean returnSalaryVoucherReceipt(List errorRecord, XMLData returnXmlData, CurrentUser user);

    /**
     * 
     * <p>
     * describtion:设置网上支付的信息
     * </p>
     * 
     * @method setPayConsign
     * @param payVoucherArray 凭证信息List
     * @param user
     * @param packageType 支付请求封装的形式：
     *            PayRequestConstant.PAY_REQUEST_MULTILIST,PayRequestConstant.PAY_REQUEST_STR
     * @return
     */
    public String setPayConsign(List payVoucherArray, CurrentUser user, String packageType);

	/**
	 * Declared without public, but interface methods are public anyway, so it is as visible as the
	 * rest.
	 */
	boolean doSaveRealBillRefundReceipt(List payVoucherList, CurrentUser user);

	List withdrawReceipt_voucherBill(List billArray, CurrentUser user);
	
	public List doSaveRefundReceiptVoucherBill_existVoucher(List list, CurrentUser user);

	public List doSaveRefundAgentBill_salary(List vouchers, XMLData salary, CurrentUser user);
	
}
