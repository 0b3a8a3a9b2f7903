/*
 * Declares storage of PayVoucher beans as received vouchers, with lookup by single id and paged
 * DTO loads.
 */
package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;

import java.util.List;

import mappingfiles.pay.PayVoucher;

public interface IPayEnVoucherBusiness {
	public void insertPayEnVoucher(PayVoucher bean);

	public void updatePayEnVoucher(PayVoucher bean);

	// 根据ID得到收款单
	public PayVoucher findPayEnVoucher(String id);

	/**
	 * Deletes several vouchers in one call through an id array.
	 */
	public void deletePayEnVoucher(String[] ids);

	// 实例化数据-----------------------------------------------------------------------------------------------------------------------------------
	public PayVoucherDTO findPayEnVoucherDTOByid(String ids);

	/**
	 * Takes a separate array of parameter values alongside the filter and page.
	 */
	public List loadPayEnVoucherDTO(WhereObject wo, Object[] objParaVal,
			FPaginationDTO page);

}
