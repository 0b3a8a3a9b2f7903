package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Service contract for pay agent clear-back (回划) and the notices generated from vouchers.
 */
public interface IPayAgentBusiness {
	/**
	 * 当前用户、单据号、回划金额
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param billNo
	 *            单据号
	 * @param totalAgentMoney
	 *            回划金额
	 * @return
	 */
	public Map findPayVoucher(CurrentUser currentUser, String billNo,
			BigDecimal totalAgentMoney);

	/**
	 * 当前用户、单据号、回划金额、check_no
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param billNo
	 *            单据号
	 * @param totalAgentMoney
	 *            回划金额
	 * @param checkNo
	 * @return
	 */
	public Map findPayVoucherWithCheck(CurrentUser currentUser, String billNo,
			BigDecimal totalAgentMoney, String checkNo);

	/**
	 * 确认支付回划
	 * 
	 * @param currentUser
	 *            当前用户
	 * @return
	 */
	public boolean doConfirmPayVoucher(CurrentUser currentUser,
			PayVoucherBillDTO updatePayVoucherDTO, String nodeIds);

	/**
	 * 支付回划
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param wo
	 * @param page
	 * @return
	 */
	public List loadConfirmedPayVoucher(CurrentUser currentUser,
			WhereObject wo, FPaginationDTO page);

	/**
	 * Count that pairs with loadConfirmedPayVoucher.
	 */
	public int loadConfirmedPayVoucherCount(CurrentUser currentUser,
			WhereObject wo);

	/**
	 * 常规
	 * 
	 * @param currentUser
	 * @param wo
	 * @param page
	 * @return
	 */
	public List loadPayVoucherNoWf(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * 支持回划制单
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param wo
	 *            条件过滤
	 * @param page
	 * @return
	 */
	public List loadAgentBillReturn(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * Count that pairs with loadAgentBillReturn.
	 */
	public int loadAgentBillReturnCount(CurrentUser currentUser, WhereObject wo);

	/**
	 * 常规确认支付回划
	 * 
	 * @param resList
	 *            //支付凭证表DTO的List
	 * @param currentUser
	 * @return
	 */
	public boolean doConfirmAgentBillReturn(CurrentUser currentUser,
			List resList);

	/**
	 * 执行已付款通知
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param wo
	 *            条件过滤
	 * @param page
	 * @return
	 */
	public List loadWillCreatePayedNotice(CurrentUser currentUser,
			WhereObject wo, FPaginationDTO page);

	/**
	 * Count that pairs with loadWillCreatePayedNotice.
	 */
	public int loadWillCreatePayedNoticeCount(CurrentUser currentUser,
			WhereObject wo);

	/**
	 * 已付款通知生成
	 * 
	 * @param resList
	 *            支付凭证表DTO的List
	 * @param currentUser
	 * @return
	 */
	public boolean doCreatePayedNotice(CurrentUser currentUser, List resList);

	/**
	 * 可生成日支出通知单 财政
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param wo
	 *            条件过滤
	 * @param page
	 * @return
	 */
	public List loadWillCreatePayDayReport(CurrentUser currentUser,
			WhereObject wo, FPaginationDTO page);

	/**
	 * Count that pairs with loadWillCreatePayDayReport.
	 */
	public int loadWillCreatePayDayReportCount(CurrentUser currentUser,
			WhereObject wo);

	/**
	 * 由支付凭证生成日支出通知单
	 * 
	 * @param resList
	 * @return
	 */
	public boolean doCreatePayDayReport(CurrentUser currentUser, List resList);

	/**
	 * 支付回划就行单据汇总
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doCreateAgentBill(List resList, CurrentUser currentUser);

	/**
	 * 打印财政支持回划
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doPrintPayAgentBill(List resList, CurrentUser currentUser);

	/**
	 * 取消打印财政支持回划
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelPrintPayAgentBill(List resList,
			CurrentUser currentUser);

	/**
	 * Updates the given vouchers and returns no status, so failures can only surface as
	 * exceptions.
	 */
	public void modifyPayVoucher(List resList);
}
