package com.milatec.pay.common.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.milatec.pf.util.sessionmanager.SessionUtil;

/**
 * The operator and the business context a service call works for: user, role, module, set
 * year, region, bill types, the workflow action, a name for messages, the panel's current
 * state and a free value (a filter or flag) a panel hands to its service. It extends the plan
 * system's user, so a clone of it is also a plan user (PayToPlanConverter).
 */
public class CurrentUser extends com.milatec.plan.common.bean.CurrentUser
		implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String moduleId;

	private String busbilltype_code;

	private String actionType;

	private String operationName;

	private String currentState;

	private Object object;

	/**
	 * A new user filled from the signed-in session: user, role, set year, region and the module
	 * opened last.
	 */
	public static CurrentUser getInstance() {
		CurrentUser user = new CurrentUser();
		if (SessionUtil.getUserInfoContext() != null) {
			user.setUserId(SessionUtil.getUserInfoContext().getUserID());
			user.setRoleId(SessionUtil.getUserInfoContext().getRoleID());
			Object year = SessionUtil.getUserInfoContext().getAttribute("set_year");
			if (year != null && !year.toString().trim().equals("")) {
				user.setSetYear(Integer.parseInt(year.toString().trim()));
			}
			Object rgCode = SessionUtil.getUserInfoContext().getAttribute("rg_code");
			if (rgCode == null && SessionUtil.getParaMap() != null) {
				rgCode = SessionUtil.getParaMap().get("RG_CODE");
			}
			if (rgCode != null) {
				user.setRg_code(rgCode.toString());
			}
			Object module = SessionUtil.getUserInfoContext().getAttribute("module_id");
			if (module != null) {
				user.setModuleId(module.toString());
			}
		}
		return user;
	}

	/**
	 * The user as the map the plan services take.
	 */
	public Map toMap() {
		Map map = new HashMap();
		map.put("userId", getUserId());
		map.put("roleId", getRoleId());
		map.put("moduleId", moduleId);
		map.put("setYear", new Integer(getSetYear()));
		map.put("rg_code", getRg_code());
		map.put("billtype_code", getBilltype_code());
		map.put("busbilltype_code", busbilltype_code);
		map.put("actionType", actionType);
		map.put("operationName", operationName);
		return map;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getBusbilltype_code() {
		return busbilltype_code;
	}

	public void setBusbilltype_code(String busbilltype_code) {
		this.busbilltype_code = busbilltype_code;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getCurrentState() {
		return currentState;
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
