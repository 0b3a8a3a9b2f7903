/*
 * Asks the business service to stop its file-parsing thread, showing a success dialog when the
 * call returns true. An exception's message is shown as a warning. The service is fetched once, in
 * the constructor.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;

import java.awt.event.ActionEvent;

public class PAStropParseFileThread extends CommonAction {

	private IPayNormalBusiness payNormalBusiness;

	public PAStropParseFileThread() {
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();

	}

	@Override
	public void realActionPerform(ActionEvent e) {

		try {

			// A false result shows nothing.
			if(payNormalBusiness.stopParseFileThread()){
				PlatformTools.showSuccessDialog("停止成功！");
			}
		} catch (Exception ex) {
			PlatformTools.showWarningDialog(ex.getMessage() + "！");
		}

	}

}
