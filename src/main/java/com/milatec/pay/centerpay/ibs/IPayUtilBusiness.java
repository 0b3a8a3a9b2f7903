/*
 * Declares the helper operations behind payee management: payee groups keyed by a staff id, group
 * membership, payee and account lookups filtered by code range and state, adding, changing and
 * removing payee accounts, an inspection lookup driven by a condition map, and node lookup by
 * workflow id. The add, delete and modify calls report their outcome as a boolean.
 */
package com.milatec.pay.centerpay.ibs;

import java.util.List;
import java.util.Map;

public interface IPayUtilBusiness {

	/**获得当前收款人群组定义*/
	public List getPayPayeeGroup(int staff_id);

	/**新增收款人群组*/
	public boolean addPayPayeeGroup(String group_name, int staff_id);

	/**删除收款人群组*/
	public boolean delPayPayeeGroup(String group_id);

	/**新增群组成员*/
	public boolean addUserForGroup(String group_id, String payee_id);

	/**删除群组成员*/
	public boolean delUserForGroup(String group_id, String group_member_id);

	/**查询收款人信息*/
	public List getPayeeMessage(String paye_id, String payecode, String codestart, String codend, int state);

	/**查询收款人信息,spe*/
	public List getPayeeMessageSHIBO(String paye_id, String payecode, String codestart, String codend, int state, String extra);

	/**新增收款人账户*/
	public boolean addPayeeAccount(String payee_id, String account_method, String account_name, String account_no);

	/**删除收款人账户*/
	public boolean delPayeeAccount(String account_id);

	/**修改收款人账户*/
	public boolean modifyPayeeAccount(String account_id, String account_method, String account_name, String account_no);

	/**查询付款人账户*/
	public List getAccountMessage(String payee_id, int state);

	/**查询准入与失信信息*/
	public List getInspectMessage(Map condition);

	/**根据工作流ID获得节点信息*/
	public List getWorkFlowInfo(String workFlowId);

}
