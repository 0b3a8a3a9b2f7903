/*
 * Sends the selected payment vouchers back with a reason. Rows are copied into PayVoucherDTOs, and
 * a PLCheckAdvice dialog collects the reason, which must be non-null and at most 50 characters.
 * doSendbackPayReq then receives the vouchers, the reason and the panel's user, and the panel
 * reloads its current page.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.PLCheckAdvice;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PABackAction extends CommonAction {
	private static final long serialVersionUID = -3641444450323241224L;
	
	IPayNormalBusiness payNormalBusiness;
	public PABackAction()
	{
		super();
	}
	
	public PABackAction(DisplayPanel panel)
	{
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		
		boolean RESULT = false;
		if(payNormalBusiness == null){
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List selectedData = getPanel().getOperationTable()[0].getSelectedData();
		if(selectedData  == null || selectedData.size() <= 0){
			
			PlatformTools.showFailDialog("请先选择要退回的信息！");
			return;
		}
		List payVoucherList = new ArrayList(selectedData.size());
		PayVoucherDTO PVD;
		for(int i = 0 ; i < selectedData.size() ; i++){
			XMLData data = (XMLData) selectedData.get(i);
			PVD = new PayVoucherDTO();
			PVD.copy(data);
			payVoucherList.add(PVD);
		}
		
		// The wait cursor is set before the advice dialog opens. The finally block resets it on
		// every exit, including the early returns.
		Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
		try {
			// The advice dialog is given the raw selected rows, not the DTOs.
			PLCheckAdvice checkAdvice=new PLCheckAdvice(Global.mainFrame,"退回意见",selectedData);
			String advice=checkAdvice.getText();
			// A null reason ends the action without calling the service. Because this return is
			// inside the try, the page reload below is skipped.
			if(advice==null){
				return;
			}
			// A reason of exactly 50 characters passes, while 51 or more gives a warning and ends
			// the action with no reload.
			if(advice.length()>50){
				PlatformTools.showWarningDialog("退回意见太长！");
				return ;
			}
			RESULT = payNormalBusiness.doSendbackPayReq(payVoucherList, advice, getPanel().getUser());
			if(RESULT){
				PlatformTools.showSuccessDialog("已退回！");
			}else{
				PlatformTools.showFailDialog("退回操作失败！");
			}
		} catch (CenterPayException ee) {
			throw ee;
		}catch (IOException e1) {
			// An IOException is only printed, so control falls through to the page reload below.
			e1.printStackTrace();
		}finally {
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		// Reached after a true or false service result, or after an IOException.
		getPanel().onJumpCurrentPage();
		
	}
	
	

}
