/*
 * Declares bill data access: paged and counted searches driven by a WhereObject, lookup by id,
 * deletion by id list, saving bills together with their vouchers, and per-status task counts for a
 * workflow module.
 */
package com.milatec.pay.nobudgetpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.rule.dto.FRightSqlDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPayNoBudgetVoucherBillDAO {
	public List loadPayNoBudgetBillXML(WhereObject condition, Object[] paramter, FPaginationDTO pageSet);
	public int loadPayNoBudgetBillCount(WhereObject condition);
	public void saveOrUpdatePayNoBudgetVoucherAndBill(List billList,List vouList);
	public List loadPayNoBudgetVoucherBillByID(String id);
	public boolean deletePayNoBudgetBill(List billList);
	public List getModuleTasksStatInfo(String UserId, String RoleId, String ModuleId, String OperateType, FRightSqlDTO data_right_sql);
}
