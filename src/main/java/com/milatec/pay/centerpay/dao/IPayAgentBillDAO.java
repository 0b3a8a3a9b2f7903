/*
 * Declares the storage contract for agent bill records. It has three paged list loaders, one of
 * them suffixed ByTable, and a count that takes the same filter and parameter array. It also
 * covers id lookups, single and batch writes, deletion by id array or by list, and a map-returning
 * check query.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FBaseDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayAgentBill;

public  interface  IPayAgentBillDAO{

	/**
	 * Returns the general FBaseDTO type, not a bill-specific DTO, so bill fields need a cast to
	 * the concrete type.
	 */
	public FBaseDTO findDTOByid(String id);


	public List loadPayAgentBillDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayAgentBillXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayAgentBillXmlByTable(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public mappingfiles.pay.PayAgentBill findById(String id);

	public void delete(String[] ids);
	public void delete(List list);

	public void insert(PayAgentBill payAgentBill);

	public void update(PayAgentBill payAgentBill);
	public void batchInsert(List list);
	public void batchUpdate(List list);

	public int loadPayAgentBillCount(WhereObject whoButton,Object[] objButton);
	public Map loadPayAgentBillDTO_check(WhereObject whoButton);


 }
