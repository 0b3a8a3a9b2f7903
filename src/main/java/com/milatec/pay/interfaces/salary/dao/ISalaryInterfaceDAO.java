/*
 * Declares the data access operations for salary interface work. They cover loading coding data,
 * elements, payees, element sources and salary records filtered by a WhereObject, inserting,
 * deleting and voiding salary rows, updating detail interface IDs, and looking up batch numbers.
 * loadSalaryXML takes a pagination object, while loadSalaryDataInt takes the same where, params
 * and condition arguments and returns an int.
 */
package com.milatec.pay.interfaces.salary.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public abstract interface ISalaryInterfaceDAO {
	public abstract List loadCodingData(String eleCode);

	public abstract String loadElement(String eleCode);

	public abstract void batchInsert(List dataList);

	public abstract List loadPayee(WhereObject where);

	public abstract List loadEleSource(WhereObject where);

	public abstract List loadSalaryAndBudget(WhereObject where,
			String condition);

	public abstract List loadNoPassSalary(WhereObject where);

	public abstract List findBapById(WhereObject where);

	public abstract void delSalaryData(WhereObject where);

	public abstract void insertSalaryData(List dataList);

	public abstract List loadSalaryXML(WhereObject where,
			Object[] params, FPaginationDTO page,
			String condition);

	public abstract int loadSalaryDataInt(WhereObject where,
			Object[] params, String condition);

	/**
	 * modifyPayeeAccount and blankOutSalaryData are the only methods here that declare
	 * SQLException, so callers must catch or rethrow it.
	 */
	public abstract void modifyPayeeAccount(List dataList)
			throws SQLException;

	public abstract void blankOutSalaryData(List dataList)
			throws SQLException;

	public abstract void updateSalaryDetailInterfaceID(Map detailMap,
			String first, String second, String third);

	/**
	 * getOldBatchNo and getMaxBatchNo each come in two forms, one taking a List and one taking a
	 * String key.
	 */
	public abstract List getOldBatchNo(List list);

	public abstract List getMaxBatchNo(List list);

	public abstract List getOldBatchNo(String key);

	public abstract List getMaxBatchNo(String key);

	public abstract List getSumBatchNo(String key);
}
