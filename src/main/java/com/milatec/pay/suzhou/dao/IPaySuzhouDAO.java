/*
 * Declares the data-access operations for payment bills and their detail rows: paged and per-bill
 * detail queries, payee account lookup, and batch save, update and delete of real-payment and
 * special-bill records passed as DTO lists.
 */
package com.milatec.pay.suzhou.dao;

import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;

public interface IPaySuzhouDAO {
	 public List loadDetail(String sql, FPaginationDTO  pageSet);
	 
	 public XMLData findRealPayee(String bac_id);
	 
	 public void saveOrUpdateReal(List  payRealMidTableDTOList);
	 
	 public void deleteReal(List  payRealMidTableDTOList);
	 
	 public void deleteSpecial(List PaySpecialBillDTOList);
	 
	 public List findPayRealMidTable(String  pay_bill_id);
	 
	 public List loadDetailByBillID(String bill_id,String type);
	 
	 public void saveOrUpdateSpecial(List PaySpecialBillDTOList);
	 
	 public int loadSpecialBillCount(String sWhere);
	 
}
