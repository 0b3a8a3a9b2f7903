/*
 * Declares storage operations for PayVoucher records through the voucher interface. It has DTO and
 * entity lookups by id and paged DTO and XML loaders. It also has receipt-detail loaders in list
 * and DTO forms, loaders that take a bean name, single and batch writes, and deletion by ids, list
 * or filter.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayVoucher;

public  interface  IPayVoucherInterfaceDAO{

	public PayVoucherDTO findDTOByid(String id);


	public List loadPayVoucherDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayVoucherXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);
	/**
	 * Adds a beanName string to the usual filter, parameters and pagination.
	 */
	public List loadPayVoucherData(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo,String beanName);
	/**
	 * Takes a filter and bean name but no parameter array or pagination.
	 */
	public List loadPayVoucherInterfaceDataBySql(WhereObject whoButton, String beanName);
	
	
	public List loadPayVoucherReceiptDetail(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * Same parameters as loadPayVoucherReceiptDetail.
	 */
	public List loadPayVoucherReceiptDetailDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public PayVoucher findById(String id);

	public void delete(String[] ids);


	public void insert(PayVoucher pojo);

	public void update(PayVoucher pojo);

	public void batchInsert(List list);

	public void batchUpdate(List list);

	public void delete(List list);
	
	/**
	 * Deletes by filter condition rather than by ids or entities.
	 */
	public void deleteBySql(WhereObject where);

 }
