/*
 * Confirms the agent bills selected in the first operation table. The table and the service are
 * read together on the first click and kept. Each selected row is copied into a PayAgentBillDTO,
 * and the list goes to doConfirmAgentBill with the user first. The result picks the dialog. The
 * wait cursor covers the call, and the page reloads after a normal return.
 */
package com.milatec.pay.centerpay.ui.action;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.action.CommonAction;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayAgentBillDTO;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class PAConfirmAgentBillAction extends CommonAction {
	
	IPayNormalBusiness payNormalBusiness;
	
	/**
	 * Set only on the first click, together with the service.
	 */
	private FTable table;

	public void realActionPerform(ActionEvent e) {
		
		// The null check covers both fields, so later clicks keep the first table even if the
		// panel's table changes.
		if (payNormalBusiness == null) {
			this.table = this.getPanel().getOperationTable()[0];

			payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		}
		
		List list = this.table.getSelectedData();
		if (list != null && list.size() > 0) {
			List list1 = new ArrayList(list.size());

			// One PayAgentBillDTO per selected row, in selection order.
			for (int i = 0; i < list.size(); i++) {
				XMLData xml = (XMLData) list.get(i);
				
				PayAgentBillDTO dto = new PayAgentBillDTO();
				dto.copy(xml);
				
				list1.add(dto);
			}
			
			try {
				
				Global.mainFrame.setCursor(Cursor.WAIT_CURSOR);
			
				// true shows the confirm message; false shows a generic failure.
				if(this.payNormalBusiness.doConfirmAgentBill(this.getPanel().getUser(), list1)){
					PlatformTools.showSuccessDialog("确认成功！");
				}else{
					PlatformTools.showFailDialog("操作失败！");
				}
			} catch (CenterPayException ee) {
				// Passed to the caller after finally has restored the cursor; the reload is then
				// skipped.
				throw ee;
			} finally {
				Global.mainFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
			
			this.getPanel().onJumpCurrentPage();
			
		}else
			PlatformTools.showFailDialog("请选择要确认的信息！");
		
	}

}
