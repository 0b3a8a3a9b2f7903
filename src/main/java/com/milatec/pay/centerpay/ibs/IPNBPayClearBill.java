package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

/**
 * Service contract for clear bills; every batch operation takes a raw List of bills and the acting
 * user and reports success as a boolean.
 */
public interface IPNBPayClearBill {

	/**
	 * 批量新增贷款划款单
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doCreatePayClearbill(List resList, CurrentUser currentUser);

	/**
	 * Same batch creation as doCreatePayClearbill, but the input list holds agent bills as the
	 * source rather than clear bill rows.
	 */
	public boolean doCreatePayClearbillByAgentBill(List resList,
			CurrentUser currentUser);

	/**
	 * 批量修改：主要是更新结算方式
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doUpdatePayClearBill(List resList, CurrentUser currentUser);

	/**
	 * 批量确认
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doConfirmPayClearBill(List resList, CurrentUser currentUser);

	/**
	 * 批量取消确认
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelConfirmPayClearBill(List resList,
			CurrentUser currentUser);

	/**
	 * 批量打印
	 * 
	 * @param resBillList
	 * @param currentUser
	 */
	public boolean doPrintPayClearBill(List resBillList, CurrentUser currentUser);

	/**
	 * 批量取消打印
	 * 
	 * @param resBillList
	 * @param currentUser
	 */
	public boolean doCancelPrintPayClearBill(List resBillList,
			CurrentUser currentUser);

	/**
	 * 导出Excel
	 * 
	 * @param currentUser
	 * @param wo
	 *            查询条件
	 * @return
	 */
	public List loadExportPayClearBill(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * 得到制单管理单据数量、金额
	 * 
	 * @param currentUser
	 * @param where
	 *            查询条件
	 * @return
	 */
	public List loadNumAndMoneyByPayClearBillSql(CurrentUser currentUser,
			String where, String stayType, String budgetYear);

	/**
	 * 否决
	 */

	public boolean deletePayClearBill(List bill, CurrentUser currentUser);

	/**
	 * 接口
	 * 
	 * @return
	 */
	public List loadPayClearBill(CurrentUser currentUser, WhereObject wo,
			String billType, FPaginationDTO page, boolean isSign);

	/**
	 * Counts the rows that loadPayClearBill would return for the same user, condition and bill
	 * type, so paging stays consistent with the list.
	 */
	public int loadPayClearBillCount(CurrentUser currentUser, WhereObject wo,
			String billType);

	/**
	 * Total count for the same condition and bill type; it differs from loadPayClearBillCount only
	 * in the implementation's scope.
	 */
	public int loadPayClearBillCountTotal(CurrentUser currentUser,
			WhereObject wo, String billType);

	/**
	 * 转银行接口
	 */
	public List loadBankInterfacePayClearBill(String year, String billNo,
			String startDate, FPaginationDTO page, String billType,
			boolean isModiOrDel, Object flag);
}
