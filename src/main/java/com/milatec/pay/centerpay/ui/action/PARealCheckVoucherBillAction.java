/*
 * Submits the selected voucher bills for review. Rows selected in the first operation table become
 * PayVoucherBillDTO objects. doCheckRealPayVoucherBill returns one string that holds an optional
 * warning and a boolean flag, and that string is split at its first '&' to choose the dialog. A
 * CenterPayException propagates after the cursor is reset, which skips the page reload.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付凭证单据送审
 */
public class PARealCheckVoucherBillAction extends CommonAction {

	IPayNormalBusiness payNormalBusiness;

	public PARealCheckVoucherBillAction() {
	}

	public PARealCheckVoucherBillAction(DisplayPanel panel) {
		super(panel);
	}

	public void realActionPerform(ActionEvent e) {

		String mesg = "";
		boolean isSure = false;
		if (this.payNormalBusiness == null) {
			this.payNormalBusiness = BusinessFactory
					.getPayNormalBusiness();
		}

		/** 得到选中数据 */
		List xmlDatas = this.getPanel().getOperationTable()[0].getSelectedData();
		if (xmlDatas == null || xmlDatas.size() <= 0) {
			PlatformTools.showFailDialog("请选择要操作的信息！");
			return;
		}

		List listdata = new ArrayList(xmlDatas.size());
		int n = xmlDatas.size();
		for (int i = 0; i < n; i++) {
			XMLData xmldata = (XMLData) xmlDatas.get(i);
			PayVoucherBillDTO payVoucherBillDTO = new PayVoucherBillDTO();
			payVoucherBillDTO.copy(xmldata);
			listdata.add(payVoucherBillDTO);
		}
		try {
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			/** 送审 */
			mesg = this.payNormalBusiness.doCheckRealPayVoucherBill(listdata, "送审",
					getPanel().getUser());

			// result format: "<warning>&<true|false>"
			isSure = Boolean.valueOf(
		             mesg.substring(mesg.indexOf("&") + 1, mesg.length()))
		             .booleanValue();
		     // The text after the first '&' goes through Boolean.valueOf, so anything but "true"
		     // in any letter case counts as failure. Example: "&true" gives plain success, "low
		     // quota&true" gives success with that warning, and "x&false" gives failure.
		     if (isSure) {
		    	 // Empty text before the '&' means the service returned no warning.
		    	 if(mesg.substring(0,mesg.indexOf("&")).equals("")){
		    		 PlatformTools.showSuccessDialog("操作成功！");
		    	 }else{
		    		 PlatformTools.showSuccessDialog("操作成功"+", 出现警告: "+mesg.substring(0, mesg.indexOf("&"))+"！");
		    	 }  
		     } else {
		    	 PlatformTools.showFailDialog("操作失败！");
		     }
		} catch (CenterPayException ee){
			throw ee;
		} finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		this.getPanel().onJumpCurrentPage();
	}
}
