/*
 * Asks the normal pay business to download pay voucher data for a fixed code string with the panel
 * user and "en_bill_id", shows the returned text as a warning, then moves the panel to its last
 * page. Any exception is shown as a warning instead.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;

import java.awt.event.ActionEvent;

/**
 * *********************************************************************</br>
 * 功能描述：下载支付清单信息</br>
 * ********************************************************************</br>
 */
public class PADownloadPayEnBillAction extends CommonAction {

	public void realActionPerform(ActionEvent e) {
		try {
			IPayNormalBusiness payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
			String result = payNormalBusiness.downLoadPayEnVoucher(
					"000000801201", this.getPanel()
							.getUser(), "en_bill_id");
			PlatformTools.showWarningDialog(result + "！");

			// Reached only when the download returned, so a failure leaves the page where it was.
			this.getPanel().onLast();
		} catch (Exception e1) {
			PlatformTools.showWarningDialog(e1.getMessage() + "！");
		}
	}

}
