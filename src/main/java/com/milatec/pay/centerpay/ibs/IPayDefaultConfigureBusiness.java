/*
 * Declares loading and editing of pay configuration data. Writes take an XMLData object and return
 * a boolean, and only save declares a checked exception.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pf.util.XMLData;

import java.util.List;

public interface IPayDefaultConfigureBusiness {

	public List loadPayConfigureList();

	/**
	 * An int type selects the tree variant.
	 */
	public List loadPayConfigureListWithTree(int type);

	/**
	 * 保存
	 */
	public boolean savePayConfigureData(XMLData saveDataObj) throws Exception;

	/**
	 * 修改
	 */
	public boolean modifyPayConfigureData(XMLData saveObj);

	/**
	 * 删除
	 */
	public boolean delPayConfigureData(XMLData saveDataObj);
}
