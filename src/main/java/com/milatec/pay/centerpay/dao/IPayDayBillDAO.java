/*
 * Declares the storage contract for day bill records. It has id lookups giving a DTO or mapped
 * entity, and paged DTO and XML loaders with a count that shares their filter and parameter array.
 * It also has single and batch writes, deletion by ids or list, and a map-returning check query.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayDayBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;
import java.util.Map;

public  interface  IPayDayBillDAO{

	public PayDayBillDTO findDTOByid(String id);


	public List loadPayDayBillDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayDayBillXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public int loadPayDayBillCount(WhereObject whoButton, Object[] objButton);

	public mappingfiles.pay.PayDayBill findById(String id);

	public void delete(String[] ids);
	public void delete(List list);

	public void insert(mappingfiles.pay.PayDayBill pojo);

	public void update(mappingfiles.pay.PayDayBill pojo);
	
	public void batchInsert(List list);
	
	public void batchUpdate(List list);


	public Map loadPayDayBillDTO_check(WhereObject whoButton);

 }
