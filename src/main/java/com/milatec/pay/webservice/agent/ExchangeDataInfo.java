package com.milatec.pay.webservice.agent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Title: 平台系统</p>
 *
 * <p>Description: 路由用户之间传递的数据: a data type code, a description and its objects
 * (ExchangeObjectInfo集).</p>
 */
public class ExchangeDataInfo {

	/**
	 * 数据类型
	 */
	private int datatype;

	/**
	 * 说明
	 */
	private String description;

	/**
	 * 对象.(ExchangeObjectInfo集)
	 */
	private Collection object;

	public ExchangeDataInfo() {
		object = new Vector();
	}

	/**
	 * 增加对象.
	 * @param info ExchangeObjectInfo
	 */
	public void add(ExchangeObjectInfo info) {
		object.add(info);
	}

	/**
	 * 返回对象集.
	 * @return Iterator
	 */
	public Iterator iteratorExchangeObjectInfo() {
		return object.iterator();
	}

	public int getDatatype() {
		return datatype;
	}

	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Collection getObject() {
		return object;
	}

	public void setObject(Collection object) {
		this.object = object;
	}
}
