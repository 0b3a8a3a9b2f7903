/*
 * Declares the storage contract for clear bill records. It has id lookups returning a
 * PayClearBillDTO or the mapped PayClearBill entity, and paged DTO and XML list queries with a
 * count over the same filter and parameter array. It also has single and batch writes and deletion
 * by id array or by list.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public  interface  IPayClearBillDAO{

	public PayClearBillDTO findDTOByid(String id);


	public List loadPayClearBillDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayClearBillXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public mappingfiles.pay.PayClearBill findById(String id);

	public void delete(String[] ids);
	public void delete(List list);
	public void insert(mappingfiles.pay.PayClearBill pojo);
	public void update(mappingfiles.pay.PayClearBill pojo);


	public void batchInsert(List list);
	public void batchUpdate(List list);

	public int loadPayClearBillCount(WhereObject whoButton, Object[] objButton);

}
