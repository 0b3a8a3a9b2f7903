package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * Service contract for pay vouchers (pay requests), covering entry, workflow steps, refunds,
 * queries and matching rules.
 */
public interface IPNBPayVoucher {
	/**
	 * Inserts and deletes act on lists of pay voucher DTOs as one batch per call.
	 */
	public boolean insertPayReq(List payVoucherDTOs, CurrentUser currentUser);

	/**
	 * Removes the given pay requests in one batch; the boolean reports the outcome.
	 */
	public boolean deletePayReq(List payVoucherDTOs, CurrentUser currentUser);

	/**
	 * Looks up a single pay request by its id.
	 */
	public PayVoucherDTO findPayReq(String id);

	/**
	 * Listing through the workflow; the NoWf variants below skip the workflow filter.
	 */
	public List loadPayReq(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * Same as loadPayReq, with isAllBranch choosing whether the value set covers every branch or
	 * only the user's own.
	 */
	public List loadPayReqByValueSet(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page, boolean isAllBranch);

	/**
	 * Listing without the workflow filter.
	 */
	public List loadPayReqNoWf(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * Listing without workflow, for the next step rather than the current one.
	 */
	public List loadPayReqNoWfNext(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * 退票处理
	 * 
	 * @param payDtos
	 * @param currentUser
	 * @return
	 */
	public boolean doBlankoutPayReq(List payDtos, CurrentUser currentUser);
	
	/**
	 * 深圳退款单据退票
	 * @param payDtos
	 * @param currentUser
	 * @return
	 */
	public boolean doBlankoutGovAndDLLPayReq(List payDtos, CurrentUser currentUser);

	/**
	 * Updates the check number on the given pay vouchers.
	 */
	public void updateCheckNo(List paydtos, CurrentUser currentUser);

	/**
	 * Send back and cancel send back are paired and both record the remark.
	 */
	public boolean doSendbackPayReq(List paydtos, String remark,
			CurrentUser currentUser);

	/**
	 * Reverses doSendbackPayReq for the same vouchers, with its own remark.
	 */
	public boolean doCancelSendbackPayReq(List paydtos, String remark,
			CurrentUser currentUser);

	/**
	 * Count that pairs with loadPayReq for paging.
	 */
	public int loadPayReqCount(CurrentUser currentUser, WhereObject wo,
			String orderBy);

	/**
	 * @param currentUser
	 * @param wo
	 * @param page
	 * @return
	 */
	public List loadPayVoucherNoBudget(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * Count that pairs with loadPayVoucherNoBudget.
	 */
	public int loadPayVoucherNumNoBudget(CurrentUser currentUser, WhereObject wo);

	public List loadPayVoucherStatus(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * Count that pairs with loadPayVoucherStatus.
	 */
	public int loadPayVoucherStatusCount(CurrentUser currentUser, WhereObject wo);

	/**
	 * The four old_id lookups split direct and ordinary vouchers, each in a normal and a refund
	 * form; pick the one that matches the voucher kind.
	 */
	public List loadDirectPayVoucherByOldID(String old_id);

	/**
	 * Refund form of the direct voucher lookup by old_id.
	 */
	public List loadRefundDirectPayVoucherByOldID(String old_id);

	/**
	 * Ordinary voucher lookup by old_id.
	 */
	public List loadPayVoucherByOldID(String old_id);

	/**
	 * Refund form of the ordinary voucher lookup by old_id.
	 */
	public List loadRefundPayVoucherByOldID(String old_id);

	/**
	 * 否决单据
	 * 
	 * @param payDtos
	 * @param currentUser
	 * @return
	 */
	public boolean deleteGovAndPMPayReq(List payDtos, CurrentUser currentUser);

	/**
	 * 支付变更
	 */
	public boolean modifyPayReq(List payVoucherDTOs, List budgetDTOs,
			CurrentUser currentUser);

	/**
	 * 根据单据号合并查询支付单
	 * 
	 * @param currentUser
	 * @param wo
	 * @param orderBy
	 * @param page
	 * @param totalNum
	 * @return
	 */
	public List loadPaySumReq(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page, int totalNum);

	/**
	 * 根据 Ctrl_record_id 查询可开空单数量
	 * 
	 * @param ctrlRecordId
	 * @return
	 */
	public String loadCanUseMoneyOfNoBudget(String ctrlRecordId);

	/**
	 * 将当前修改后的支付单信息的回划金额信息和查找到的原支付单回划的金额加在一起计算 如果在输出中回划成功，则更新支付单主表中的回划金额
	 * 
	 * @param ctrlRecordId
	 * @return
	 */
	public String loadRefundMoneyWithBSI(FCtrlRecordDTO ctrlRecordId);

	/**
	 * 根据checkNo返回可选直接支付单合集
	 * 
	 * @param checkNo
	 * @return
	 */
	public List loadContractByPayVoucher(XMLData checkNo);

	/**
	 * 保存直接支付退款单
	 * 
	 * @param payDtos
	 * @param currentUser
	 * @return
	 */
	public boolean insertRefundRealPayReq(List payDtos,
			CurrentUser currentUser);

	/**
	 * 退款单查询
	 * 
	 * @param currentUser
	 * @param wo
	 * @param orderBy
	 * @param page
	 * @return
	 */
	public List loadPayCashClear(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * 直接付款资金划款使用情况明细查询
	 * 
	 * @param currentUser
	 * @param wo
	 * @param orderBy
	 * @param page
	 * @return
	 */
	public PageListBean loadPayCashBalance(CurrentUser currentUser,
			WhereObject wo, String orderBy, FPaginationDTO page);

	/**
	 * 资金划款往来信息查询
	 * 
	 * @param currentUser
	 * @param wo
	 * @param orderBy
	 * @param page
	 * @return
	 */
	public List loadPayCashClearBalance(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * 保存退款单确认信息回中心端
	 * 
	 * @param payCashClearVoucherList
	 * @param currentUser
	 * @return
	 */
	public boolean insertPayCashClearVoucher(List payCashClearVoucherList,
			CurrentUser currentUser);

	/**
	 * 资金划款单确认信息回中心端
	 * 
	 * @param payCashClearVoucherList
	 * @param currentUser
	 * @return
	 */
	public boolean modifyPayCashClearVoucher(List payCashClearVoucherList,
			CurrentUser currentUser);

	/**
	 * Checks refund clearing vouchers against checkNo and returns a String result rather than a
	 * boolean.
	 */
	public String doCheckPayCashClearVoucher(List payCashClearVoucherList,
			String checkNo, CurrentUser currentUser);

	/**
	 * 退款单否决
	 * 
	 * @param payCashClearVoucherList
	 * @param currentUser
	 * @return
	 */
	public boolean deletePayCashClearVoucher(List payCashClearVoucherList,
			CurrentUser currentUser);

	/**
	 * 退款单退回
	 * 
	 * @param payCashClearVoucherList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public boolean doSendbackPayCashClear(List payCashClearVoucherList,
			String remark, CurrentUser currentUser);

	/**
	 * 退款单收回
	 * 
	 * @param payCashClearVoucherList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelCheckPayCashClear(List payCashClearVoucherList,
			String remark, CurrentUser currentUser, boolean dealStateChange);

	/**
	 * 退款单收回退回
	 * 
	 * @param payCashClearVoucherList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelBackPayCashClear(List payCashClearVoucherList,
			String remark, CurrentUser currentUser);

	/**
	 * 退款单审核，完成状态
	 * 
	 * @param payCashClearVoucherList
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public String doCheckFinalPayCashClearVoucher(List payCashClearVoucherList,
			String remark, CurrentUser currentUser);

	/**
	 * 常规
	 * 
	 * @param rightCode
	 * @return
	 */
	public List getGpbranByRight(String rightCode);

	/**
	 * Batch update of the given vouchers, paired with modifyBap.
	 */
	public boolean modifyBac(List payVoucherDTOs, CurrentUser currentUser);

	/**
	 * Batch update of the given vouchers, paired with modifyBac.
	 */
	public boolean modifyBap(List payVoucherDTOs, CurrentUser currentUser);

	/**
	 * 批量录入
	 * 
	 * @param payDtos
	 * @param currentUser
	 * @param gatherId
	 * @return
	 */
	public boolean insertBatchPayReq(List payDtos, CurrentUser currentUser,
			String gatherId);

	// -----------------------------------------------------------------授权支付
	/**
	 * 修改核对信息
	 * 
	 * @param resList
	 * @param menthodList
	 * @param reBillDto
	 * @param currentUser
	 * @return
	 */
	public PayVoucherBillDTO modifyPayReqAndBill(List resList,
			List menthodList, PayVoucherBillDTO reBillDto,
			CurrentUser currentUser);

	/**
	 * 授权支付财政返回录入接口数据
	 * 
	 * @param reBillDto
	 * @param stayInfo
	 * @param currentUser
	 * @return
	 */
	public boolean insertRealBudgetSetData(XMLData reBillDto, XMLData stayInfo,
			CurrentUser currentUser);

	/**
	 * Inserts a single voucher together with its related resList.
	 */
	public boolean insertGovAndPMPayReq(PayVoucherDTO payVoucherDto,
			CurrentUser currentUser, List resList);

	/**
	 * Updates a voucher; the old DTO is passed alongside the new one, so callers must supply both.
	 */
	public boolean modifyGovAndPMPayReq(PayVoucherDTO payVoucherDto,
			PayVoucherDTO oldPayVoucherDto, CurrentUser currentUser,
			List resList);

	/**
	 * 授权支付修改
	 * 
	 * @param payVoucherDTOs
	 * @param budgetDTOs
	 * @param currentUser
	 * @return
	 */
	public boolean modifyRealPayVoucherBill(List payVoucherDTOs,
			List budgetDTOs, CurrentUser currentUser);

	/**
	 * 冲销调整科目
	 * 
	 * @param payVoucherDTOs
	 * @param currentUser
	 * @return
	 * @throws CenterPayException
	 */
	public boolean realSubjectAdjust(List payVoucherDTOs,
			CurrentUser currentUser) throws CenterPayException;

	/**
	 * 检查--标志功能
	 * 
	 * @param payVoucherDTOs
	 * @param remark
	 * @param currentUser
	 * @return
	 */
	public String doCheckPayReq(List payVoucherDTOs, String remark,
			CurrentUser currentUser);

	/**
	 * Reverses doCheckPayReq for the same vouchers.
	 */
	public boolean doCancelCheckPayReq(List payVoucherDTOs, String remark,
			CurrentUser currentUser);

	// -----------------------------------------------------------------深圳

	/**
	 * 深圳直接支付审核
	 * 
	 * @param payVoucherDTOs
	 * @return
	 */
	public String doSzRealPayRaqCheck(List payVoucherDTOs, String remark,
			CurrentUser currentUser);

	/**
	 * 修改授权退款单
	 * 
	 * @param payVoucherDTOs
	 * @param budgetBillDtos
	 * @param currentUser
	 * @return
	 */
	public boolean modifyRefundPayVoucher(List payVoucherDTOs,
			List budgetBillDtos, CurrentUser currentUser);

	/**
	 * 根据往来表的ID查找往来数据
	 * 
	 * @param voucherNo
	 * @param billNo
	 * @return
	 */
	public List getPayEnVoucherByVoucherNO(String voucherNo, String billNo);

	/**
	 * 根据单据ID 找到所有往来数据
	 * 
	 * @param billNo
	 * @return
	 */
	public List getPayVoucherByBillNO(String billNo, String budgetYear,
			String stayType, CurrentUser currentUser);

	/**
	 * Paged form of getPayVoucherByBillNO; loadPayVoucherByBillNONewCount gives its total.
	 */
	public List getPayVoucherByBillNONew(String billNo, String budgetYear,
			String stayType, CurrentUser currentUser, FPaginationDTO page);

	// 查询往来数据条数
	public int loadPayVoucherByBillNONewCount(String billNo, String budgetYear,
			String stayType, CurrentUser currentUser);

	/**
	 * General voucher listing, paired with loadPayVoucherCount.
	 */
	public List loadPayVoucher(CurrentUser currentUser, WhereObject wo,
			String orderBy, FPaginationDTO page);

	/**
	 * 
	 * @param currentUser
	 * @param wo
	 * @param orderBy
	 * @return
	 */
	public int loadPayVoucherCount(CurrentUser currentUser, WhereObject wo,
			String orderBy);

	/**
	 * Count without workflow; it takes a page object instead of orderBy.
	 */
	public int loadPayVoucherCountNoWf(CurrentUser currentUser, WhereObject wo,
			FPaginationDTO page);

	/**
	 * @param resBudgets
	 * @param doList
	 * @param currentUser
	 * @return
	 */
	public boolean insertVoucherAndBillofAdjustSubject(List resBudgets,
			List doList, CurrentUser currentUser);

	/**
	 * Identifies the voucher being voided and the one being registered by their voucher numbers.
	 */
	public boolean doAdmitPayEnVoucherByString(String voidVoucherNo,
			String regVoucherNo, CurrentUser currentUser, String voidRemark);

	/**
	 * @return
	 */
	public List loadPayVoucherDetailInfo();

	/**
	 * @param ysbmbh
	 * @param data
	 * @return
	 */
	public String loadBillTypeServices(String ysbmbh, XMLData data);

	/**
	 * 直接支付详细信息查询
	 * 
	 * @param ysbmbh
	 * @param isDetailQuery
	 * @return
	 */
	public List loadPayVoucherDetail1(String ysbmbh, boolean isDetailQuery);

	/**
	 * Updates payee data carried in the XMLData.
	 */
	public boolean doModifyPayee(XMLData xmlData);

	/**
	 * Resolves element names for the given target codes; it may throw.
	 */
	public String getMatchingRuleEleName(String[] toCodes) throws Exception;

	/**
	 * 根据区划代码 、 业务模块 加载要素树
	 */
	public List getEleData(String busiCode) throws Exception;

	/**
	 * 取出所有当前使用的 表名、ZBLB值
	 */
	public List getCurrentUsingCode() throws Exception;

	/**
	 * 取得对照信息
	 */
	public List getMatchingRule() throws Exception;

	/**
	 * 取出所有当前要素
	 */
	public String getCurrentUsingElement() throws Exception;

	/**
	 * 保存对照信息
	 */
	public void saveMatchingRule(List deleteToMap, XMLData saveToMap)
			throws Exception;

	/**
	 * 保存时的删除对照信息
	 */
	public void deleteMatchingRule(List deleteToMap) throws Exception;

}
