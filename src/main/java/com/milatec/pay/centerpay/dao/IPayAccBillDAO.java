/*
 * Declares the storage contract for account bill records. It offers id lookups that return either
 * a domain DTO or a mapped entity, filtered paged list queries with a count over the same filter,
 * single and batch writes, deletion by id array or by list, and a map-returning check query.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;
import java.util.Map;

public  interface  IPayAccBillDAO{

	public PayAccBillDTO findDTOByid(String id);


	public List loadPayAccBillDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayAccBillXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * Takes the same filter object and parameter array as the paged loaders, but no pagination
	 * argument.
	 */
	public int loadPayAccBillCount(WhereObject whoButton,Object[] objButton);

	public mappingfiles.pay.PayAccBill findById(String id);

	public void delete(String[] ids);

	public void insert(mappingfiles.pay.PayAccBill pojo);

	public void update(mappingfiles.pay.PayAccBill pojo);

	public void batchInsert(List list);
	public void batchUpdate(List list);
	public void delete(List list);
	public Map loadPayAccBillDTO_check(WhereObject whoButton);


 }
