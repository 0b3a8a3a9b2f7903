/*
 * Declares the reverse direction, reading XML from a File or an InputStream into a List of DTOs
 * for the acting user. Implementations hold the same two managers as the DTO-to-XML side through
 * getter/setter pairs.
 */
package com.milatec.pay.common.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface IExchangeXmlDto {

	public abstract IGeneralExportSetManager getManager();

	public abstract void setManager(IGeneralExportSetManager manager_i);

	public abstract IComparisonListManager getComparisonListManager();

	public abstract void setComparisonListManager(
			IComparisonListManager comparisonListManager_i);

	public List listXmlToDto(File file, CurrentUser currentUser);
	public List listXmlToDtoByStream(InputStream is, CurrentUser currentUser) ;
}
