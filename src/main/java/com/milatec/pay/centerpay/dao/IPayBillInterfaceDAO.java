/*
 * Declares queries and writes over bill interface records. The interface XML and voucher receipt
 * loaders take a state string beside the filter. Batch insert receives its SQL text from the
 * caller. Rows can be removed from a list or by a filter condition.
 */
package com.milatec.pay.centerpay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public  interface  IPayBillInterfaceDAO{

	public List loadPayBillIntrefaceXML(WhereObject whoButton,FPaginationDTO pageInfo,String state);
	public int loadPayBillInterfaceCount(WhereObject whoButton, Object[] objButton);
	public void batchInsert(List list,String sql);
	public void batchUpdate(List list);
	public void delete(List list);
	
	public List loadPayVoucherReceiptBill(WhereObject whoButton,FPaginationDTO pageInfo,String state);
	
	/**
	 * Unlike the interface count, this count also takes the state string used by the receipt-bill
	 * loader.
	 */
	public int loadPayVoucherReceiptBillCount(WhereObject whoButton,String state, Object[] objButton);
	public void deleteBySql(WhereObject whoButton);
 }
