/*
 * Builds an in-memory three-level index of account rows given as XMLData: module id, then bill
 * type id, then account id, with a SysWfAccountBean made from the row at each leaf. Each level
 * also records its child ids in first-seen order, and the key-list getters and the detail-list
 * methods walk those lists, so results come back in the order rows were added. A separate map
 * passed to the two-argument constructor answers the getAccount* lookups by key.
 * doBeanListtoXmlist turns beans into flat display rows with readable set-mode and evaluation
 * text.
 */
package com.milatec.pay.controlproperty.bean;

import com.milatec.pf.util.XMLData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlowControlAccountBean implements Serializable {

	private static final long serialVersionUID = 1238282170458435913L;

	/**
	 * Set only by the list constructors; with the no-argument constructor it stays null, so
	 * buildRelationship and every getter need one of the other constructors first.
	 */
	private XMLData dataCache = null;

	/**
	 * Filled only by the two-argument constructor; the getAccount* methods throw
	 * NullPointerException when it is null.
	 */
	private XMLData eleacountypeCache = null;

	public FlowControlAccountBean() {
	}

	/**
	 * datalist must be non-null and hold XMLData rows; rows missing any of the three ids are
	 * skipped by buildRelationship.
	 */
	public FlowControlAccountBean(List datalist, XMLData accountxmld) {
		if (dataCache == null) {
			dataCache = new XMLData();
			for (int i = 0; i < datalist.size(); i++) {
				XMLData recordata = (XMLData) datalist.get(i);
				buildRelationship(recordata);
			}
		}
		eleacountypeCache = accountxmld;
	}

	public String getAccountCode(String keyvalue) {
		// keyvalue must map to an XMLData with a non-null "code"; a missing key or value throws
		// NullPointerException. The sibling getters follow the same rule for their fields.
		XMLData tm = (XMLData) eleacountypeCache.get(keyvalue);
		return tm.get("code").toString();
	}

	public String getAccountOwnerCode(String keyvalue) {
		XMLData tm = (XMLData) eleacountypeCache.get(keyvalue);
		return tm.get("owner_code").toString();
	}

	public String getAccountOwnerField(String keyvalue) {
		XMLData tm = (XMLData) eleacountypeCache.get(keyvalue);
		return tm.get("owner_field").toString().toString();
	}

	public String getAccountBankField(String keyvalue) {
		XMLData tm = (XMLData) eleacountypeCache.get(keyvalue);
		return tm.get("bank_field").toString().toString();
	}

	public String getAccountEleSource(String keyvalue) {
		XMLData tm = (XMLData) eleacountypeCache.get(keyvalue);
		return tm.get("ele_source").toString().toString();
	}

	/**
	 * Builds the same index without the account-type map, so the getAccount* methods cannot be
	 * used on this instance.
	 */
	public FlowControlAccountBean(List irecordsdata) {
		if (dataCache == null) {
			dataCache = new XMLData();
		}
		for (int i = 0; i < irecordsdata.size(); i++) {
			XMLData recordata = (XMLData) irecordsdata.get(i);
			buildRelationship(recordata);
		}
	}

	// Cache layout: module_id -> billtype_id -> account_id -> SysWfAccountBean,
	// each level keeping its keys in insertion order under "key_list".
	public void buildRelationship(XMLData ixmldata) {
		// The ids are cast to String, so a row holding another type there throws
		// ClassCastException.
		String module_id = (String) ixmldata.get("module_id");
		String billtype_id = (String) ixmldata.get("billtype_id");
		String account_id = (String) ixmldata.get("chr_id");
		// A row missing any id is ignored silently, and nothing is added at any level.
		if (module_id == null)
			return;
		if (billtype_id == null)
			return;
		if (account_id == null)
			return;

		XMLData billtypexml;
		XMLData accountxml;

		// The id lists live in the same map as the ids under the key "key_list", so no id may
		// equal that string. Example: rows (M1,B1,A1), (M1,B2,A2), (M1,B1,A3) give module list
		// [M1], M1's list [B1,B2] and B1's list [A1,A3].
		if (dataCache.get(module_id) == null) {
			billtypexml = new XMLData();
			dataCache.put(module_id, billtypexml);
			List keylist = (List) dataCache.get("key_list");
			if (keylist == null) {
				keylist = new ArrayList();
				keylist.add(module_id);
				dataCache.put("key_list", keylist);
			} else
				keylist.add(module_id);
		} else {
			billtypexml = (XMLData) dataCache.get(module_id);
		}

		if (billtypexml.get(billtype_id) == null) {
			accountxml = new XMLData();
			billtypexml.put(billtype_id, accountxml);
			List keylist = (List) billtypexml.get("key_list");
			if (keylist == null) {
				keylist = new ArrayList();
				keylist.add(billtype_id);
				billtypexml.put("key_list", keylist);
			} else
				keylist.add(billtype_id);
		} else {
			accountxml = (XMLData) billtypexml.get(billtype_id);
		}

		// If the account id already exists under this module and bill type, the first bean is kept
		// and the later row is dropped.
		if (accountxml.get(account_id) == null) {
			SysWfAccountBean syswfacountbean;
			syswfacountbean = new SysWfAccountBean(ixmldata);
			accountxml.put(account_id, syswfacountbean);
			List keylist = (List) accountxml.get("key_list");
			if (keylist == null) {
				keylist = new ArrayList();
				keylist.add(account_id);
				accountxml.put("key_list", keylist);
			} else
				keylist.add(account_id);

		}

	}

	/**
	 * parameterid holds module, bill type and account ids in that order. An unknown module or bill
	 * type throws NullPointerException. Otherwise null is stored for the account, but its id stays
	 * in key_list, so list walks still visit it. doBeanListtoXmlist skips null beans. Always
	 * returns true.
	 */
	public boolean dodeleteNode(String[] parameterid) {
		((XMLData) ((XMLData) dataCache.get(parameterid[0]))
				.get(parameterid[1])).put(parameterid[2], null);
		return true;
	}

	/**
	 * Returns module ids in first-seen order, the same result as getModuleKeyList, or null if no
	 * row was indexed.
	 */
	public List getSetModuleKeyList() {
		return getKeyList(dataCache);
	}

	private List getKeyList(XMLData dataxml) {
		return (List) dataxml.get("key_list");
	}

	private XMLData getKeyData(XMLData dataxml, String key_id) {
		return (XMLData) dataxml.get(key_id);
	}

	public List getModuleKeyList() {
		return getKeyList(dataCache);
	}

	/**
	 * Returns null for an unknown module.
	 */
	public List getBillTypeKeyList(String module_id) {
		XMLData tmpxmldata = getBillTypeData(module_id);
		if (tmpxmldata == null)
			return null;
		return getKeyList(tmpxmldata);
	}

	public List getAccountKeyList(String module_id, String billtype_id) {
		XMLData tmpxmldata = getAccountData(module_id, billtype_id);
		if (tmpxmldata == null)
			return null;
		return getKeyList(tmpxmldata);
	}

	public XMLData getBillTypeData(String module_id) {
		return getKeyData(dataCache, module_id);
	}

	public XMLData getAccountData(String module_id, String billtype_id) {
		XMLData tmpxmldata = getBillTypeData(module_id);
		if (tmpxmldata == null)
			return null;
		return getKeyData(tmpxmldata, billtype_id);
	}

	public SysWfAccountBean getDetailBean(String module_id, String billtype_id,
			String account_id) {
		XMLData tmpxmldata = getAccountData(module_id, billtype_id);
		if (tmpxmldata == null)
			return null;
		return (SysWfAccountBean) tmpxmldata.get(account_id);
	}

	/**
	 * Returns null for a null or unknown module; otherwise returns beans grouped by bill type in
	 * insertion order, then by account in insertion order.
	 */
	public List getDetailBeanList(String module_id) {
		List reList = new ArrayList();
		if (module_id == null)
			return null;

		XMLData ibilltypedata = getBillTypeData(module_id);
		if (ibilltypedata == null)
			return null;
		List ibilltypelist = getBillTypeKeyList(module_id);
		if (ibilltypelist == null)
			return null;
		for (int i = 0; i < ibilltypelist.size(); i++) {
			String billtypeidStr = ibilltypelist.get(i).toString();
			List iaccountlist = getAccountKeyList(module_id, billtypeidStr);
			if (iaccountlist != null) {
				for (int j = 0; j < iaccountlist.size(); j++) {
					reList.add(getDetailBean(module_id, billtypeidStr,
							iaccountlist.get(j).toString()));
				}
			}
		}
		return reList;
	}

	/**
	 * Unlike getDetailBeanList, an unknown bill type here gives an empty list, not null; only a
	 * null or unknown module gives null.
	 */
	public List getDetailBeanListbyModulIdandBillTypeId(String module_id,
			String billtype_id) {
		List reList = new ArrayList();
		if (module_id == null)
			return null;

		XMLData ibilltypedata = getBillTypeData(module_id);
		if (ibilltypedata == null)
			return null;
		List iaccountlist = getAccountKeyList(module_id, billtype_id);
		if (iaccountlist != null) {
			for (int j = 0; j < iaccountlist.size(); j++) {
				reList.add(getDetailBean(module_id, billtype_id, iaccountlist
						.get(j).toString()));
			}
		}
		return reList;
	}

	/**
	 * beanlist must be non-null; null entries are skipped, so the result can be shorter than the
	 * input.
	 */
	public List doBeanListtoXmlist(List beanlist) {
		List reList = new ArrayList();
		for (int i = 0; i < beanlist.size(); i++) {
			SysWfAccountBean ibean = (SysWfAccountBean) beanlist.get(i);
			if (ibean != null) {
				XMLData txml = new XMLData();
				txml.put("id", ibean.getid());
				txml.put("billtype_dispname", ibean.getbilltype_dispname());
				txml.put("module_dispname", ibean.getmodule_dispname());
				txml.put("account_dispname", ibean.getchr_dispname());
				txml.put("account_id", ibean.getchr_id());
				txml.put("billtype_id", ibean.getbilltype_id());
				txml.put("module_id", ibean.getModule_id());

				// verify_set_mode "10" means check, "01" means assign, and "11" means both; any
				// other value, null included, shows the default label.
				String setmode = "无";
				if ("10".equals(ibean.getverify_set_mode()))
					setmode = "校验";
				else if ("01".equals(ibean
						.getverify_set_mode()))
					setmode = "赋值";
				else if ("11"
						.equals(ibean.getverify_set_mode()))
					setmode = "校验/赋值";

				txml.put("set_mode", setmode);

				String setvalueStr = "";
				// Joins the auto part and then the manual part. Example: auto with fixed index 2
				// plus manual relating field F gives "自动：定值方式[2]   手动：关联方式 [F] ". With neither
				// flag set the text stays empty.
				if (ibean.getEvaluateAutoFlag() == true) {
					setvalueStr = "自动：";
					if (ibean.getEvaluateAutoFixvalueFlag() == true) {
						setvalueStr = setvalueStr
								.concat("定值方式["
										+ (new Integer(ibean
												.getEvaluateAutoFixvalueIndex()))
												.toString() + "]  ");
					}
					if (ibean.getEvaluateAutoDependFlag() == true) {
						setvalueStr = setvalueStr.concat("数据属主   ");
					}
				}
				if (ibean.getEvaluateShiftFlag() == true) {
					setvalueStr = setvalueStr.concat(" 手动：");
					if (ibean.getEvaluateShiftRelacingFlag() == true) {
						setvalueStr = setvalueStr.concat("关联方式 ");
						setvalueStr = setvalueStr.concat("["
								+ ibean.getEvalateShiftRelacingField() + "] ");
					}
					if (ibean.getEvaluateShiftDependFlag() == true) {
						setvalueStr = setvalueStr.concat("数据属主 ");
					}
				}
				txml.put("evaluate_set_value", setvalueStr);
				reList.add(txml);
			}
		}
		return reList;
	}

}
