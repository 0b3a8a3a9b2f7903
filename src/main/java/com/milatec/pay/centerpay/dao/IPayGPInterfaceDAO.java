/*
 * Declares writes and lookups for GpPayInterface records.
 */
package com.milatec.pay.centerpay.dao;

import java.util.List;

import mappingfiles.pay.GpPayInterface;

public  interface  IPayGPInterfaceDAO{




	public void delete(String[] ids);
	public void delete(List list);
	public void insert(GpPayInterface pojo);
	public void update(GpPayInterface pojo);

	/**
	 * Accepts only an id array, with no entity holding new values.
	 */
	public void updateByIDS(String[] ids);


	public void batchInsert(List list);
	public void batchUpdate(List list);


	public mappingfiles.pay.GpPayInterface findById(String id);
	public List findByPayId(String payId);
	/**
	 * Narrows the lookup by a second acc_bill_sub_id argument.
	 */
	public List findByPaySumId(String payId,String acc_bill_sub_id);

}
