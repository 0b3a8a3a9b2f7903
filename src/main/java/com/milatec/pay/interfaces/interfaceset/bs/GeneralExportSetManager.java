/*
 * Manages export interface configurations: each row of pay_is_manager becomes an ExportSet whose
 * bill and voucher column settings come from pay_is_column_config and whose default values come
 * from sys_uimanager joined with sys_uidetail. loadAllInfo builds these sets once into
 * exportSetList, and later lookups work on that list until refresh discards and rebuilds it.
 * saveInfo and deleteInterfaceConfig change the list and the database together, deleting a code's
 * old rows before any new insert. isCodeExist and deleteInterfaceConfig read the list without
 * loading it, so a load must happen first.
 */
package com.milatec.pay.interfaces.interfaceset.bs;

import com.milatec.pay.interfaces.interfaceset.bean.DefaultConfigBean;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.List;

public class GeneralExportSetManager implements IGeneralExportSetManager {

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	/**
	 * Lists every column of the view named VW_ plus tablename, e.g. BILL reads view VW_BILL,
	 * taking the column name and data type from Oracle's user_tab_columns. The left join keeps
	 * columns that have no sys_metadata entry; their display name is null, and getFieldCNName then
	 * returns an empty string.
	 */
	public List loadAllFieldList(String tablename) {
		StringBuffer sql = new StringBuffer();
		sql.append("select a.COLUMN_NAME,s.field_name,a.DATA_TYPE from user_tab_columns a left join sys_metadata s");
		sql.append(" on a.COLUMN_NAME = s.field_code where a.TABLE_NAME = ?");
		List list = generalDAO.findBySql(sql.toString(), new Object[] { "VW_" + tablename });
		List fieldInfoList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			FieldInfo fieldInfo = new FieldInfo();
			XMLData data = (XMLData) list.get(i);
			fieldInfo.setFieldName((String) data.getSubObject("column_name"));
			fieldInfo.setFieldCNName((String) data.getSubObject("field_name"));
			fieldInfo.setDataType((String) data.getSubObject("data_type"));
			fieldInfoList.add(fieldInfo);
		}
		return fieldInfoList;
	}

	/**
	 * Returns the cached list whenever one exists, so database changes made elsewhere appear only
	 * after refresh. Otherwise each manager row becomes an ExportSet with its bill fields, voucher
	 * fields and default-value beans attached.
	 */
	public List loadAllInfo() {

		if (exportSetList != null) {
			return exportSetList;
		}
		String sql = "SELECT * FROM PAY_IS_MANAGER";
		List list = generalDAO.findBySql(sql);
		// The field is set before the loop fills it, so the list returned here is the same one
		// later calls share and modify.
		this.exportSetList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			XMLData data = (XMLData) list.get(i);
			ExportSet set = fillSet(data);
			String is_id = (String) data.get("chr_id");
			String billtable = (String) data.get("bill_table");
			String vouchertable = (String) data.get("voucher_table");
			List billList = loadFieldInfo(billtable, is_id);
			List voucherList = loadFieldInfo(vouchertable, is_id);
			// Looked up by the set's default_code; a null or empty code yields an empty list
			// without a query.
			List defaultValueConfigList = getLatestDefalutValueConfig(set
					.getDefaultCode());
			set.setBillFieldList(billList);
			set.setVoucherFieldList(voucherList);
			set.setDefaultConfigList(defaultValueConfigList);
			this.exportSetList.add(set);
		}
		return exportSetList;
	}

	/**
	 * Copies only manager columns: voucher_table maps to the detail table and bill_table to the
	 * primary table, and the caller attaches the field lists.
	 */
	private ExportSet fillSet(XMLData data) {
		ExportSet set = new ExportSet();
		set.setId((String) data.getSubObject("chr_id"));
		set.setBillBeginLine((String) data.getSubObject("bill_begin_line"));
		set.setCode((String) data.getSubObject("chr_code"));
		set.setDetailTableName((String) data.getSubObject("voucher_table"));
		set.setFileType((String) data.getSubObject("file_type"));
		set.setInterfacename((String) data.getSubObject("chr_name"));
		set.setInterfaceType((String) data.getSubObject("interface_type"));
		set.setPrimaryTableName((String) data.getSubObject("bill_table"));
		set.setSplitWord((String) data.getSubObject("split_word"));
		set.setVoucherBeginLine((String) data.getSubObject("voucher_begin_line"));
		set.setBillClassName((String) data.getSubObject("billclassname"));
		set.setDetailClassName((String) data.getSubObject("detailclassname"));
		set.setCodeComparisonId((String) data.getSubObject("codecomparisonid"));
		set.setFileRule((String) data.getSubObject("gen_file_rule"));
		set.setDetailCoaId((String) data.getSubObject("detailcoaid"));
		set.setReferenceid((String) data.getSubObject("reference_id"));
		set.setDefaultCode((String) data.getSubObject("default_code"));
		set.setCallBackClass((String) data.getSubObject("callbackclass"));
		return set;
	}

	/**
	 * Rows must match both the table name and the owning manager id, and the database returns them
	 * ordered by export_order.
	 */
	public List loadFieldInfo(String tablename, String is_id) {
		Object[] obj = new Object[] { tablename, is_id };
		String sql = "select id , table_name, column_name, disp_column_name, type ,description, "
				+ " export_order, exp_default_value,is_id,data_format from pay_is_column_config where table_name = ? "
				+ "and is_id= ? order by export_order";
		List list = generalDAO.findBySql(sql, obj);
		return convertToFieldList(list);
	}

	private List convertToFieldList(List list) {
		List fieldList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			fieldList.add(convertToFieldInfo((XMLData) list.get(i)));
		}
		return fieldList;
	}

	/**
	 * Maps config columns to FieldInfo keys, with description becoming the field meaning and
	 * disp_column_name the export name. Values are stored as returned, so a non-String value fails
	 * later in the String getters.
	 */
	private FieldInfo convertToFieldInfo(XMLData data) {
		FieldInfo fieldInfo = new FieldInfo();
		fieldInfo.setId((String) data.getSubObject("id"));
		fieldInfo.setFieldName(data.getSubObject("column_name"));
		fieldInfo.setFieldCNName(data.getSubObject("description"));
		fieldInfo.setDataType(data.getSubObject("type"));
		fieldInfo.setDataFormat(data.getSubObject("data_format"));
		fieldInfo.setDefaultValue(data.getSubObject("exp_default_value"));
		fieldInfo.setExportFieldName(data.getSubObject("disp_column_name"));
		fieldInfo.setExportOrder(data.getSubObject("export_order"));
		return fieldInfo;
	}

	/**
	 * Persists a set under a fresh id. The cache is loaded first so that isCodeExist can see
	 * existing codes; for an existing code the old database rows are deleted and the list entry is
	 * replaced, otherwise the set is appended.
	 */
	public Boolean saveInfo(ExportSet exportSet) {
		if (exportSetList == null) {
			loadAllInfo();
		}
		String entityid = UUIDRandom.generateServer();

		if (isCodeExist(exportSet.getCode())) {
			replace(exportSet);
		} else {
			exportSetList.add(exportSet);
		}

		// The list holds this same object, so assigning the id after the list update still gives
		// the cached entry the new id.
		exportSet.setId(entityid);
		String code = exportSet.getCode();
		String interfacename = exportSet.getInterfacename();
		String billTableName = exportSet.getPrimaryTableName();
		String voucherTableName = exportSet.getDetailTableName();
		String fileType = exportSet.getFileType();
		String interfaceType = exportSet.getInterfaceType();
		String billBeginLine = exportSet.getBillBeginLine();
		// Blank begin lines default to 1 for the bill and 2 for vouchers. The getters must not
		// return null, because equals is called on the result.
		if (billBeginLine.equals("")) {
			billBeginLine = "1";
		}
		String voucherBeginLine = exportSet.getVoucherBeginLine();
		if (voucherBeginLine.equals("")) {
			voucherBeginLine = "2";
		}
		String splitWord = exportSet.getSplitWord();
		String billClass = exportSet.getBillClassName();
		String detailClass = exportSet.getDetailClassName();
		String codeCmp = exportSet.getCodeComparisonId();
		String fileRule = exportSet.getFileRule();
		String detailCoa = exportSet.getDetaildCoaId();
		String referenceid = exportSet.getReferenceid();
		String defaultCode = exportSet.getDefaultCode();
		String callbackcalss = exportSet.getCallBackClass();
		StringBuffer insertPubExportInfo = new StringBuffer();
		insertPubExportInfo.append("insert into pay_is_manager(").append(
				"CHR_ID,").append("CHR_CODE,").append("CHR_NAME,").append(
				"BILL_TABLE,").append("VOUCHER_TABLE,").append("FILE_TYPE,")
				.append("INTERFACE_TYPE,").append("BILL_BEGIN_LINE,").append(
						"VOUCHER_BEGIN_LINE,")
				.append("SPLIT_WORD,").append("BILLCLASSNAME,").append(
						"DETAILCLASSNAME,").append("CODECOMPARISONID, ").append(
						"GEN_FILE_RULE, DETAILCOAID,").append(
						"REFERENCE_ID,DEFAULT_CODE,CALLBACKCLASS").append(
						")values('");
		// Each value passes through escapeLiteral, so a null value is stored as the text null
		// rather than SQL NULL.
		insertPubExportInfo.append(escapeLiteral(entityid)).append("','").append(
				escapeLiteral(code)).append("','").append(escapeLiteral(interfacename)).append("','").append(
				escapeLiteral(billTableName)).append("','").append(escapeLiteral(voucherTableName)).append(
				"','").append(escapeLiteral(fileType)).append("','").append(escapeLiteral(interfaceType))
				.append("','").append(escapeLiteral(billBeginLine)).append("','").append(
						escapeLiteral(voucherBeginLine)).append("',");
		insertPubExportInfo.append("'").append(escapeLiteral(splitWord)).append("','").append(
				escapeLiteral(billClass)).append("','").append(escapeLiteral(detailClass)).append("','")
				.append(escapeLiteral(codeCmp)).append("','").append(escapeLiteral(fileRule)).append("','")
				.append(escapeLiteral(detailCoa)).append("','").append(escapeLiteral(referenceid)).append(
						"','").append(escapeLiteral(defaultCode)).append("','").append(escapeLiteral(callbackcalss))
				.append("' )");
		// The manager row is inserted first; the column rows then point to it through is_id, which
		// is set to the same entityid.
		generalDAO.executeBySql(insertPubExportInfo.toString());
		// Bill fields are saved under the primary table name and voucher fields under the detail
		// table name, which is how loadFieldInfo and the column-config queries later tell them
		// apart. Neither list may be null.
		saveVoucherInfo(exportSet.getBillFieldList(),
				exportSet.getPrimaryTableName(), entityid);
		saveVoucherInfo(exportSet.getVoucherFieldList(),
				exportSet.getDetailTableName(), entityid);

		// Every completed call returns TRUE; database failures surface only as exceptions from the
		// DAO.
		return new Boolean(true);
	}

	/**
	 * Swaps the first cached set with the same code for the new one, then deletes the old set's
	 * manager and column rows by its old id. When nothing matches, nothing is deleted.
	 */
	private void replace(ExportSet exportSet) {
		ExportSet currentSet = null;
		for (int i = 0; i < exportSetList.size(); i++) {
			ExportSet set = (ExportSet) exportSetList.get(i);
			if (set.getCode().equals(exportSet.getCode())) {
				currentSet = set;
				exportSetList.set(i, exportSet);
				break;
			}
		}
		if (currentSet == null) {
			return;
		}
		String id = currentSet.getId();
		String delManger = new StringBuffer().append(
				"delete from pay_is_manager where chr_id = '").append(escapeLiteral(id))
				.append("'").toString();
		String delColumn = new StringBuffer().append(
				"delete from pay_is_column_config where is_id = '").append(escapeLiteral(id))
				.append("'").toString();
		generalDAO.executeBySql(delManger);
		generalDAO.executeBySql(delColumn);
	}

	/**
	 * Inserts one pay_is_column_config row per FieldInfo, each with its own generated id, and an
	 * empty list inserts nothing. The export name falls back to the column name through
	 * getExportFieldName.
	 */
	private void saveVoucherInfo(List list, String tableName, String is_id) {
		for (int i = 0; i < list.size(); i++) {
			String entityid = UUIDRandom.generateServer();
			FieldInfo fieldInfo = (FieldInfo) list.get(i);
			String fieldName = fieldInfo.getFieldName();
			String fieldCNName = fieldInfo.getFieldCNName();
			String exportOrder = fieldInfo.getExportOrder();
			String exportField = fieldInfo.getExportFieldName();
			String dataType = fieldInfo.getDataType();
			String defaultValue = fieldInfo.getDefaultValue();
			String dataformat = fieldInfo.getDataFormat();
			StringBuffer insertConfigInfo = new StringBuffer();
			insertConfigInfo.append("insert into pay_is_column_config(").append(
					"id,").append("table_name,").append("column_name,").append(
					"disp_column_name,").append("type,").append(
					"description,").append("export_order,").append(
					"exp_default_value,").append("data_format,").append(
					"is_id)values('");
			insertConfigInfo.append(escapeLiteral(entityid)).append("','").append(escapeLiteral(tableName))
					.append("','").append(escapeLiteral(fieldName)).append("','").append(
							escapeLiteral(exportField));
			insertConfigInfo.append("','").append(escapeLiteral(dataType)).append("','")
					.append(escapeLiteral(fieldCNName)).append("','").append(escapeLiteral(exportOrder))
					.append("','").append(escapeLiteral(defaultValue)).append("','").append(
							escapeLiteral(dataformat));
			insertConfigInfo.append("','").append(escapeLiteral(is_id)).append("')");
			generalDAO.executeBySql(insertConfigInfo.toString());
		}
	}

	/**
	 * Returns the raw rows of sys_tablemanager with table_type 201, sorted by table code.
	 */
	public List loadAllTables() {
		String sql = "select TABLE_CODE from sys_tablemanager where table_type = 201 order by table_code";
		return generalDAO.findBySql(sql);
	}

	/**
	 * Reads the database directly rather than the cache and keeps only config rows whose table is
	 * the manager's bill table. String.valueOf turns a null code into the text null, which matches
	 * only a code stored as that text.
	 */
	public List getBillColumnConfig(String chrCode) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(
				"select c.id,c.table_name,c.column_name,c.disp_column_name,")
				.append(
						"c.type,c.description,c.export_order,c.data_format,c.exp_default_value from pay_is_manager m,pay_is_column_config c ")
				.append(
						"where m.chr_id = c.is_id and m.bill_table = c.table_name and m.chr_code=?")
				.append(" order by export_order");
		List list = generalDAO.findBySql(buffer.toString(), new Object[] { String.valueOf(chrCode) });
		return convertToFieldList(list);
	}

	/**
	 * Works like getBillColumnConfig but joins on the manager's voucher table.
	 */
	public List getVoucherColumnConfig(String chrCode) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(
				"select c.id,c.table_name,c.column_name,c.disp_column_name,")
				.append(
						"c.type,c.description,c.export_order,c.data_format,c.exp_default_value from pay_is_manager m,pay_is_column_config c ")
				.append(
						"where m.chr_id = c.is_id and m.voucher_table = c.table_name and chr_code=?")
				.append(" order by export_order");
		List list = generalDAO.findBySql(buffer.toString(), new Object[] { String.valueOf(chrCode) });
		return convertToFieldList(list);
	}

	/**
	 * Loads the cache on first use and returns the first set whose code equals the argument, or
	 * null when none matches.
	 */
	public synchronized ExportSet getInterfaceConfig(String code) {
		if (exportSetList == null) {
			loadAllInfo();
		}
		for (int i = 0; i < exportSetList.size(); i++) {
			ExportSet set = (ExportSet) exportSetList.get(i);
			if (set.getCode().equals(code)) {
				return set;
			}
		}
		return null;
	}

	/**
	 * Reads one fixed clear bill and stores its voucher rows under the key details. If the bill
	 * row is absent, list.get(0) throws IndexOutOfBoundsException.
	 */
	public XMLData getClearInfo() {
		String sql1 = "select * from pay_clear_bill where id= '{E4310F1F-68AE-11DB-B933-8CC0DBDEE843}'";
		List list = generalDAO.findBySql(sql1);
		XMLData data = (XMLData) list.get(0);
		String sql2 = "select * from pay_voucher v where v.clear_bill_id = '{E4310F1F-68AE-11DB-B933-8CC0DBDEE843}'";
		List detail = generalDAO.findBySql(sql2);
		data.put("details", detail);
		return data;
	}

	/**
	 * Deletes the manager row and its column rows, then drops the cached entry; returning right
	 * after remove keeps the loop from reading shifted indexes. Returns false when no cached set
	 * has the code.
	 */
	public boolean deleteInterfaceConfig(String code) {
		for (int i = 0; i < exportSetList.size(); i++) {
			ExportSet info = (ExportSet) exportSetList.get(i);
			String realCode = info.getCode();
			if (realCode.equals(code)) {
				String id = info.getId();
				String delManger = new StringBuffer().append(
						"delete from pay_is_manager where chr_id = '").append(
						escapeLiteral(id)).append("'").toString();
				String delColumn = new StringBuffer().append(
						"delete from pay_is_column_config where is_id = '")
						.append(escapeLiteral(id)).append("'").toString();
				generalDAO.executeBySql(delManger);
				generalDAO.executeBySql(delColumn);
				exportSetList.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans only the cached list, so a code saved elsewhere is not seen until refresh.
	 */
	public boolean isCodeExist(String code) {
		for (int i = 0; i < exportSetList.size(); i++) {
			ExportSet info = (ExportSet) exportSetList.get(i);
			String realCode = info.getCode();
			if (realCode.equals(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Discards the cache and rebuilds it from the database at once.
	 */
	public void refresh() {
		exportSetList = null;
		loadAllInfo();
	}

	/**
	 * Returns an empty list for an unknown code. When the cached set has no default configs, it
	 * queries again using the interface code itself; that result is not stored back in the set, so
	 * the query repeats on each such call.
	 */
	public List getDefalutValueConfig(String code) {
		ExportSet set = getInterfaceConfig(code);
		if (set == null) {
			return new ArrayList();
		}
		List configList = set.getDefaultConfigList();
		if (configList == null || configList.size() == 0) {
			configList = getLatestDefalutValueConfig(code);
			return configList;
		}
		return configList;
	}

	/**
	 * Wraps each detail row as a DefaultConfigBean, which then reads its field_name and value
	 * entries.
	 */
	private List getLatestDefalutValueConfig(String code) {
		if (code == null || code.equals("")) {
			return new ArrayList();
		}
		String sql = "select b.field_name, b.value from sys_uimanager a , sys_uidetail b where a.ui_code = ? and a.ui_id = b.ui_id";
		List list = generalDAO.findBySql(sql, new Object[] { code });
		List configList = new ArrayList(list.size());
		int size = list.size();
		for (int i = 0; i < size; i++) {
			XMLData data = (XMLData) list.get(i);
			DefaultConfigBean defaultBean = new DefaultConfigBean(data);
			configList.add(defaultBean);
		}
		return configList;
	}

	/**
	 * Doubles every single quote so that a value stays one SQL string literal, e.g. a'b becomes
	 * a''b; null becomes the text null.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replaceAll("'", "''");
	}

	private GeneralDAO generalDAO;
	/**
	 * Cache of all ExportSets; null means not yet loaded, which loadAllInfo and refresh rely on.
	 */
	private List exportSetList;
}
