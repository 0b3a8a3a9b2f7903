/*
 * Cancels the print record of the clear bills selected in the first operation table. The selected
 * rows become PayClearBillDTOs, which go with the user to doCancelPrintPayClearBill. The boolean
 * result picks the dialog. The wait cursor covers the call and finally resets it. The page is
 * reloaded only when there was a selection and the call returned.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayClearBillDTO;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 清算项目
 * 
 */
public class PAClearBillPrintCancelAction extends CommonAction {
	
	/**
	 * Fetched on the first click and reused by later ones.
	 */
	IPayNormalBusiness payNormalBusiness;
	
	public PAClearBillPrintCancelAction() {
	}

	public PAClearBillPrintCancelAction(DisplayPanel displayPanel) {
		super(displayPanel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		
		if(payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List selectedList = this.getPanel().getOperationTable()[0].getSelectedData();
		if(selectedList != null && selectedList.size() >0){
			List list = new ArrayList(selectedList.size());
			// The list size is read on every pass; each row gives exactly one DTO, in order.
			for (int i = 0; i< selectedList.size(); i++) {
				XMLData xml = (XMLData)selectedList.get(i);
				PayClearBillDTO dto = new PayClearBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			
			boolean bool = false;
			
			try {
				
				// The finally block below always puts back the default cursor, even when the call
				// throws.
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				
				bool = this.payNormalBusiness.doCancelPrintPayClearBill(list, this.getPanel().getUser());
				
				// true means the service accepted the cancel; false shows a generic failure
				// message.
				if(bool){
					PlatformTools.showSuccessDialog("撤销打印成功！");
				}else{
					PlatformTools.showFailDialog("操作失败！");
				}
				
			} catch (CenterPayException ee) {
				throw ee;
			} finally{
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
			// Reached only after a normal return, so a CenterPayException skips the reload.
			this.getPanel().onJumpCurrentPage();
			
		}else{
			PlatformTools.showFailDialog("请先选择要撤销打印的信息！");
		}
		
	}

}
