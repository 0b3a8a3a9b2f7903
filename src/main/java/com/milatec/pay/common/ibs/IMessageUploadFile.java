/*
 * Declares a task lookup from a bill id string and an SQL string; it may throw Exception.
 */
package com.milatec.pay.common.ibs;

import java.util.List;

/**
 * <p>
 * 接口
 * </p>
 * 
 */
public interface IMessageUploadFile {
	List findTasks(String strBillIds, String strSql) throws Exception;

}
