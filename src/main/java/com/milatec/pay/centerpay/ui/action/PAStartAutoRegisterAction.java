/*
 * Starts the business service's automatic registration for the panel's user and then reports
 * success. The service is fetched from BusinessFactory on the first click and reused. The success
 * dialog appears whenever doAutoRegister returns without throwing, since no result is checked.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;

import java.awt.event.ActionEvent;

public class PAStartAutoRegisterAction extends CommonAction {

	private static final long serialVersionUID = 13276195240704982L;
	private IPayNormalBusiness payNormalBusiness;

	public PAStartAutoRegisterAction() {
		super();
	}

	public PAStartAutoRegisterAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		if (payNormalBusiness == null) {
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		payNormalBusiness.doAutoRegister(getPanel().getUser());
		PlatformTools.showSuccessDialog("启动成功！");
	}

}
