/*
 * Holds one table column's export settings as entries of the XMLData map it extends, with each
 * setter storing under a fixed key and each String getter turning a missing entry into an empty
 * string. Instances compare by numeric export order, so sorting a list puts columns in export
 * order, with unordered columns last.
 */
package com.milatec.pay.interfaces.interfaceset.bean;

import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.XMLData;

/**
 * 表的字段结构
 * 
 */
public class FieldInfo extends XMLData implements Comparable, Cloneable {

	public void setId(String id) {
		put("id", id);
	}

	public String getId() {
		Object object = getSubObject("id");
		return getValue(object);
	}

	/** 中间表字段名称 */
	public void setFieldName(Object fieldname) {
		put("column_name", fieldname);
	}

	/** 中间表字段名称 */
	public String getFieldName() {
		// The cast runs before the null check, so a non-String column_name throws
		// ClassCastException here, while a missing one yields an empty string.
		Object object = (String) getSubObject("column_name");
		return getValue(object);
	}

	/** 字段含义 */
	public void setFieldCNName(Object fieldCNName) {
		put("field_name", fieldCNName);
	}

	/** 字段含义 */
	public String getFieldCNName() {
		Object object = getSubObject("field_name");
		return getValue(object);
	}

	/** 字段导出顺序 */
	public void setExportOrder(Object exportOrder) {
		put("exportorder", exportOrder);
	}

	/** 字段导出顺序 */
	public String getExportOrder() {
		Object object = getSubObject("exportorder");
		return getValue(object);
	}

	/** 导出文件中字段名称 */
	public void setExportFieldName(Object exportFieldName) {
		put("exportfieldname", exportFieldName);
	}

	/** 导出文件中字段名称 */
	public String getExportFieldName() {
		// Falls back to the column name when no export name is set, e.g. column_name AMT with no
		// exportfieldname exports as AMT.
		Object object = getSubObject("exportfieldname");
		String value = getValue(object);
		if (value.equals("")) {
			return getFieldName();
		}
		return value;
	}

	/** 字段类型 */
	public void setDataType(Object dataType) {
		put("data_type", dataType);
	}

	/** 字段类型 */
	public String getDataType() {
		Object object = getSubObject("data_type");
		return getValue(object);
	}

	/** 字段格式(日期,数字 等) */
	public void setDataFormat(Object dataFormat) {
		put("dataformat", dataFormat);
	}

	/** 字段格式 */
	public String getDataFormat() {
		Object object = getSubObject("dataformat");
		return getValue(object);
	}

	/** 字段默认值 */
	public void setDefaultValue(Object defaultValue) {
		put("defaultvalue", defaultValue);
	}

	/** 字段默认值 */
	public String getDefaultValue() {
		Object object = getSubObject("defaultvalue");
		return getValue(object);
	}

	/**
	 * 字段直接取元数据类型的值, 如果得到的defaultValue的类型为其它型, 先将其插入另一个表. 或用temp_type来标识.
	 * 或放入defaultValue中,用attribute reference="true", 放的是字符串的路径
	 * 
	 * @param data
	 */
	public void setDefaultReference(XMLData data) {
		put("defaultreference", data);
	}

	/** 字段默认值 */
	public XMLData getDefaultReference() {
		// Returns null rather than an empty XMLData when unset; a stored value that is not XMLData
		// throws ClassCastException.
		Object o = getSubObject("defaultreference");
		if (o == null) {
			return null;
		}
		return (XMLData) o;
	}

	private String getValue(String key) {
		Object object = getSubObject(key);
		return (String) (object == null ? "" : object);
	}

	/**
	 * Shared by the String getters: null becomes an empty string, and any other value must already
	 * be a String.
	 */
	private String getValue(Object object) {

		return (String) (object == null ? "" : object);
	}

	public Object clone() {
		FieldInfo result = null;
		// Relies on XMLData's clone and only narrows the returned type to FieldInfo.
		result = (FieldInfo) super.clone();
		return result;
	}

	/**
	 * Maps a blank or non-numeric order to Integer.MAX_VALUE, e.g. "3" gives 3 and "" gives
	 * 2147483647.
	 */
	private int parseExportOrder(String exportOrder) {
		try {
			return Integer.parseInt(exportOrder);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Objects that are not FieldInfo compare as equal to this one.
	 */
	public int compareTo(Object f) {
		if (f instanceof FieldInfo) {
			String exportOrder1 = this.getExportOrder();
			String exportOrder2 = ((FieldInfo) f).getExportOrder();
			// An empty or non-numeric order sorts after every numeric order.
			int number1 = parseExportOrder(exportOrder1);
			int number2 = parseExportOrder(exportOrder2);
			// Compares parsed numbers rather than strings, so "2" sorts before "10". Explicit
			// comparisons instead of subtraction avoid overflow when one side is MAX_VALUE.
			return number1 < number2 ? -1 : (number1 == number2 ? 0 : 1);
		}
		return 0;
	}
}
