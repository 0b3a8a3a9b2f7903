package com.milatec.pay.interfaces.interfaceset.ibs;

import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * Manager for interface export configurations keyed by interface code, covering field lists, bill
 * and voucher column settings and default values.
 */
public interface IGeneralExportSetManager {
	
	/**
	 * 加载所有的字段
	 * @param talbeName
	 * @return
	 */
	public List loadAllFieldList(String talbeName);
	
	/**
	 * 加载接口配置信息
	 * @return
	 */
	public List loadAllInfo();
	
	/**
	 * 保存接口配置信息
	 * @param exportSet
	 */
	public Boolean saveInfo(ExportSet exportSet);
	
	/**
	 * 加载所有的表
	 * @return
	 */
	public List loadAllTables();
	
	/**
	 * 加载账单字段配置信息
	 * @param interCode
	 * @return
	 */
	public List getBillColumnConfig(String interCode);
	
	/**
	 * 加载入账信息
	 * @param interCode
	 * @return
	 */
	public List getVoucherColumnConfig(String interCode);
	
	/**
	 * 根据接口编码加载接口配置信息
	 * @param interCode
	 * @return
	 */
	public ExportSet getInterfaceConfig(String interCode);
	
	/**
	 * 获取无效数据
	 * @return
	 */
	public XMLData getClearInfo();
	
	/**
	 * 删除接口配置
	 * @param interCode
	 */
	public boolean deleteInterfaceConfig(String interCode);
	
	/**
	 * Returns true when a configuration with this interface code is already stored.
	 */
	public boolean isCodeExist(String interCode);
	
	public void refresh();
	
	/**
	 * Loads the default value settings of the fields configured under the given interface code.
	 */
	public List getDefalutValueConfig(String interCode);
}
