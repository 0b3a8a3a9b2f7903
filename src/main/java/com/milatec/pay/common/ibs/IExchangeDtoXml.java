/*
 * Declares the conversion of DTOs into XML strings or files and their upload, each call carrying a
 * HeadInfo and the acting user. Implementations keep an IGeneralExportSetManager and an
 * IComparisonListManager through the getter/setter pairs. Card and pay-consign variants take maps
 * of grouped data or pay bank information, and cofirmTransaction takes the unconfirmed salary
 * entries with the paying bank and bank type.
 */
package com.milatec.pay.common.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;

import java.util.List;
import java.util.Map;

public interface IExchangeDtoXml {

	public abstract IGeneralExportSetManager getManager();
	public abstract void setManager(IGeneralExportSetManager manager);
	public abstract IComparisonListManager getComparisonListManager();
	public abstract void setComparisonListManager(
			IComparisonListManager comparisonListManager);
	public abstract String listDto(List dtoList_i,HeadInfo headInfo_i, CurrentUser currentUser);
	/**
	 * The annotation only affects compiler warnings for this declaration.
	 */
	@SuppressWarnings("deprecation")
	public abstract String generateXml(Object dto_i, HeadInfo headInfo_i, CurrentUser currentUser);
	public abstract List generateFile(List dtoList_i, HeadInfo headInfo_i,
			CurrentUser currentUser);
	public List generateCardFile(Map secondMap_i,HeadInfo headInfo_i,
			CurrentUser currentUser);
	public String uploadFiles(List files_i, HeadInfo headInfo_i,
			CurrentUser currentUser);
	public String uploadCardFiles(Map secondMap_i, HeadInfo headInfo_i,
			CurrentUser currentUser);
	/**
	 * Unlike uploadFiles, this one also takes a map of pay bank information.
	 */
	public String uploadPayConsignFiles(List files_i, HeadInfo headInfo_i,
			CurrentUser currentUser,Map paybankInfos_i);
	public String uploadVoucherAndSalary(List files_i,Map paybankInfos_i,
			CurrentUser currentUser);
	public void cofirmTransaction(List doNotconfirmCidSalarys_i,
			CurrentUser currentUser,String payBank_i,String bankType_i);

}
