/*
 * Declares configuration lookups: module names and ids, bill types and codes, and pay configure
 * lists built as a tree. It also covers loading and saving configuration data by file name, and
 * fetching a paged resource balance for a user. Its helpers build WhereObject conditions or SQL
 * for an identifier, either plain, with a ConditionObj at an index, or joined by a logic symbol.
 */
package com.milatec.pay.common.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

public interface IPLFuncConfigBusiness {
	List loadModuleName();

	List loadBilltype(String moduleId);

	String loadModuleId(String moduleName);

	List loadBillCode(String billType);

	XMLData loadData(String fileName) throws Exception;

	/**
	 * The identifier passed here is the same key the getWhereObj and getSqlForLoad methods take.
	 */
	String saveData(String fileName, String moduleName, String billType, String payCash,
			String identifier, String bv, String eCode, String bd) throws Exception;

	PageListBean getResourceBalance(CurrentUser currentUser, WhereObject loadWhere,
			FPaginationDTO fpDTO);

	WhereObject getWhereObjForLoad(String identifier);

	WhereObject getWhereObjWithCon(String identifier, ConditionObj temp, int index);

	WhereObject getWhereObjWithLogic(String identifier, String symbol);

	String getSqlForLoad(String identifier);

	String getBillTypeCode(String value);

	String getBillCode(String type);

	List loadPayConfigureListWithTree(int typeObj);
}
