package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * Service contract for pay voucher bills; status actions come in do/cancel pairs over lists of
 * bills.
 */
public interface IPNBPayVoucherBill {
	/**
	 * 创建支付凭证单据
	 * 
	 * @param resList
	 * @return
	 */

	public boolean doCreatePayVoucherbill(List resList,
			CurrentUser currentUser, String year);

	/**
	 * 打印支付凭证单据
	 * 
	 * @param resList
	 * @return
	 */

	public boolean doPrintPayVoucherBill(List resList, CurrentUser currentUser);

	/**
	 * 取消打印支付凭证单据
	 * 
	 * @param resList
	 * @return
	 */

	public boolean doCancelPrintPayVoucherBill(List resList,
			CurrentUser currentUser);

	/**
	 * 修改支付凭证单据
	 * 
	 * @param resList
	 * @return
	 */

	public boolean updatePayVoucherBill(List resList, CurrentUser currentUser);

	/**
	 * 确认支付凭证单据
	 * 
	 * @param resBillList
	 * @return
	 */

	public boolean doConfirmPayVoucherBill(CurrentUser currentUser,
			List resBillList, int flag, int status);

	/**
	 * 取消确认支付凭证单据
	 * 
	 * @param resBillList
	 * @return
	 */

	public boolean doCancelConfirmPayVoucherBill(List resBillList,
			CurrentUser currentUser);

	/**
	 * 退回
	 * 
	 * @return
	 */
	public boolean backPayVoucherBill(List billList, CurrentUser currentUser);

	/**
	 * 否决
	 */

	public boolean deletePayVoucherBill(List bill, CurrentUser currentUser);

	/**
	 * Marks the given bills as returned tickets (blankout).
	 */
	public boolean doBlankoutPayBill(List bill, CurrentUser currentUser);

	/**
	 * Recalls the given bills and records the remark.
	 */
	public boolean doRecallVoucherBill(List billList, CurrentUser currentUser,
			String remark);

	/**
	 * 查询自己创建单据
	 * 
	 * @param currentUser
	 * @param wo
	 * @param filter
	 * @param page
	 * @return
	 */
	public List loadDirectorPayCreatedVoucherBill(CurrentUser currentUser,
			WhereObject wo, String filter, FPaginationDTO page);

	/**
	 * Count that pairs with loadDirectorPayCreatedVoucherBill.
	 */
	public int loadDirectorPayCreatedVoucherBillCount(CurrentUser currentUser,
			WhereObject wo, String filter);

	/**
	 * 查询工作流 根据过滤条件查找单据
	 * 
	 * @param currentUser
	 *            当前登录用户
	 * @param wo
	 *            过滤条件
	 * @return
	 */
	public List loadPayVoucherBill(CurrentUser currentUser, WhereObject wo,
			String filter, FPaginationDTO page);

	/**
	 * Count for the workflow listing loadPayVoucherBill.
	 */
	public int loadPayVoucherBillCount(CurrentUser currentUser, WhereObject wo,
			String orderBy);

	/**
	 * Total count over the same condition.
	 */
	public int loadPayVoucherBillCountTotal(CurrentUser currentUser,
			WhereObject wo, String orderBy);

	/**
	 * Count without the workflow filter.
	 */
	public int loadPayVoucherBillCountNoWf(CurrentUser currentUser,
			WhereObject wo, String orderBy);

	/**
	 * 导出Excel
	 * 
	 * @param currentUser
	 * @param wo
	 *            查询条件
	 * @return
	 */
	public List loadExportPayVoucherBill(CurrentUser currentUser,
			WhereObject wo, String orderBy, FPaginationDTO page);

	/**
	 * 根据bill_id加载往来表中的数据
	 * 
	 * @param bill_id
	 * @return
	 */
	public List loadPayVoucherDetail(String bill_id);

	/**
	 * 加载该模块下所有单据数
	 * 
	 * @param currentUser
	 * @param where
	 *            查询条件
	 * @return
	 */
	public List loadNumAndMoneyBySql(CurrentUser currentUser, String where);

	/**
	 * 生成单据
	 * 
	 * @param payVoucherDtos
	 *            ：PayVoucherBillDTO或PayVoucherDTO
	 * @param dtoStyle
	 *            ：0:PayVoucherBillDTO,1:PayVoucherDTO
	 * @param billType
	 * @return
	 */
	public boolean doCreateUniteBill(List reqList, int dtoStyle,
			List payVoucherDtos, CurrentUser currentUser, String billType);

	/**
	 * 根据条件整合成批量数据类型
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param wo
	 * @param billType
	 * @return
	 */
	public boolean doSumCreatePayVoucherbill(CurrentUser currentUser,
			WhereObject wo, String billType);

	/**
	 * 根据往来单据dto（PayVoucherDTO）生成单据
	 * 
	 * @param payVoucherDtos
	 *            ：PayVoucherBillDTO或PayVoucherDTO
	 * @param billType
	 *            0. 制单 1．统一支付 2.直接支付 3．授权支付 4．资金划款 5 批量导入6集中支付
	 */
	public void doCreatePayVoucherBillBySpecialWay(List payVoucherDtos,
			List payEnBackList, String[] yearEndAdjust, CurrentUser currentUser,
			String billType) throws Exception;

	/**
	 * 授权支付单据合并
	 * 
	 * @param menthodList
	 * @param currentUser
	 * @return
	 */
	public boolean insertAccreditPayVoucherBillReq(List menthodList,
			CurrentUser currentUser);

	/**
	 * 增加调整科目
	 * 
	 * @param resBudgets
	 * @param currentUser
	 * @return
	 */
	public boolean insertPayVoucherOfAdjustSubject(List resBudgets,
			CurrentUser currentUser);

	/**
	 * 冲销调整科目
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean doBlankoutAdjustSubject(List resList,
			CurrentUser currentUser);

	/**
	 * Discards the refund bills and inserts the refunds that replace them in one call.
	 */
	public boolean doBlankoutAndInsertRefundPayVoucher(List billList,
			List payVoucherDTOs, CurrentUser currentUser);

	/**
	 * 授权支付变更细表
	 */
	public boolean modifyRealPayVoucherBill1(PayVoucherBillDTO pvbDTO,
			CurrentUser currentUser);

	/**
	 * 根据条件加载数据
	 * 
	 * @param currentUser
	 * @param wo
	 * @param page
	 * @return
	 */
	public List loadPayVoucherBillAsDetail(CurrentUser currentUser,
			WhereObject wo, FPaginationDTO page);

	/**
	 * 删除授权支付单据
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean deleteRealPayBill(List resList, CurrentUser currentUser);

	/**
	 * 深圳退款单删除
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean deleteRealMatchBill(List resList, CurrentUser currentUser);

	/**
	 * 否决授权支付退款单
	 * 
	 * @param resList
	 */

	public void delRealPayVoucherBill(List resList);

	/**
	 * 否决生成的退款凭单和往来
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean deleteRefundPayVoucher(List resList, CurrentUser currentUser);

	/**
	 * Inserts refund vouchers; insertRefundVoucherBill does the bill-level counterpart.
	 */
	public boolean insertRefundPayVoucher(List payVoucherDTOs,
			CurrentUser currentUser);

	/**
	 * Bill-level counterpart of insertRefundPayVoucher.
	 */
	public boolean insertRefundVoucherBill(List payVoucherDTOs,
			CurrentUser currentUser);

	/**
	 * 变更
	 * 
	 * @param resBillBudgets
	 * @param oldResBillBudgets
	 * @param currentUser
	 * @return
	 */
	public boolean doModifyRealPayVoucherBill(List resBillBudgets,
			List oldResBillBudgets, CurrentUser currentUser);

	/**
	 * 退回
	 * 
	 * @param bill
	 * @param currentUser
	 * @return
	 */
	public boolean doReturnPayVoucherBill(List bill, CurrentUser currentUser);

	/**
	 * 
	 * @param billList
	 * @return
	 */
	public boolean doCancelConfirmPayVoucherBillIsEnd(List billList,
			CurrentUser currentUser);

	/**
	 * 授权支付打印和否决
	 * 
	 * @param billList
	 * @return
	 */
	public boolean doPrintAccreditPayVoucherNoSum(List billList,
			CurrentUser currentUser);

	/**
	 * 检查
	 * 
	 * @param resBillList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public String doCheckRealPayVoucherBill(List resBillList, String remark,
			CurrentUser currentUser);

	/**
	 * flag selects the check mode; doCancelCheckRealVoucherBill reverses it.
	 */
	public boolean doCheckRealVoucherBill(CurrentUser currentUser,
			List resBillList, int flag);

	/**
	 * Reverses doCheckRealVoucherBill for the given bills.
	 */
	public boolean doCancelCheckRealVoucherBill(CurrentUser currentUser,
			List resBillList);

	/**
	 * Confirms returned real-pay bills; flag selects the mode.
	 */
	public boolean doConfirmRealVoucherBillReturn(CurrentUser currentUser,
			List resBillList, int flag);

	/**
	 * Confirms returned bills without a mode flag.
	 */
	public boolean doConfirmVoucherBillReturn(CurrentUser currentUser,
			List resBillList);

	/**
	 * 退票处理
	 * 
	 * @param resBillList
	 * @param currentUser
	 * @return
	 */
	public boolean doBlankRealPayVoucherBill(List resBillList,
			CurrentUser currentUser);

	/**
	 * 退票处理
	 * 
	 * @param resBillList
	 * @param currentUser
	 * @return
	 */
	public boolean desertRealPayBill(List resBillList, CurrentUser currentUser);
	
	/**
	 * 深圳退款退票功能
	 * @param resBillList
	 * @param currentUser
	 * @return
	 */
	public boolean desertGovAndDLLRealPayBill(List resBillList, CurrentUser currentUser);
	
	/**
	 * 深圳退款单退票重新提交
	 * @param resBillList
	 * @param currentUser
	 * @return
	 */
	public boolean doBlankoutGovAndDLLPayBill(List resBillList, CurrentUser currentUser);

	/**
	 * 取消检查
	 * 
	 * @param resBillList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelCheckRealPayVoucherBill(List resBillList,
			String remark, CurrentUser currentUser);

	/**
	 * Cancels the given real-pay bills and records the remark.
	 */
	public boolean doCancelRealPayVoucherBill(List resBillList,
			String remark, CurrentUser currentUser);

	/**
	 * 退回
	 * 
	 * @param resBillList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public boolean doSendBackRealPayVoucherBill(List resBillList,
			String remark, CurrentUser currentUser);

	/**
	 * 取消退回
	 * 
	 * @param resBillList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelSendBackRealPayVoucherBill(List resBillList,
			String remark, CurrentUser currentUser);

	/**
	 * 同级机构新增待确认授权支付单据
	 * 
	 * @param resList
	 * @param currentUser
	 * @return
	 */
	public boolean insertRealPayVoucherBill(List resList, CurrentUser currentUser);

	/**
	 * 查询直接支付账表 支付凭证单据
	 * 
	 * @param wo
	 * @return
	 */
	public PageListBean loadPaySalaryDetail(WhereObject wo,
			FPaginationDTO page);

	/**
	 * 深圳授权支付功能 加入退款功能
	 * 
	 * @param payVoucherDTOs
	 * @param currentUser
	 * @return
	 */
	public boolean insertRefundRealPayVoucherBill(List payVoucherDTOs,
			CurrentUser currentUser);

	// --------------------------------------------------------未识别 划款
	/**
	 * 从划款表中复制数据到支付凭证表中
	 * 
	 * @param data
	 * @param fromVoucherNo
	 * @param currentUser
	 * @return
	 */
	public boolean doSaveBill_no(XMLData data, String fromVoucherNo,
			CurrentUser currentUser);

	/**
	 * Returns the highest existing check number for the data given.
	 */
	public String getMaxCheck_no(XMLData data, CurrentUser currentUser);

	/**
	 * 根据往来信息查询支付凭证单据
	 * 
	 * @param data
	 * @param checkNo
	 * @return
	 */
	public boolean checkBill_no(XMLData data, String checkNo);

	/**
	 * Deletes salary voucher bills in one batch.
	 */
	public boolean delSalaryPayVoucherBill(List payVoucherDTOs,
			CurrentUser currentUser);

	/**
	 * Validates a check number and signals failure by throwing CenterPayException rather than
	 * returning a flag.
	 */
	public void checkCheck_no(XMLData data, String checked_no,
			CurrentUser currentUser) throws CenterPayException;
}
