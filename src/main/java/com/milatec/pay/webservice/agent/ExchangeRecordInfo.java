/*
 * Holds one record of the exchange tree: an ordered list of attribute entries and a list of nested
 * object entries, each of which can hold further records. ExchangeUtil.turn2XML writes a record as
 * RECORD and emits all attributes before any nested objects, so the order of insertion into each
 * list is the order of output.
 */
package com.milatec.pay.webservice.agent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>Title: 平台系统</p>
 *
 * <p>Description: 路由用户之间传递的基础结构类</p>
 */
public class ExchangeRecordInfo {

	/**
	 * 对象中的属性.（ExchangeAttributeInfo集）
	 */
	private Collection attribute;

	/**
	 * 对象中的另一对象.（ExchangeObjectInfo集）
	 */
	private Collection object;

	/**
	 * 构造函数.
	 */
	public ExchangeRecordInfo() {

		// Both lists start empty rather than null, so the iterators and add methods work on a new
		// record.
		attribute = new Vector();
		object = new Vector();

	}

	/**
	 * 返回属性集.
	 * @return Iterator
	 */
	public Iterator iteratorExchangeAttributeInfo() {

		return attribute.iterator();

	}

	/**
	 * 返回对象集.
	 * @return Iterator
	 */
	public Iterator iteratorExchangeObjectInfo() {

		return object.iterator();

	}

	/**
	 * 增加属性.
	 * @param info ExchangeAttributeInfo
	 */
	public void addAttribute(ExchangeAttributeInfo info) {

		attribute.add(info);

	}

	/**
	 * 增加对象.
	 * @param info ExchangeObjectInfo
	 */
	public void addObject(ExchangeObjectInfo info) {

		object.add(info);

	}

	public static void main(String[] args) {
		ExchangeRecordInfo exchangerecordinfo = new ExchangeRecordInfo();
	}

	public Collection getAttribute() {
		return attribute;
	}

	public void setAttribute(Collection attribute) {
		this.attribute = attribute;
	}

	public Collection getObject() {
		return object;
	}

	public void setObject(Collection object) {
		this.object = object;
	}
}
