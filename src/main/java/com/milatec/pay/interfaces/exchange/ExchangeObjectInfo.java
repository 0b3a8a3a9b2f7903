/*
 * Describes one exchanged object by its name, field type and description. It also holds a growable
 * collection of ExchangeRecordInfo entries, which add appends to and which the iterator or
 * getRecord read back.
 */
package com.milatec.pay.interfaces.exchange;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ExchangeObjectInfo {

	private String name;// 表名

	private String fieldType;

	private String description;// 属性说明

	/**
	 * Starts as an empty Vector in the constructor; after setRecord replaces it, add and the
	 * iterator work on the new collection.
	 */
	private Collection record;// ExchangeRecordInfo

	public Iterator iteratorExchangeRecordInfo() {

		return record.iterator();
	}

	public void add(ExchangeRecordInfo ex) {

		record.add(ex);
	}

	public ExchangeObjectInfo() {

		record = new Vector();
	}

	public static void main(String[] args) {

		ExchangeObjectInfo exchangeobjectinfo = new ExchangeObjectInfo();
	}

	public String getName() {

		return name;
	}

	public void setName(String name) {

		this.name = name;
	}

	public String getDescription() {

		return description;
	}

	public void setDescription(String description) {

		this.description = description;
	}

	public Collection getRecord() {

		return record;
	}

	/**
	 * Replaces the collection by reference; passing null makes add and iteratorExchangeRecordInfo
	 * throw NullPointerException.
	 */
	public void setRecord(Collection record) {

		this.record = record;
	}

	/**
	 * @return 返回 fieldType。
	 */
	public String getFieldType() {
		return fieldType;
	}

	/**
	 * @param fieldType
	 *            要设置的 fieldType。
	 */
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
}
