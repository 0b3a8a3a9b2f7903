package com.milatec.pay.incomepay.dao;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherBillDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayIncomeVoucherBill;

/**
 * All list and count queries join each bill to its pay_income_voucher detail rows and collapse
 * them with distinct. Parameters for detail-table conditions go last in the array. findDTOByid and
 * findById return null when nothing matches. batchInsert and batchUpdate both call saveOrUpdate,
 * so each accepts both new and existing rows. The map keyed by id does not keep query order.
 */
public interface IPayIncomeVoucherBillDAO {
	
	/**
     * 根据 id 查询 PayIncomeVoucherBill
     * 
     * @param id
     * @return
     */
    public PayIncomeVoucherBillDTO findDTOByid(String id);
    
    
	/**
	 * 不带明细的DTO查询语句
	 * @param sql
	 * @param parameter 查询含有子表条件的时候，对应子表的条件必须放在最后
	 * @param pageSet
	 * @return
	 */
	public List loadPayIncomeVoucherBillDTO(WhereObject sql,Object[] parameter,FPaginationDTO pageSet);
	
	/**
	 * 不带明细的DTO查询语句,返回单一DTO  主要用于获取首行数据
	 * @param sql
	 * @param parameter 查询含有子表条件的时候，对应子表的条件必须放在最后
	 * @param pageSet
	 * @return
	 */
	public List loadPayIncomeVoucherBillSingleDTO(WhereObject sql,Object[] parameter,FPaginationDTO pageSet);
	
	/**
	 * XML 的主表分页查询
	 * @param sql
	 * @param parameter 查询含有子表条件的时候，对应子表的条件必须放在最后
	 * @param pageSet
	 * @return
	 */
	public List loadPayIncomeVoucherBillXml(WhereObject sql,Object[] parameter,FPaginationDTO pageSet);
	
	/**
	 * 主表XML查询条数
	 * @param where
	 * @param object
	 * @return
	 */
	public int loadPayIncomeVoucherBillCount(WhereObject where,Object[] object);
    
    /**
     * 根据 ID 查询 PayIncomeVoucherBill 
     * 
     * @param id
     * @return
     */
    public PayIncomeVoucherBill findById(String id);

    /**
     * 删除指定 ID 的 PayIncomeVoucherBill
     * 
     * @param ids
     */
    public void delete(String[] ids);
    /**
     * 删除 PayIncomeVoucherBill
     * 
     * @param payIncomeVoucherBillDTOList
     */
    public void delete(List payIncomeVoucherBillDTOList);
    /**
     * 保存 PayIncomeVoucherBill
     * 
     * @param payIncomeVoucherBill
     */
    public void insert(PayIncomeVoucherBill payIncomeVoucherBill);
    
    /**
     * 更新 PayIncomeVoucherBill
     * 
     * @param payIncomeVoucherBill
     */
    public void update(PayIncomeVoucherBill payIncomeVoucherBill);
    
    /**
     * 保存或更新 PayIncomeVoucherBill
     * 
     * @param payIncomeVoucherBillDTOList
     */
    public void batchInsert(List payIncomeVoucherBillDTOList);
    /**
     * 保存或更新 PayIncomeVoucherBill
     * 
     * @param payIncomeVoucherBillDTOList
     */
    public void batchUpdate(List payIncomeVoucherBillDTOList);
    /**
     * XML 的主表查询，结果以 id 为键
     * 
     * @param sql
     * @param parameter
     * @param pageSet
     * @return
     */
    public Map loadPayIncomeVoucherBillXmlWithDetails(WhereObject sql,Object[] parameter,FPaginationDTO pageSet) ;


}
