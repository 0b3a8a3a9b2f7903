/*
 * Declares inserting, loading, deleting and modifying salary account records. Writes return a
 * boolean, and a modification targets one record by id with its new XMLData.
 */
package com.milatec.pay.common.ibs;

import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * 方法接口
 */
public interface ISalaryAccManageBusiness {
	boolean insertSalaryAcc(List accInfoList);

	List loadSalaryAcc();

	boolean delSalaryAcc(List customerList);

	boolean modifySalaryAcc(String id, XMLData xdDate);
}
