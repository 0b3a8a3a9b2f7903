/*
 * Persists GpPayInterface records through the Hibernate template inherited from BaseDAO. Deletes
 * and updates by id first load each entity with findById, an HQL query, and skip ids that match
 * nothing. DTO lists are turned into entities with PlatformTools.dto2pojo before they are deleted
 * or passed to saveOrUpdateAll. Lookups by pay id use native SQL and return null, not an empty
 * list, when nothing matches.
 */
package com.milatec.pay.centerpay.dao.hibernate;

import com.milatec.pay.centerpay.dao.IPayGPInterfaceDAO;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.util.PlatformTools;

import java.util.List;

import mappingfiles.pay.GpPayInterface;

import org.apache.commons.lang.StringUtils;

public class PayGPInterfaceDAO extends BaseDAO implements IPayGPInterfaceDAO{
	public PayGPInterfaceDAO() 
	{
	}

	/**
	 * A null array is ignored. Each id costs one findById query, and an id with no matching row is
	 * skipped without error.
	 */
	public void delete(String[] ids) {
		if(ids==null)
			return;
		for(int i=0;i<ids.length;i++){
			GpPayInterface entity=findById(ids[i]);
			if(entity!=null)
				getHibernateTemplate().delete(entity);
		}
	}

	public void delete(List payGPInterfaceDTOList) {
		List entityList=PlatformTools.dto2pojo(payGPInterfaceDTOList, new GpPayInterface(), false);
		if(entityList!=null&&entityList.size()>0){
			for(int i=0;i<entityList.size();i++){
				GpPayInterface entity=(GpPayInterface)entityList.get(i);
				if(entity!=null)
					getHibernateTemplate().delete(entity);
			}
		}
		
	}

	/**
	 * A new id is generated only when the given one is null or empty, so an id supplied by the
	 * caller is kept.
	 */
	public void insert(GpPayInterface gpPayInterface) {
		if(StringUtils.isEmpty(gpPayInterface.getId()))
		{
			gpPayInterface.setId(PayIDGenerator.generate());
		}
		super.save(gpPayInterface);
	}

	public void update(GpPayInterface gpPayInterface) {
		super.update(gpPayInterface);
	}
	
	public void updateByIDS(String[] ids){
		if(ids==null)
			return;
		for(int i=0;i<ids.length;i++){
			GpPayInterface entity=findById(ids[i]);
			if(entity!=null)
				getHibernateTemplate().update(entity);
		}
	}

	public void batchInsert(List payGPInterfaceDTOList) {
		List entityList=PlatformTools.dto2pojo(payGPInterfaceDTOList, new GpPayInterface(), false);
		saveOrUpdateAll(entityList);
	}

	public void batchUpdate(List payGPInterfaceDTOList) {
		List entityList=PlatformTools.dto2pojo(payGPInterfaceDTOList, new GpPayInterface(), false);
		saveOrUpdateAll(entityList);
	}

	/**
	 * Returns the first matching row, or null when none matches.
	 */
	public GpPayInterface findById(String id) {
		List list = getHibernateTemplate().find(
			"from GpPayInterface where ID = ?",id);
		if (list.size() == 0) {
			return null;
		} else {
			return (GpPayInterface) list.get(0);
		}
	}

	/**
	 * Callers must check for null, because an empty result is turned into null here and never
	 * returned as an empty list.
	 */
	public List findByPayId(String pay_id) {
		List list = findBySql("select * from gp_pay_interface where PAY_ID = ?",new Object[]{pay_id});
		if (list.size() == 0) {
			return null;
		} else {
			return list;
		}
	}
	
	public List findByPaySumId(String pay_id,String sum_id) {
		List list = findBySql("select * from gp_pay_interface where pay_id = ? and sum_id=?",new Object[]{pay_id,sum_id});
		if (list.size() == 0) {
			return null;
		} else {
			return list;
		}
	}
}
