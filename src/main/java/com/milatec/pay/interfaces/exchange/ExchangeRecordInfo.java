/*
 * Describes one exchanged record holding ExchangeAttributeInfo entries and nested
 * ExchangeObjectInfo entries, so records and objects can form a tree. The record also carries an
 * edit type string set by its caller.
 */
package com.milatec.pay.interfaces.exchange;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ExchangeRecordInfo {

	/**
	 * Both collections start as empty Vectors, so the add and iterator methods work without any
	 * setter call.
	 */
	public ExchangeRecordInfo() {
		attribute = new Vector();
		object = new Vector();
		
	}

	public static void main(String[] args) {
		
		ExchangeRecordInfo exchangerecordinfo = new ExchangeRecordInfo();
	}
	
	public Iterator iteratorExchangeAttributeInfo() {
		return attribute.iterator();
	}

	public Iterator iteratorExchangeObjectInfo() {
		return object.iterator();
	}

	public void addAttribute(ExchangeAttributeInfo ex) {

		attribute.add(ex);
	}

	public void addObject(ExchangeObjectInfo ex) {

		object.add(ex);
	}

	public Collection getAttribute() {

		return attribute;
	}

	/**
	 * Setters replace a collection by reference; a null collection makes its add and iterator
	 * methods throw NullPointerException.
	 */
	public void setAttribute(Collection attribute) {

		this.attribute = attribute;
	}

	public Collection getObject() {

		return object;
	}

	public void setObject(Collection object) {

		this.object = object;
	}

	private Collection attribute; // ExchangeAttributeInfo

	private Collection object; // ExchangeObjectInfo
	//添加一种编辑状态,表明其为新增加的记录,删除的记录,还是...
	private String editType;

	public String getEditType() {
		return editType;
	}

	public void setEditType(String editType) {
		this.editType = editType;
	}
}
