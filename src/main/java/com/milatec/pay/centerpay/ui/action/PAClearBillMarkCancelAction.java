/*
 * Undoes the signing of the clear bills selected in the first operation table. Each selected row
 * is copied into a PayClearBillDTO, and the list goes with the user to
 * doCancelConfirmPayClearBill. The wait cursor shows during the call and the finally block resets
 * it. The current page is reloaded after both branches, including when nothing was selected.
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

public class PAClearBillMarkCancelAction extends CommonAction {

	private static final long serialVersionUID = 8488971078443935278L;
	
	/**
	 * Fetched on the first click and reused afterwards.
	 */
	IPayNormalBusiness payNormalBusiness;

	public PAClearBillMarkCancelAction() {
		super();
	}

	public PAClearBillMarkCancelAction(DisplayPanel panel) {
		super(panel);
	}

	@Override
	public void realActionPerform(ActionEvent e) {
		
		if(payNormalBusiness == null)
			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		
		List selectedList = this.getPanel().getOperationTable()[0].getSelectedData();
		if(selectedList != null && selectedList.size() >0){
			List list = new ArrayList(selectedList.size());
			// The size is read once into n; the selection list is not changed inside the loop.
			for (int i = 0, n = selectedList.size(); i < n; i++) {
				XMLData xml = (XMLData)selectedList.get(i);
				PayClearBillDTO dto = new PayClearBillDTO();
				dto.copy(xml);
				list.add(dto);
			}
			
			boolean bool = false;
			
			try {
				
				// Set before the call so the cursor is busy while the server works; finally puts
				// it back.
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
				
				bool = this.payNormalBusiness.doCancelConfirmPayClearBill(list, this.getPanel().getUser());
				
				// true shows the success dialog and false the failure one; a CenterPayException
				// skips both.
				if(bool){
					PlatformTools.showSuccessDialog("撤销成功！");
				}else{
					PlatformTools.showFailDialog("操作失败！");
				}
				
			} catch (CenterPayException ee) {
				throw ee;
			} finally{
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
		}else
			PlatformTools.showFailDialog("请先选择要撤销签章的信息！");
		
		// Outside the if, so the page reloads even after the "select first" warning; it is skipped
		// only when the business call throws.
		this.getPanel().onJumpCurrentPage();
		
	}

}
