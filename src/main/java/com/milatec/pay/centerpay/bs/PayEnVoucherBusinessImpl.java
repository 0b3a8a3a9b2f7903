package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.ibs.IPayEnVoucherBusiness;
import com.milatec.pay.common.bs.BaseBusiness;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayVoucher;

/**
 * 中心收费单
 */
public class PayEnVoucherBusinessImpl extends BaseBusiness implements
		IPayEnVoucherBusiness {

	/**
	 * Every method delegates straight to this DAO and adds no checks or changes of its own.
	 */
	private IPayEnVoucherDAO payEnVoucherDAO;

	public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO) {
		this.payEnVoucherDAO = payEnVoucherDAO;
	}

	/**
	 * 添加中心收费单记录
	 * 
	 * @param payEnVoucher
	 *            中心收费单
	 */
	public void insertPayEnVoucher(PayVoucher payEnVoucher) {
		payEnVoucherDAO.insert(payEnVoucher);
	}

	/**
	 * 更新中心收费单记录
	 * 
	 * @param payEnVoucher
	 *            中心收费单
	 */
	public void updatePayEnVoucher(PayVoucher payEnVoucher) {
		payEnVoucherDAO.update(payEnVoucher);
	}

	/**
	 * 查找中心收费单记录
	 * 
	 * @param id
	 * @return 中心收费单
	 */
	public PayVoucher findPayEnVoucher(String id) {
		return payEnVoucherDAO.findById(id);
	}

	/**
	 * 删除中心收费单记录
	 * 
	 * @param ids
	 */
	public void deletePayEnVoucher(String[] ids) {
		// All given ids are passed to the DAO in a single call.
		payEnVoucherDAO.delete(ids);
	}

	/**
	 * 获取中心收费单含有关联项 VO
	 * 
	 * @param id
	 * @return 中心收费单含有关联项 VO
	 */
	public PayVoucherDTO findPayEnVoucherDTOByid(String id) {
		return payEnVoucherDAO.findDTOByid(id);
	}

	/**
	 * 根据where加载收费单
	 * 
	 * @param sql
	 * @param parameter
	 * @param pageSet
	 * @return List
	 */
	public List loadPayEnVoucherDTO(WhereObject sql, Object[] parameter,
			FPaginationDTO pageSet) {
		return payEnVoucherDAO.loadPayEnVoucherDTO(sql, parameter, pageSet);
	}

}
