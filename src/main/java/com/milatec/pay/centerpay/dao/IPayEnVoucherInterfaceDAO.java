/*
 * Declares paged DTO and XML loaders, a count, and batch insert, update and list delete for
 * voucher interface records.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public  interface  IPayEnVoucherInterfaceDAO{

	public List loadPayEnVoucherInterfaceDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * The XML variant takes an extra SQL string from the caller.
	 */
	public List loadPayEnVoucherInterfaceXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo,String sql);


	public void batchInsert(List list);
	public void batchUpdate(List list);
	public void delete(List list);
	public int loadPayEnVoucherInterfaceCount(WhereObject whoButton, Object[] objButton);

 }
