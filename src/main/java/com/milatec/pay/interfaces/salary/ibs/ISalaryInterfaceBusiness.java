/*
 * Declares the salary interface operations: budget code and budget lookups, settlement account
 * edits, unlinking bills from payment plans, bank management from XMLData, paged salary queries,
 * plan and payment creation, voucher deletion and void actions. Its own comments group the methods
 * into domain, logic and data layer sections. ChooseBacDialog gets an instance from
 * BusinessFactory.getSalaryInterfaceBusiness and calls modifyBap with PayVoucherBillDTO rows and
 * the panel's current user.
 */
package com.milatec.pay.interfaces.salary.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

/**
 * 工资接口业务类接口
 */
public interface ISalaryInterfaceBusiness {
	//外部处理修改工资数据
	void updatePayData(Object obj);
	// 业务领域层 开始
	public Map doGetCodeResult(List pager3ForBudget,String cur_year);
	public Map loadBudgetResult(WhereObject whereObject, String budgLevel,
			List typelist);
	public Map doModifyAndLoadBudget(WhereObject whereObject, String budgLevel,
			String cur_year, List paramTemp);
	/**
	 * 修改清算账户信息
	 * @param tempList
	 * @param user
	 */
	boolean modifyBap(List tempList,CurrentUser user);
	/**
	 * 删除单据与单据支付计划的关联关系
	 * @param tempList
	 * @param user
	 */
	boolean delBillAndPlan(List tempList,CurrentUser user);
	/**
	 * 增加关于工资信息的接口
	 * @param xmlData
	 */
	boolean insertBankManage(XMLData xmlData);

	boolean modifyBankManage(XMLData xmlData);

	// 业务领域层 结束

	// 逻辑层 开始：

	public List loadSalaryData(WhereObject where, FPaginationDTO fPage,
			CurrentUser currentUser);

	/**
	 * Takes the same WhereObject and user as loadSalaryData but no FPaginationDTO, and returns a
	 * single int instead of a list.
	 */
	public int loadSalaryDataInt(WhereObject where, CurrentUser currentUser);

	/**
	 * The bill XMLData and the three boolean switches are supplied by the caller on each call,
	 * next to the salary list.
	 */
	public boolean insertPlanAndPay(List salarys, CurrentUser currentUser,
			XMLData bill, boolean enable_cheque_record, boolean voucherModel, boolean isAuto);

	public void modifySalaryData(List list);

	public boolean delSalaryData(List list);

	/**
	 * 封装删除凭证的方法,在删除单据或回退业务时删除凭证
	 * 
	 * @param tempList
	 * @param currentUser
	 */
	public boolean deleteEnVoucher(List tempList, CurrentUser currentUser);
   
	public boolean deleteGovAndDLLEnVoucher(List tempList, CurrentUser currentUser);
	
	public boolean insertPlanAndPayForSZ(List SALARYS,CurrentUser currentUser,String budgTypeCode);

	// 逻辑层 结束：

	// 数据层 开始：

	public boolean blankOutSalaryData(List tempList);

	public boolean modifyPayeeAcount(List temp);
	
	/**
	 * @param list
	 * @param xml
	 * @param currentUser
	 */
	public boolean blankOutPayVoucher_salary(List list,XMLData xml, CurrentUser currentUser);
	// 数据层 结束
}
