/*
 * Declares the storage contract for PayVoucher records and several related data sets. Besides id
 * lookups, paged loaders, single and batch writes and deletion by ids or list, it covers plan
 * detail and salary-row queries, agent confirmation and subject adjustment (both may throw), and
 * raw SQL lookup. It also has load, batch write and delete operations for pay cash clear rows,
 * field and column map lookups by voucher id, and matching-rule saves and deletes.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.ValueListMap;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;

public  interface  IPayVoucherDAO{

	public PayVoucherDTO findDTOByid(String id);


	public List loadPayVoucherDTO(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public List loadPayVoucherXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public PayVoucher findById(String id);

	public void delete(String[] ids);
	public void delete(List list);

	public void insert(PayVoucher pojo);

	public void update(PayVoucher pojo);
	public void batchInsert(List list);
	public void batchUpdate(List list);

	public int loadPayEnVoucherCount(WhereObject whoButton, Object[] objButton);

	public List loadPayEnVoucherXml(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * Overloaded below with a parameter array.
	 */
	public List loadPayDetailsOfPlan(WhereObject whoButton);


	/**
	 * The boolean isPlan flag sits beside the pay id.
	 */
	public List loadPayVoucherDetail(String payId,boolean isPlan);

	public List loadPayDetailsOfPlan(WhereObject whoButton,Object[] objButton);
	
	/**
	 * Takes a plan id string plus a parameter array instead of a filter object.
	 */
	public int loadSalaryRowsCount(String planId,Object[] objButton);

	/**
	 * Returns an int and declares a checked Exception, so callers must handle or rethrow it.
	 */
	public int confirmPayAgent(String payId,String agentUserId)throws Exception;

	
	/**
	 * Returns a ValueListMap instead of the List the other XML loaders return.
	 */
	public ValueListMap loadPayVoucherXmlAll(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	/**
	 * Declares Exception like confirmPayAgent, so callers must handle or rethrow it.
	 */
	public int PARealSubjectAdjust(String voucher_id,String sub_id)throws Exception ;
	
	
	/**
	 * The caller supplies the SQL text, and values is typed as a single Object.
	 */
	public List findBySql(String sql,Object values);
	
	/**
	 * Starts the pay cash group: three paged XML loaders followed by batch insert, batch update
	 * and list delete.
	 */
	public List loadPayCashClearXML(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);
	
	public List loadPayCashBalanceXML(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);
	public List loadPayCashClearBalanceXML(WhereObject whoButton,Object[] objButton,FPaginationDTO pageInfo);

	public void batchInsertPayCashClear(List list);
	
	public void batchUpdatePayCashClear(List list);
	
	public void deletePayCashClear(List list);
	
	/**
	 * The field names to read are passed as one string, not an array.
	 */
	public Map loadFieldsFromPV(String voucherId,String fieldNames);
	
	public Map loadPayVoucherDTOList(String voucherId,String columns);
	
	public Map loadPayVoucherDTO_check(WhereObject whoButton);
	
	public void updatePayCardDetail_withdrawedReceipt(Map fvMap);
	
	/**
	 * Matching rules are saved and deleted in lists, with no single-item form.
	 */
	public void saveMatchingRule(List datas);
	
	public void deleteMatchingRule(List datas);

 }
