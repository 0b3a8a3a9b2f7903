package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

/**
 * Service contract for receipt bills, covering load, print, export, import and the interface data
 * built from them.
 */
public interface IPNBPayEnBill {

	/**
	 * 根据条件过滤单据 加载单据
	 * 
	 * @param currentUser
	 *            当前登录用户
	 * @param wo
	 *            过滤条件
	 * @return
	 */
	public List loadPayEnBill(CurrentUser currentUser, WhereObject wo,
			String filter, FPaginationDTO pageDTO);

	/**
	 * Batch creates receipt bills from the given list for the current user.
	 */
	public boolean doCreatePayEnBill(List bill, CurrentUser currentUser);

	/**
	 * 打印收款业务通知相关支付凭单
	 */
	public boolean doPrintPayEnBill(List bill, CurrentUser currentUser);

	/**
	 * 取消打印收款业务通知单
	 */
	public boolean doCancelPrintPayEnBill(List bill, CurrentUser currentUser);

	/**
	 * 收款业务导出Excel
	 */
	public String doExportPayEnBill(List resList, String startDate,
			String endDate);

	/**
	 * 收款往来业务导出Excel(下载)
	 */
	public String downLoadPayEnVoucher(String billNo, CurrentUser currentUser,
			String filePath);

	/**
	 * 根据条件过滤数据，加载数据
	 * 
	 * @param currentUser
	 * @param wo
	 *            过滤条件
	 * @param orderBy
	 * @return
	 */
	public int loadPayEnBillCount(CurrentUser currentUser, WhereObject wo,
			String orderBy);

	/**
	 * 收款汇总数据导入中心端
	 */
	public boolean doImportPayEnBill(CurrentUser currentUser, List voucherList,
			List billDtoList, String message);

	/**
	 * 导入时如果抛异常，删除临时表中的数据
	 * 
	 * @param billDtoList
	 * @param currentUser
	 */
	public void doDeleteImportPayEnBill(List billDtoList, CurrentUser currentUser);

	/**
	 * 直接支付额度否决凭证
	 * 
	 * @param resBillList
	 * @param currentUser
	 * @return
	 */
	public boolean doCancelPrintAccreditPayVoucherBill(List resBillList,
			CurrentUser currentUser);

	/**
	 * 收款单的往来信息
	 * @param payEnList
	 * @param billNo
	 * @return
	 */
	public List getPayEnVoucherByBill(List payEnList, String billNo);

	/**
	 * 往来信息
	 * 
	 * @param whereObject
	 * @param pageDTO
	 * @param filter
	 * @return
	 */
	public List loadPayEnVoucherInterfaceData(WhereObject whereObject,
			FPaginationDTO pageDTO, String filter);

	/**
	 * 根据收款单ID查询对应收款单接口数据
	 * @param payEnList
	 * @param billNo
	 * @return
	 */
	public List loadPayEnVoucherInterfaceByBillInterface(List payEnList,
			String billNo);

	/**
	 * Total count for the receipt voucher query under the same condition and filter.
	 */
	public int loadPayVoucherCountTotal(CurrentUser currentUser, WhereObject wo,
			String filter);

	/**
	 * 获取收款单接口的数据，且已经填充往来信息
	 * @param wo
	 * @param exportObj
	 * @param filter
	 * @return
	 */
	public List loadAndFillPayEnVoucherInterfaceData(WhereObject wo,
			FPaginationDTO exportObj, String filter);

	/**
	 * 收款单接口数据XML转换
	 * @param wo
	 * @param exportObj
	 * @param filter
	 * @return
	 */
	public List loadPayEnVoucherInterfaceXml(WhereObject wo,
			FPaginationDTO exportObj, String filter);

	/**
	 * 收款单接口数据XML转换
	 * @param wo
	 * @param exportObj
	 * @param filter
	 * @return
	 */
	public List loadPayBillInterfaceXML(WhereObject wo,
			FPaginationDTO exportObj, String filter);

}
