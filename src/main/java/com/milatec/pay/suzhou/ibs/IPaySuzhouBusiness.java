/*
 * Declares the business operations behind the special-bill and real-payment screens: paged
 * loading, counting, saving and deleting, payee account changes, and per-bill detail and balance
 * lookups. Callers pass the current user. The load methods take a WhereObject filter and a page
 * setting, and the PageListBean they return carries both the rows and the total row count.
 */
package com.milatec.pay.suzhou.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PageListBean;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

public interface IPaySuzhouBusiness {
	 public PageListBean loadDetailReal(CurrentUser user,WhereObject where,FPaginationDTO pageSet,String detailType);
	 
	 public PageListBean loadSpecialBill(CurrentUser user,WhereObject where,FPaginationDTO pageSet,String currentState);
	 
	 public boolean inputRealBillByDetail(List voucherList,List realPaySet,CurrentUser user);
	 
	 public boolean deleteRealPayBill(List realPaySet,String id,CurrentUser user);
	 
	 public boolean deleteSpecialBill(List specialbillToDel);
	 
	 public List loadBlanceByBillID(String id);
	 
	 public List loadDetailByBillID(String id,String currentState);
	 
	 public boolean modifyBac(List realPaySet,CurrentUser user);
	 
	 public boolean saveOrUpdateSpecialBill(List specialbillSet,CurrentUser user,int manage);
	 
	 public int loadSpecialBillCount(CurrentUser user,WhereObject where,String currentState);

}
