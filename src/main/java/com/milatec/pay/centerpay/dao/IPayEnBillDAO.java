/*
 * Declares the storage contract for PayEnBill records. It has DTO and entity lookups by id, paged
 * DTO and XML loaders, single and batch writes, and deletion by id array or list. Two separate
 * counts, plain and Base, share the loaders' filter and parameter-array signature.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayEnBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayEnBill;

public  interface  IPayEnBillDAO{

	public PayEnBillDTO findDTOByid(String id);

	public List loadPayEnBillDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayEnBillXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public int loadPayEnBillCount(WhereObject whoButton, Object[] objButton);

	public mappingfiles.pay.PayEnBill findById(String id);

	public void delete(String[] ids);
	public void delete(List list);

	public void insert(PayEnBill pojo);

	public void update(PayEnBill pojo);

	public void batchInsert(List list);

	public void batchUpdate(List list);
	public int loadPayEnBillBaseCount(WhereObject whoButton, Object[] objButton);

 }
