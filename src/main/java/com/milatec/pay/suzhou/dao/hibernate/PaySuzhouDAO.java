/*
 * Implements the payment-bill data access on a base DAO, running native SQL through findBySql and
 * persisting entities through the Hibernate template. List inputs arrive as DTOs and
 * PlatformTools.dto2pojo turns them into mapped entities before they are saved or deleted. Query
 * results come back as XMLData rows, which findPayRealMidTable copies into PayRealMidTableDTO
 * objects. A comma-separated string of bill ids is split into bound parameters by splitIdList.
 */
package com.milatec.pay.suzhou.dao.hibernate;

import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.suzhou.dao.IPaySuzhouDAO;
import com.milatec.pay.suzhou.domain.PayRealMidTableDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;

import mappingfiles.pay.PayRealMidTable;
import mappingfiles.pay.PaySpecialBill;

public class PaySuzhouDAO extends BaseDAO implements	IPaySuzhouDAO {

	 /**
	  * With a page setting, runs the query wrapped for paging, then runs a separate count over the
	  * unwrapped SQL and stores the total in pageSet; with null, returns every row and skips the
	  * count.
	  */
	 public List loadDetail(String sql,FPaginationDTO pageSet) {
		 
		 Object[] para = null;
		 String sQuery=null;
		 //连接分页参数
		 if(pageSet!=null){
			 sQuery = boxUpSql(sql);
		     para = boxUpParam(null, pageSet);		 
		 }
		 List list = (pageSet!=null) ? this.findBySql(sQuery, para) : this.findBySql(sql);
		 
		 //求count值
		 if(pageSet!=null){
			 // The count wraps the caller's SQL as a derived table, so it counts all matching rows
			 // whatever the current page.
			 String sqlTol = "select count(*) as total  from ( "+sql+" )";
			 List listtol = this.findBySql(sqlTol);
			 
			 XMLData data = (XMLData)listtol.get(0);
			 String total = data.get("total").toString();
			 pageSet.setTotalrows(Integer.parseInt(total));
		 }
		 return list;
	 }
	 
	 public XMLData findRealPayee(String bac_id){
		 String sql = "select  a.chr_id  as payee_account_id ," +
		 "a.account_no as payee_account_no ," +
		 "a.account_name as payee_account_name ," +
		 "a.bank_name  as payee_account_bank " +
		 "from VW_CLEARBANKACCOUNT a" +
		 " where a.CHR_ID =?";
		 // Only the first row is used; an empty result makes get(0) throw
		 // IndexOutOfBoundsException.
		 List list = this.findBySql(sql, new Object[]{bac_id});
		 
		 return (XMLData)list.get(0);
	 }
	 
	 
	 public void saveOrUpdateReal(List payRealMidTableDTOList){
		 List pojo = PlatformTools.dto2pojo(payRealMidTableDTOList, new PayRealMidTable(), false);
		 this.saveOrUpdateAll(pojo);
	 }
	 
	 public void deleteSpecial(List PaySpecialBillDTOList){
		 List pojo = PlatformTools.dto2pojo(PaySpecialBillDTOList, new PaySpecialBill(), false);
		 if(pojo!=null&&pojo.size()>0){
			 for(int i=0;i<pojo.size();i++){
				 PaySpecialBill paySpecialBill = (PaySpecialBill)pojo.get(i);
				 // Null entries from the conversion are skipped rather than passed to delete.
				 if(paySpecialBill!=null){
					 this.getHibernateTemplate().delete(paySpecialBill);
				 }
			 }
		 }
	 }
	 
	 public void deleteReal(List payRealMidTableDTOList){
		 List pojo = PlatformTools.dto2pojo(payRealMidTableDTOList, new PayRealMidTable(), false);
		 if(pojo!=null&&pojo.size()>0){
			 for(int i=0;i<pojo.size();i++){
				 PayRealMidTable payRealMidTable = (PayRealMidTable)pojo.get(i);
				 if(payRealMidTable!=null){
					 this.getHibernateTemplate().delete(payRealMidTable);
				 }
			 }
		 }
	 }
	 
	 public List findPayRealMidTable(String pay_bill_id) {
		// One ? placeholder is built per id, so the input "'a','b'" yields in ( ?,? ) bound to a
		// and b.
		Object[] ids = splitIdList(pay_bill_id);
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			if (i > 0) {
				marks.append(",");
			}
			marks.append("?");
		}
		String sql = "select * from pay_real_midtable " + " where pay_bill_id in ( "
				+ marks.toString() + " )";
		List list = this.findBySql(sql, ids);
		// When nothing matches, a fresh empty list is returned, never null.
		if(list!=null&&list.size()>=1){
			List newList = new ArrayList();
			for(int i=0;i<list.size();i++){
				XMLData data = (XMLData)list.get(i);
				PayRealMidTableDTO dto = new PayRealMidTableDTO();
				dto.copy(data);
				newList.add(dto);
			}
			
			return newList;
		}
		return new ArrayList();
	}
	 
	 public List loadDetailByBillID(String bill_id,String type) {
			String sql = null;
			
			// Type "001" reads from the plan voucher view and any other value reads from the pay
			// voucher view; a null type throws NullPointerException.
			if(type.equals("001")){
				sql ="select * from vw_plan_voucher where id in (select vou_id from pay_real_midtable " + " where pay_bill_id =?)";
			}else{
				sql ="select * from vw_pay_voucher where id in (select vou_id from pay_real_midtable " + " where pay_bill_id =?)";
			}
			
			return this.findBySql(sql, new Object[]{bill_id});
	 }
	 
	 public void saveOrUpdateSpecial(List PaySpecialBillDTOList){
		 List pojo = PlatformTools.dto2pojo(PaySpecialBillDTOList, new PaySpecialBill(), false);
		 this.saveOrUpdateAll(pojo);
	 }
	 
	 public int loadSpecialBillCount(String sWhere){
		return loadRowsCount(sWhere);
	}

	 /**
	  * Splits on commas, trims each part, and strips one pair of enclosing single quotes only when
	  * the part has at least two characters, turning doubled quotes into one: " 'a', 'b''c' ,d"
	  * gives a, b'c and d. Null input is treated like an empty string and gives a one-element
	  * array.
	  */
	 private static Object[] splitIdList(String idList) {
		 String[] parts = (idList == null ? "" : idList).split(",");
		 Object[] ids = new Object[parts.length];
		 for (int i = 0; i < parts.length; i++) {
			 String id = parts[i].trim();
			 if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				 id = id.substring(1, id.length() - 1).replaceAll("''", "'");
			 }
			 ids[i] = id;
		 }
		 return ids;
	 }
}
