/*
 * Converts pay-side objects into their plan-side counterparts, and each method returns null for a
 * null input. The user and where objects are converted by cloning and casting, so their clone
 * methods must return instances of the plan types. A page bean is rebuilt as a new plan
 * PageListBean that receives the total row count and the data list of the pay bean.
 */
package com.milatec.pay.common.util;

import com.milatec.plan.common.bean.CurrentUser;
import com.milatec.plan.common.bean.PageListBean;

public class PayToPlanConverter {
    
	
	//对象转换
	public static CurrentUser payUser2Plan(
			com.milatec.pay.common.bean.CurrentUser user) {
		if (user == null) {
			return null;
		}
		return (CurrentUser) user.clone();
	}

	public static com.milatec.plan.common.util.WhereObject payWhereObject2Plan(
			WhereObject where) {
		if (where == null) {
			return null;
		}
		return (com.milatec.plan.common.util.WhereObject)(where.clone());
	}


	public static PageListBean payPageListBean2Plan(
			com.milatec.pay.common.bean.PageListBean payPage) {
		if (payPage == null) {
			return null;
		}
		PageListBean planPage = new PageListBean();
		planPage.setTotalrows(payPage.getTotalrows());
		planPage.setDataList(payPage.getDataList());
		return planPage;
	}
}
