/*
 * Declares the data-access operations behind the salary payment interface. They load code-mapping
 * rows, replace the stored salary data, and query salary, payee, element, voucher and budget-check
 * rows. Most queries take a WhereObject whose alias and extra SQL are added to a fixed base
 * select, optionally with bound parameters and a page setting. The count methods build the same
 * condition as their list counterparts, so a caller can fetch one page and report the total.
 */
package com.milatec.pay.henan.interfaces.salary.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface ISalaryInterfaceDAO {
	public List loadCodingData();
	
	/**
	 * Replaces rather than appends in the Hibernate implementation, which empties the salary table
	 * before saving the given rows.
	 */
	public void batchInsert(List paySalaryDataDTOList);

	public List loadSalaryData(WhereObject whereObj, FPaginationDTO pageSet);

	public List loadSalaryDataXml(WhereObject sql, Object[] parameter, FPaginationDTO pageSet);
	
	public List loadNoAuditVoucher();

	public List loadExDelVoucher();

	public List loadPayee(WhereObject object);

	public List loadEleSource(WhereObject object);

	public List loadSalaryAndBudget(WhereObject object);

	public List loadNoPassSalary(WhereObject object);

	public List findBapById(WhereObject object);

	public List loadSalaryPayXMLData(WhereObject object,Object[] paramter, FPaginationDTO pageSet);
	
	public List loadSalaryDataDTO(WhereObject object,Object[] paramter, FPaginationDTO pageSet);
	
	public int loadSalaryCount(WhereObject object);

	public int loadPassSalaryCheckCount(WhereObject where);

	public List loadNoPassSalaryData(WhereObject where, Object object);

	/**
	 * The SQL arrives fully built from the caller; object is passed straight through to the query.
	 */
	public List loadPassBudgetCheckDTO(String sql,Object object);
	
	public List loadNoPassBudgetCheckDTO(String sql,Object object);

	/**
	 * 根据查询条件查询结果集:工资发放接口
	 * @param where
	 * @param param
	 * @return
	 */
	public List loadPaySalaryInterfaceData(WhereObject where,Object[] param,FPaginationDTO pageSet);
	
	/**
	 * 根据查询条件查询结果集:工资发放接口DTO集合
	 * @param where
	 * @param param
	 * @return
	 */
	public List loadPaySalaryInterfaceDTO(WhereObject where,Object[] param,FPaginationDTO pageSet,Object object);
	
	/**
	 * 根据条件查询单据总数：工资发放接口
	 * @param where
	 * @return
	 */
	public int loadPaySalaryInterfaceCount(WhereObject where,Object[] object);
	
	/**
	 * <p>方法名称: loadSalaryBudgetResult| </p>
	 * @param where
	 * @param ele_code
	 * @param object
	 * @return 
	 */
	public List loadSalaryBudgetResult(WhereObject where, String ele_code, Object object);

}
