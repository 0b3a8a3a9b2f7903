package com.milatec.pay.incomepay.dao;

import com.milatec.pay.common.util.ValueListMap;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.domain.PayIncomeVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayIncomeVoucher;

/**
 * Parameters for detail-table conditions go last in the array, as in the bill DAO.
 */
public interface IPayIncomeVoucherDAO {
	
	/**
     * 根据 id 查询 PayIncomeVoucher
     * 
     * @param id
     * @return
     */
    public PayIncomeVoucherDTO findDTOByid(String id);
    
    
	/**
	 * 不带明细的DTO查询语句
	 * @param sql
	 * @param parameter 查询含有子表条件的时候，对应子表的条件必须放在最后
	 * @param pageSet
	 * @return
	 */
	public List loadPayIncomeVoucherDTO(WhereObject sql,Object[] parameter,FPaginationDTO pageSet);
	
	/**
	 * XML 的主表分页查询
	 * @param sql
	 * @param parameter 查询含有子表条件的时候，对应子表的条件必须放在最后
	 * @param pageSet
	 * @return
	 */
	public List loadPayIncomeVoucherXml(WhereObject sql,Object[] parameter,FPaginationDTO pageSet);
	
	
    
    /**
     * 根据 ID 查询 PayIncomeVoucher 
     * 
     * @param id
     * @return
     */
    public PayIncomeVoucher findById(String id);
    
    /**
     * 删除指定 ID 的 PayIncomeVoucher
     * 
     * @param ids
     */
    public void delete(String[] ids);
    /**
     * 删除 PayIncomeVoucher
     * 
     * @param payIncomeVoucherDTOList
     */
    public void delete(List payIncomeVoucherDTOList);
    /**
     * 保存 PayIncomeVoucher
     * 
     * @param payIncomeVoucher
     */
    public void insert(PayIncomeVoucher payIncomeVoucher);
    /**
     * 更新 PayIncomeVoucher
     * 
     * @param payIncomeVoucher
     */
    public void update(PayIncomeVoucher payIncomeVoucher);
    
    /**
     * 保存或更新 PayIncomeVoucher
     * 
     * @param payIncomeVoucherDTOList
     */
    public void batchInsert(List payIncomeVoucherDTOList);
    /**
     * 保存或更新 PayIncomeVoucher
     * 
     * @param payIncomeVoucherDTOList
     */
    public void batchUpdate(List payIncomeVoucherDTOList);
    /**
     * XML 的全部数据查询
     * 
     * @param sql
     * @param parameter
     * @param pageSet
     * @return
     */
    public ValueListMap loadPayIncomeVoucherXmlAll(WhereObject sql,Object[] parameter,FPaginationDTO pageSet);
  
    
    /**
     * Takes the condition as a plain string with one parameter object, not a WhereObject and an
     * array.
     */
    public List findBySql(String where, Object param) ;
    
    /**
     * Pass the same WhereObject and parameters as the paged query so the total matches the rows
     * paged through.
     */
    public int loadPayIncomeVoucherCount(WhereObject where, Object[] object);
    /**
	 *凭证结转的数据查询
	 */
    public List loadPayTransferIncomeBalance(WhereObject where);
}
