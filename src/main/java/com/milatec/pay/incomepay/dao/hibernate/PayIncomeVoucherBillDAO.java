/*
 * Reads and writes income voucher bills. List queries join the vw_pay_income_voucher_bill view to
 * pay_income_voucher detail rows using aliases and extra SQL from a WhereObject. They run through
 * BaseDAO helpers with paging applied by boxUpSql and boxUpParam. PlatformTools.populate then
 * copies the returned row maps into PayIncomeVoucherBillDTO objects. Lookups by id and deletes by
 * id use Hibernate entity queries, while list deletes and batch writes first convert DTO lists to
 * PayIncomeVoucherBill entities.
 */
package com.milatec.pay.incomepay.dao.hibernate;

import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.dao.IPayIncomeVoucherBillDAO;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayIncomeVoucherBill;

import org.apache.commons.lang.StringUtils;

/**
 * 缴入存入凭证单据
 * PayIncomeVoucherBillDAO 
 *
 */
public class PayIncomeVoucherBillDAO extends BaseDAO implements IPayIncomeVoucherBillDAO {

	 /**
     * 根据 id 查询 PayIncomeVoucherBill
     * 
     * @param id
     * @return
     */
    public PayIncomeVoucherBillDTO findDTOByid(String id) {
    	StringBuffer sb = new StringBuffer();
    	sb.append("select * from vw_pay_income_voucher_bill where id = ?");
		List list = findBySql(sb.toString(),new Object[] { id });
		// Null when no row matches; if several rows share the id, only the first is copied into
		// the DTO.
		if(list.size()==0)
			return null;
		PayIncomeVoucherBillDTO dto = new PayIncomeVoucherBillDTO();
		PlatformTools.populate(dto, (Map) list.get(0));
		return dto;
    }
	

	
	
	 /**
     * 查询 PayIncomeVoucherBill 的 DTO列表
     * 
     * @param sql
     * @param parameter
     * @param pageSet
     * @return
     */
	public List loadPayIncomeVoucherBillDTO(WhereObject sql,Object[] parameter,FPaginationDTO pageSet){
		List result = new ArrayList();
		// Reuses the distinct joined query, so a bill with several detail rows yields one DTO.
		List list = loadPayIncomeVoucherBillXml(sql, parameter, pageSet);
		for(int i = 0; i < list.size(); i++){
			PayIncomeVoucherBillDTO ens = new PayIncomeVoucherBillDTO();
			PlatformTools.populate(ens, (Map)list.get(i));
			result.add(ens);
		}
		return result;
	}
	
	
	public List loadPayIncomeVoucherBillSingleDTO(WhereObject sql,Object[] parameter,FPaginationDTO pageSet){
		List result = new ArrayList();
		StringBuffer sb = new StringBuffer();
		if(sql != null){
			// rownum=1 sits inside this query, so the paged result has at most one row, the first
			// the database yields after the join. The special SQL follows it and must start with
			// an operator such as and.
			sb.append("select ").append(sql.getAlias().trim()).append(".* from vw_pay_income_voucher_bill ")
			.append(sql.getAlias())
			.append(",pay_income_voucher ")
			.append(sql.getDetailAlias())
			.append(sql.getRelatingAlias())
			.append(" where ")
			.append(sql.getAlias().trim()).append(".id = ")
			.append(sql.getDetailAlias().trim())
			.append(".income_voucher_bill_id  and rownum=1")
			.append(sql.getSpecialSql());
		}
		// Paging wraps the SQL and the parameters together, so parameter must match the
		// placeholders in the special SQL in order.
		List list = this.findBySql(boxUpSql(sb.toString()), boxUpParam(parameter, pageSet));
		for(int i = 0; i < list.size(); i++){
			PayIncomeVoucherBillDTO ens = new PayIncomeVoucherBillDTO();
			PlatformTools.populate(ens, (Map)list.get(i));
			result.add(ens);
		}
		return result;
	}
	
	
    public List loadPayIncomeVoucherBillXml(WhereObject sql,Object[] parameter,FPaginationDTO pageSet){
    	String sQuery = figureLoadPayIncomeVoucherBillSql(sql);
        // Per the interface note, detail-table conditions in parameter must come last, matching
        // their order in the special SQL.
        return findBySql(boxUpSql(sQuery),boxUpParam(parameter, pageSet));
    }
    
    public int loadPayIncomeVoucherBillCount(WhereObject where,Object[] object){
		// The count SQL is built by a separate method with the same text as the list query, so a
		// change to one must be mirrored in the other for counts to match pages.
		return this.loadRowsCount(figureLoadPayIncomeVoucherBillCountSql(where), object);
	}
    
    

	public PayIncomeVoucherBill findById(String id) {
		// HQL on the mapped entity with one positional id; only the first match is returned, or
		// null when the list is empty.
		List result = getHibernateTemplate()
				.find("from PayIncomeVoucherBill where ID = ?", id);

		if (result.size() == 0) {
			return null;
		} else {
			return (PayIncomeVoucherBill) result.get(0);
		}
	}

	public void delete(String[] ids) {
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				// Each id is loaded first and deleted only if found, so unknown ids are skipped; a
				// null array does nothing.
				PayIncomeVoucherBill payIncomeVoucherBill = this.findById(ids[i]);
				if (payIncomeVoucherBill != null)
					getHibernateTemplate().delete(payIncomeVoucherBill);
			}
		}
	}
	
	 public void delete(List payIncomeVoucherBillDTOList) {
		 // Deletes the entities that dto2pojo builds from the DTOs; a null or empty result does
		 // nothing and null entries are skipped.
		 List pojo = PlatformTools.dto2pojo(payIncomeVoucherBillDTOList, new PayIncomeVoucherBill(), false);
		 if(pojo!=null&&pojo.size()>0){
			 for(int i=0;i<pojo.size();i++){
				 PayIncomeVoucherBill payIncomeVoucherBill = (PayIncomeVoucherBill)pojo.get(i);
				 if(payIncomeVoucherBill!=null)
					 getHibernateTemplate().delete(payIncomeVoucherBill);
			 }
		 }
	    }
	 
	 public void insert(PayIncomeVoucherBill payIncomeVoucherBill) {
		 // A null or empty id gets a new one from PayIDGenerator before saving; an existing id is
		 // kept.
		 if(StringUtils.isEmpty(payIncomeVoucherBill.getId())){
			 payIncomeVoucherBill.setId(PayIDGenerator.generate());
		 }
	     super.save(payIncomeVoucherBill);
	    }
	 public void update(PayIncomeVoucherBill payIncomeVoucherBill) {
		     super.update(payIncomeVoucherBill);
	    }
	 public void batchInsert(java.util.List payIncomeVoucherBillDTOList) {
		 List pojo = PlatformTools.dto2pojo(payIncomeVoucherBillDTOList, new PayIncomeVoucherBill(), false);
		 // batchInsert and batchUpdate run the same steps, so saveOrUpdateAll chooses per entity
		 // whether to insert or update.
		 this.saveOrUpdateAll(pojo);
	}
	 public void batchUpdate(java.util.List payIncomeVoucherBillDTOList) {
		 List pojo = PlatformTools.dto2pojo(payIncomeVoucherBillDTOList, new PayIncomeVoucherBill(), false);
		 this.saveOrUpdateAll(pojo);
	}
	 public Map loadPayIncomeVoucherBillXmlWithDetails(WhereObject sql,Object[] parameter,FPaginationDTO pageSet){
		 Map map = new HashMap();
		 
		 List result = loadPayIncomeVoucherBillXml(sql, parameter, pageSet);
		 for(int i = 0; i < result.size(); i++){
			 XMLData bill = (XMLData)result.get(i);
			 // Keys are each row's id value; a later row with the same id would replace an earlier
			 // one, and HashMap keeps no query order.
			 map.put(bill.get("id"), bill);
		 }
	    return map;
	}

    /**
     * 主表关联明细表的查询语句
     */
    private String figureLoadPayIncomeVoucherBillSql(WhereObject sql){
    	StringBuffer sb = new StringBuffer();
        if(sql!=null){
        	// select distinct collapses the repeats a bill gets from several detail rows. The
        	// relating alias text extends the from list, and the special SQL follows the join
        	// condition, so it must start with an operator such as and.
        	sb.append("select distinct ").append(sql.getAlias().trim()).append(".* from vw_pay_income_voucher_bill ")
        	.append(sql.getAlias())
        	.append(",pay_income_voucher ")
        	.append(sql.getDetailAlias())
        	.append(sql.getRelatingAlias())
        	.append(" where ")
        	.append(sql.getAlias().trim()).append(".id = ")
        	.append(sql.getDetailAlias().trim())
        	.append(".income_voucher_bill_id ")
        	.append(sql.getSpecialSql());
        }
        return sb.toString();
    }

    /**
     * 主表条数的查询语句
     */
    private String figureLoadPayIncomeVoucherBillCountSql(WhereObject sql){
		StringBuffer sb = new StringBuffer();
	    if(sql!=null){
	    	// Same text as the list query, so loadRowsCount counts distinct bills after the join,
	    	// the rows a page shows.
	    	sb.append("select distinct ").append(sql.getAlias().trim()).append(".* from vw_pay_income_voucher_bill ")
	    	.append(sql.getAlias())
	    	.append(",pay_income_voucher ")
	    	.append(sql.getDetailAlias())
	    	.append(sql.getRelatingAlias())
	    	.append(" where ")
	    	.append(sql.getAlias().trim()).append(".id = ")
	    	.append(sql.getDetailAlias().trim())
	    	.append(".income_voucher_bill_id ")
	    	.append(sql.getSpecialSql());
	    }
	    return sb.toString();
	}
}
