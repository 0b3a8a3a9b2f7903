/*
 * Declares the storage contract for PayVoucherBill records. It has DTO and entity lookups by id,
 * several paged loaders with a count over the same filter and parameter array, and single and
 * batch writes. It also has deletion by ids or list, an adjusted-state boolean check, and three
 * map-returning queries.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucherBill;

public  interface  IPayVoucherBillDAO{

	public PayVoucherBillDTO findDTOByid(String id);


	public List loadPayVoucherBillDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * Same parameters as loadPayVoucherBillDTO.
	 */
	public List loadPayVoucherBillSingleDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);
	
	public List loadPayVoucherBillXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public int loadPayVoucherBillCount(WhereObject whoButton, Object[] objButton);

	public mappingfiles.pay.PayVoucherBill findById(String id);

	public void delete(String[] ids);
	public void delete(List list);

	public void insert(PayVoucherBill pojo);

	public void update(PayVoucherBill pojo);

	public void batchInsert(List list);

	public void batchUpdate(List list);

	/**
	 * Returns a Map instead of the List the plain XML loader returns, using the same filter,
	 * parameters and pagination.
	 */
	public Map loadPayVoucherBillXmlWithDetails(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public boolean checkadjusted(String id);
	
	/**
	 * Keyed by a single voucher id rather than a filter object.
	 */
	public Map loadPayVoucherBillDTOList(String voucherId);
	
	public Map loadPayVoucherBillDTO_check(WhereObject whoButton);

 }
