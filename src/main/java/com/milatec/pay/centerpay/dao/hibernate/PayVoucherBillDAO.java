/*
 * Reads and writes voucher bills. Queries read the vw_pay_voucher_bill view joined to pay_voucher,
 * and a WhereObject supplies the aliases and the extra SQL. Rows are returned as they are, copied
 * into PayVoucherBillDTO objects with PlatformTools.populate, or put in a map keyed by id. Writes
 * go through the Hibernate template on PayVoucherBill entities, which are either loaded by id or
 * converted from DTO lists with dto2pojo. Paged queries pass their SQL through boxUpSql and their
 * parameters through boxUpParam with the page settings, while the count query is built separately.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucherBill;

import org.apache.commons.lang.StringUtils;

public class PayVoucherBillDAO extends BaseDAO implements IPayVoucherBillDAO{

	public PayVoucherBillDAO() 
	{
	}

	/**
	 * Reads the view rather than the table and copies only the first matching row into a new DTO.
	 * Returns null when no row matches.
	 */
	public PayVoucherBillDTO findDTOByid(String id) {
		StringBuffer sql = new StringBuffer("select * from vw_pay_voucher_bill where id = ?");
		List list = findBySql(sql.toString(),new Object[]{id});
		if (list.size() == 0) {
			return null;
		} else {
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			PlatformTools.populate(dto, (Map) list.get(0));
			return dto;
		}
	}
	
	/**
	 * Runs the same distinct, paged query as loadPayVoucherBillXml and converts each row map into
	 * a DTO, keeping the row order.
	 */
	public List loadPayVoucherBillDTO(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		List resultlist = new ArrayList();
		List list = loadPayVoucherBillXml(sql,parameter,pageSet);
		for(int i=0;i<list.size();i++){
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			PlatformTools.populate(dto, (Map)list.get(i));
			resultlist.add(dto);
		}
		return resultlist;
	}

	public List loadPayVoucherBillSingleDTO(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		List resultlist = new ArrayList();
		StringBuffer bufSql = new StringBuffer();
		if (sql != null) {
			// rownum=1 keeps at most one joined row, so the result list holds zero or one DTO and
			// distinct is not needed.
			bufSql.append("select ").
					append(sql.getAlias().trim()).
					append(".*").
					append(" from vw_pay_voucher_bill ").append(sql.getAlias()).append(",pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias()).
					append(" where ").
					append(sql.getAlias().trim()).
					append(".id = ").
					append(sql.getDetailAlias().trim()).
					append(".voucher_bill_id ").append(" and rownum=1").
					append(sql.getSpecialSql());
		}
		List list = findBySql(
				boxUpSql(bufSql.toString()),
				boxUpParam(parameter, pageSet));
		for(int i=0;i<list.size();i++){
			PayVoucherBillDTO dto = new PayVoucherBillDTO();
			PlatformTools.populate(dto, (Map)list.get(i));
			resultlist.add(dto);
		}
		return resultlist;
	}
	
	public List loadPayVoucherBillXml(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		String sQuery = figureLoadPayVoucherBillSql(sql);
		return findBySql(boxUpSql(sQuery), boxUpParam(parameter, pageSet));
	}
	
	/**
	 * With alias "b ", detail alias "d" and an empty relating alias, this yields "select distinct
	 * b.* from vw_pay_voucher_bill b ,pay_voucher d where b.id = d.voucher_bill_id " followed by
	 * the special SQL. Distinct is needed because the join returns one row for each voucher of a
	 * bill. A null WhereObject gives an empty string.
	 */
	private String figureLoadPayVoucherBillSql(WhereObject sql){
		StringBuffer bufSql = new StringBuffer();
		if (sql != null) {
			bufSql.append("select distinct ").
					append(sql.getAlias().trim()).
					append(".*").
					append(" from vw_pay_voucher_bill ").append(sql.getAlias()).append(",pay_voucher ").append(sql.getDetailAlias()).append(sql.getRelatingAlias()).
					append(" where ").
					append(sql.getAlias().trim()).
					append(".id = ").
					append(sql.getDetailAlias().trim()).
					append(".voucher_bill_id ").					
					append(sql.getSpecialSql());
		}
		return bufSql.toString();
	}
	
	/**
	 * Counts from the pay_voucher_bill table alone, without the pay_voucher join, so each bill row
	 * is counted once and no distinct is required.
	 */
	private String figureLoadPayVoucherBillCountSql(WhereObject sql) {
		StringBuffer bufSql = new StringBuffer();
		if (sql != null) {
			bufSql.append("select ").
					append(sql.getAlias().trim()).
					append(".*").
					append(" from pay_voucher_bill ").
					append(sql.getAlias()).
					append(sql.getRelatingAlias()).
					append(" where 1=1 ").
					append(sql.getSpecialSql());
		}
		return bufSql.toString();
	}

	public int loadPayVoucherBillCount(WhereObject where, Object[] object) {
		return loadRowsCount(figureLoadPayVoucherBillCountSql(where),object);
	}
	
	public PayVoucherBill findById(String id) {
		List list = getHibernateTemplate().find(
			"from PayVoucherBill where ID = ?",id);
		if (list.size() == 0) {
			return null;
		} else {
			return (PayVoucherBill) list.get(0);
		}
	}

	/**
	 * Keys each row by its "id" value. If two rows share an id, the later row replaces the earlier
	 * one, and the HashMap does not keep query order.
	 */
	public Map loadPayVoucherBillXmlWithDetails(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		Map resultMap = new HashMap();
		List list = loadPayVoucherBillXml(sql,parameter,pageSet);
		for(int i=0;i<list.size();i++){
			XMLData bill = (XMLData)list.get(i);
			resultMap.put(bill.get("id"), bill);
		}
		return resultMap;
	}

	public void delete(String[] ids) {
		if(ids==null)
			return;
		for(int i=0;i<ids.length;i++){
			PayVoucherBill entity=findById(ids[i]);
			if(entity!=null)
				getHibernateTemplate().delete(entity);
		}
	}

	public void delete(List payVoucherBillDTOList) {
		List entityList=PlatformTools.dto2pojo(payVoucherBillDTOList, new PayVoucherBill(), false);
		if(entityList!=null&&entityList.size()>0){
			for(int i=0;i<entityList.size();i++){
				PayVoucherBill entity=(PayVoucherBill)entityList.get(i);
				if(entity!=null)
					getHibernateTemplate().delete(entity);
			}
		}
	}

	/**
	 * Only a null or empty id is replaced with a generated one.
	 */
	public void insert(PayVoucherBill payVoucherBill) {
		if(StringUtils.isEmpty(payVoucherBill.getId()))
		{
			payVoucherBill.setId(PayIDGenerator.generate());
		}
		super.save(payVoucherBill);
	}

	public void update(PayVoucherBill payVoucherBill) {
		super.update(payVoucherBill);
	}

	public void batchInsert(List payVoucherBillDTOList) {
		List entityList=PlatformTools.dto2pojo(payVoucherBillDTOList, new PayVoucherBill(), false);
		saveOrUpdateAll(entityList);
	}

	public void batchUpdate(List payVoucherBillDTOList) {
		List entityList=PlatformTools.dto2pojo(payVoucherBillDTOList, new PayVoucherBill(), false);
		saveOrUpdateAll(entityList);
	}

	/**
	 * Counts bills whose bill_no starts with billno, since "%" is appended here. Zero, one or two
	 * matches return true, and three or more return false. For example, bills "B1", "B1-1" and
	 * "B1-2" under billno "B1" give false.
	 */
	public boolean checkadjusted(String billno) {
		StringBuffer bufSql = new StringBuffer();
		bufSql.append("select * from pay_voucher_bill where bill_no like ?");
		List list = findBySql(bufSql.toString(), new Object[]{billno + "%"});
		if(list.size()>2){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * whereSql is pasted straight after "id in ", so it must be a parenthesised list such as
	 * "('a','b')". When it converts to an empty string, no query runs and an empty map is
	 * returned.
	 */
	public Map loadPayVoucherBillDTOList(String whereSql){
    	String sql = "";
    	Map resultMap=new HashMap();
    	if(!"".equals(PlatformTools.convertStrNullToEmpty(whereSql))){
    		sql = figurePayVoucherBillSql(whereSql);
    		List billList = this.findBySql(sql,new PayVoucherBillDTO());
    		if(billList!=null && billList.size()>0){
    			Iterator iter=billList.iterator();
    			while(iter.hasNext()){
    				PayVoucherBillDTO dto=(PayVoucherBillDTO)iter.next();
    				resultMap.put(dto.getId(), dto);
    			}
    		}
    	}
    	return resultMap;
    }
	
    private String figurePayVoucherBillSql(String whereSql){
    	StringBuffer bufSql = new StringBuffer(1000);
    	bufSql.append("select * from vw_pay_voucher_bill where id in ");
    	bufSql.append(whereSql);
    	return bufSql.toString();
    }
    
    /**
     * where must not be null, because its alias and special SQL are read directly. Only id,
     * bill_no, pay_date, pay_money and clear_date are queried, and the resulting DTOs are keyed by
     * id.
     */
    public Map loadPayVoucherBillDTO_check(com.milatec.pay.common.util.WhereObject where){
    	Map resultMap=new HashMap();
    	
    	String sQuery =  new StringBuffer()
    		.append("select id,bill_no,pay_date,pay_money,clear_date from pay_voucher_bill ")
    		.append(where.getAlias().trim())
    		.append(" where 1=1 ")
    		.append(where.getSpecialSql())
    		.toString();
    	
    	List billList = this.findBySql(sQuery,new PayVoucherBillDTO());
    	if(billList!=null && billList.size()>0){
    		Iterator iter=billList.iterator();
    		while(iter.hasNext()){
    			PayVoucherBillDTO dto=(PayVoucherBillDTO)iter.next();
    			resultMap.put(dto.getId(), dto);
    		}
    	}
    	return resultMap;
    }
    
}
