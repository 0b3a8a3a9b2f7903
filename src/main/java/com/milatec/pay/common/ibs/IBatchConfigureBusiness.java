/*
 * Declares saving, loading and deleting of named rule data, keyed by file name and priType,
 * including a default variant. Save and load declare Exception, while deletes report a boolean.
 */
package com.milatec.pay.common.ibs;

import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * <p>
 * 接口
 * </p>
 * 
 */
public interface IBatchConfigureBusiness {
	String saveData(String opearateType, String fileName, String priType, String remark)
			throws Exception;

	XMLData loadData(String fileName, String priType) throws Exception;

	XMLData loadDefaultData(String fileName, String priType) throws Exception;

	List loadAllDataName(String filtInfo);

	List loadDefaultDataName(String fileName);

	boolean deleteRuleByCode(String code);

	boolean deleteRuleByName(String code, String name);
}
