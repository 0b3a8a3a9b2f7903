/*
 * Cancels the confirmation of account bills: selected rows are copied into PayAccBillDTOs and sent
 * with the current user to the pay business service. The service's result picks the dialog shown,
 * and the page is reloaded afterwards.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAccBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PACancelAccBillAction extends CommonAction{
	
	IPayNormalBusiness payNormalBusiness;
	/**
	 * Set together with the service on the first run only, so later runs keep reading the
	 * operation table the panel held at that time.
	 */
	private FTable table;
	
	public PACancelAccBillAction(){
	}
	
	
	public void realActionPerform(ActionEvent e){
		if(payNormalBusiness == null){
			table = this.getPanel().getOperationTable()[0];
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		List list = table.getSelectedData();
		
		// A null or empty selection stops with a prompt and the service is not called.
		if(list == null || list.size() <= 0){
			PlatformTools.showFailDialog("请选择要撤销的信息！");
			return;
		}


		List list1 = new ArrayList(list.size());
		for(int i=0;i<list.size();i++){
			XMLData xml = (XMLData)list.get(i);			
			PayAccBillDTO dto = new PayAccBillDTO();
			dto.copy(xml);
			list1.add(dto);			
		}
		
		
		try{
			Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			if(payNormalBusiness.doCancelConfirmPayAccBill(list1, getPanel().getUser())){
				PlatformTools.showSuccessDialog("撤销成功！");
			}else{
				PlatformTools.showFailDialog("撤销失败！");
			}
		}catch(CenterPayException ee){
			// A CenterPayException propagates after the cursor is reset in finally and skips the
			// page reload.
			throw ee;
		}finally{
			Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
		}
		
		
		this.getPanel().onJumpCurrentPage();
	}

}
