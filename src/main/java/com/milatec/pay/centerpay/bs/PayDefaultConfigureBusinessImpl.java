/*
 * Reads and writes rows of the pay_default_configure table through the GeneralDAO, and after each
 * save, modify or delete it calls clearConfigList on the injected IPayConfigure. Both dependencies
 * arrive through setters and must be set before any method runs. Rows form a two-level tree: a row
 * with an empty parent_id is a parent, and its children's key/value pairs are folded into the
 * parent's value when loading by belong.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.ibs.IPayDefaultConfigureBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayDefaultConfigure;

/**
 * 默认参数设置
 */
public class PayDefaultConfigureBusinessImpl implements IPayDefaultConfigureBusiness {
	private GeneralDAO generalDAO;

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}

	public List loadPayConfigureList() {
		// Rows come back sorted by key, and a null result is turned into an empty list.
		String sql = "select * from  pay_default_configure order by key";
		List xmlList = generalDAO.findBySql(sql);
		if(xmlList==null){
			return new ArrayList();
		}
		return xmlList;
	}

	/* 保存参数设置 */
	public boolean savePayConfigureData(XMLData data) throws Exception {
		// A missing id marks a new record, so an id and a creation time are added. A record that
		// already has an id keeps the create_time that was passed in.
		if (data.get("id")==null) {
			String id = UUIDRandom.generateServer();
			String create_time = DateHandler.getDateFromNow(0);
			data.put("id", id);
			data.put("create_time", create_time);
		}

		PayDefaultConfigure configure = new PayDefaultConfigure();
		PlatformTools.populate(configure, data);
		generalDAO.saveOrUpdate(configure);
		// 清空缓存的配置
		payConfigure.clearConfigList();
		return true;
	}

	/* 修改参数设置 */
	public boolean modifyPayConfigureData(XMLData data) {
		// Unlike save, no id or create_time is filled in here, so the data must already describe
		// the stored record.
		PayDefaultConfigure configure = new PayDefaultConfigure();
		PlatformTools.populate(configure, data);
		generalDAO.saveOrUpdate(configure);
		// 清空缓存的配置
		payConfigure.clearConfigList();
		return true;
	}

	/* 删除参数设置 */
	public boolean delPayConfigureData(XMLData data) {
		String id = (String) data.get("id");
		String sql = "delete from pay_default_configure where id = ?";
		// Deleting a row also deletes its direct children by parent_id. Their own children are
		// left in place.
		String otherSql = "delete from pay_default_configure where parent_id = ?";
		generalDAO.executeBySql(sql, new Object[] { id });
		generalDAO.executeBySql(otherSql, new Object[] { id });
		// 清空缓存的配置
		payConfigure.clearConfigList();
		return true;
	}

	/*
	 * 加载配置参数,返回树形结构
	 */
	public List loadPayConfigureListWithTree(int belong) {
		List xmlList = generalDAO.findBySql("select  a.* from pay_default_configure a where belong = ?",
				new Object[] { belong + "" });
		List parentList = new ArrayList();
		Map childMap = new HashMap();
		for (int i = 0; i < xmlList.size(); i++) {
			XMLData data = (XMLData) xmlList.get(i);
			// A null or empty parent_id makes a top-level entry. Any other row is grouped under
			// its parent_id.
			if (data.get("parent_id") == null || data.get("parent_id").equals("")) {
				parentList.add(data);
			} else {
				if (!childMap.containsKey(data.get("parent_id"))) {
					Map xmlMap = new HashMap();
					childMap.put(data.get("parent_id"), xmlMap);
				}
				Map xmlMap = (Map) childMap.get(data.get("parent_id"));
				// Within one parent, a later child with the same key overwrites the earlier value.
				xmlMap.put(data.get("key"), data.get("value"));
			}
		}
		for (int i = 0; i < parentList.size(); i++) {
			XMLData data = (XMLData) parentList.get(i);
			// Example: parent P with children (k1,v1) and (k2,v2) gets value {k1=v1, k2=v2}. A
			// parent with no children keeps its own value.
			if (childMap.containsKey(data.get("id"))) {
				data.put("value", childMap.get(data.get("id")));
			}
		}

		return parentList;
	}

	private IPayConfigure payConfigure;

	public IPayConfigure getPayConfigure() {
		return payConfigure;
	}

	public void setPayConfigure(IPayConfigure payConfigure) {
		this.payConfigure = payConfigure;
	}
}
