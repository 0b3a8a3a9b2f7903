/*
 * Declares storage operations for PayVoucher records. It has id lookups, paged DTO, XML and
 * summary loaders, single and batch writes, and deletion by ids or list. It also holds two
 * count-and-list groups: the EnVoucher loaders and a status view.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayVoucher;

public  interface  IPayEnVoucherDAO{

	public PayVoucherDTO findDTOByid(String id);


	public List loadPayEnVoucherDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayEnVoucherXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * Adds an integer showType argument to the usual filter, parameters and pagination.
	 */
	public List loadPayEnVoucherSumXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo,int showType);

	public PayVoucher findById(String id);
	
	/**
	 * Takes four parallel string arrays rather than a filter object.
	 */
	public List getPayVoucherBill(String[] agents,String[] error,String[] sum,String[] voucher);

	public void delete(String[] ids);
	public void delete(List list);

	public void insert(PayVoucher pojo);

	public void update(PayVoucher pojo);
	public void batchInsert(List list);
	public void batchUpdate(List list);

	public int loadPayEnVoucherCount(WhereObject whoButton, Object[] objButton);

	/**
	 * Takes the same filter and parameter signature as the status XML loader below.
	 */
	public int loadPayVoucherStatusCount(WhereObject whoButton, Object[] objButton);

	public List loadPayVoucherStatusXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

 }
